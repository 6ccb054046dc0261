/*
 * Layout that turns touches into eraser strokes. Each stroke is a MyPath carrying the eraser width
 * in force when it began. After every touch event, and after cancel, the whole stroke list is
 * handed to the child ColorFilterView with id imageview, which is then invalidated. Touch points
 * are shifted by the left/top offsets set through setLeftAndTop, so strokes are relative to the
 * centred content.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.priritia.makewords.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 自定义相对布局
 */

public class MovePathRelativeLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * Ordered stroke history; the last element is the stroke being drawn or the one cancel will
     * remove.
     */
    private List<MyPath> clearPathList = new ArrayList<>();
    private MyPath clearPath;

    private int ERASER_WIDTH_DEFAULT = 50;
    private float currentEraserWidth = ERASER_WIDTH_DEFAULT;

    private float left;
    private float top;

    public MovePathRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        // This initial path is never added to the list, so a MOVE with no preceding DOWN extends
        // nothing.
        clearPath = new MyPath(currentEraserWidth);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The width is captured here, so changeEraseSize affects only strokes started
                // after it.
                clearPath = new MyPath(currentEraserWidth);
                clearPath.moveTo(event.getX() - left, event.getY() - top);
                clearPathList.add(clearPath);
                break;
            case MotionEvent.ACTION_MOVE:
                // After cancel removed the stroke in progress, the finger extends no other one.
                if (clearPathList.size() > 0 && clearPathList.get(clearPathList.size() - 1) == clearPath) {
                    clearPathList.get(clearPathList.size() - 1).lineTo(event.getX() - left, event.getY() - top);
                    clearPathList.set(clearPathList.size() - 1, clearPath);
                }
                break;
        }
        ((ColorFilterView) findViewById(R.id.imageview)).setClearPathList(clearPathList);
        ((ColorFilterView) findViewById(R.id.imageview)).invalidate();
        return true;
    }

    /**
     * Undo of the latest stroke; with an empty list nothing happens and the child is not redrawn.
     */
    public void cancel() {
        if (clearPathList.size() > 0) {
            clearPathList.remove(clearPathList.size() - 1);
            ((ColorFilterView) findViewById(R.id.imageview)).setClearPathList(clearPathList);
            ((ColorFilterView) findViewById(R.id.imageview)).invalidate();
        }
    }

    public void changeEraseSize(int newSize){
        // The size is added to the base of 50. Example: newSize 20 gives a width of 70.
        currentEraserWidth = ERASER_WIDTH_DEFAULT + newSize;
    }

    public void setLeftAndTop(int width, int height) {
        // The offsets are half the free space around content of the given size. Example: a layout
        // 1080 wide with content 800 wide gives left 140. This needs a laid-out view, since
        // getWidth is 0 before layout.
        top = (getHeight() - height) / 2f;
        left = (getWidth() - width) / 2f;
    }
}
