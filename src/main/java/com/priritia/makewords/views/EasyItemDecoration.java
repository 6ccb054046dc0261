/*
 * Reserves room for dividers in getItemOffsets and paints them in onDraw, and both apply the same
 * rule for which items get one. Every item but the last gets a divider below it, the first also
 * gets one above when containFirst is set, and the last gets one below when containLast is set.
 * Each divider spans the list's width inside its horizontal padding. Settings are copied from the
 * Builder once and stay fixed afterwards.
 */
package com.priritia.makewords.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal dividers between the items of a vertical list, and optionally above the first and
 * below the last item. Built through Builder.
 */
public class EasyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the colour of this paint varies; the divider height comes from the Builder, and with
     * none set it is 0, so dividers take no space and draw nothing.
     */
    private final Paint paint = new Paint();
    private final int dividerHeight;
    private final boolean containFirst;
    private final boolean containLast;

    private EasyItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        dividerHeight = builder.dividerHeight;
        containFirst = builder.containFirst;
        containLast = builder.containLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The extra space above the first item is added only when containFirst is set.
        int top = position == 0 && containFirst ? dividerHeight : 0;
        // Example: with 5 items and containLast false, positions 0 to 3 get dividerHeight below
        // them and position 4 gets 0.
        int bottom = position < count - 1 || containLast ? dividerHeight : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position == 0 && containFirst) {
                // The divider above the first item ends at the outer edge of the child's top
                // margin and extends dividerHeight upward into the space added as its top offset.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - dividerHeight, right, bottom, paint);
            }
            if (position < count - 1 || containLast) {
                // Drawn from the outer edge of the bottom margin, matching the bottom offset;
                // child positions come from the current layout, so the dividers follow scrolling.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + dividerHeight, paint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int dividerHeight;
        private boolean containFirst;
        private boolean containLast;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setContainFirst(boolean containFirst) {
            this.containFirst = containFirst;
            return this;
        }

        public Builder setContainLast(boolean containLast) {
            this.containLast = containLast;
            return this;
        }

        /**
         * Unset Builder fields keep Java defaults: colour 0, height 0, and no first or last
         * divider.
         */
        public EasyItemDecoration build() {
            return new EasyItemDecoration(this);
        }
    }
}
