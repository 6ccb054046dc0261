/*
 * Hosts SingleTouchView children and, after the normal child pass, redraws them itself: it
 * composites them into an offscreen bitmap that can be masked by a material image or colour and
 * given a shadow or emboss. Touches on the layout drag or pinch-zoom the children or, in select
 * mode, sweep a rectangle that checks the children whose four reported points lie inside it.
 * setOptionMode chooses which of these applies, and setMaterialBitmap and setEffect change the
 * look. Each touch event ends in invalidate, so dispatchDraw reads the mode, touch state and child
 * flags afresh every frame. The offscreen bitmap, its canvas and the default material are created
 * in a posted task, and the composited layers are drawn only once that bitmap exists.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.priritia.makewords.R;
import com.priritia.makewords.impl.OnEditProcessListener;
import com.priritia.makewords.utils.BitmapUtils;
import com.priritia.makewords.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CanvasRelativeLayout extends RelativeLayout {
    /**
     * 影子Paint
     */
    private Paint shadowPaint, mPaint, clearPaint, backRecPaint, areaSelectPaint, embossPaint;
    /**
     * 材质方式
     */
    private int materialType = 0;
    /**
     * 画布缩放
     */
    private float scaleXY = 1;
    /**
     * 材质图片
     */
    private Bitmap dstBitmap;
    /**
     * 绘制状态
     */
    private int touchMode = 0;
    /**
     * touchMode values: 0 means no gesture in progress and is set on every lift, MODE_DRAG follows
     * one finger, and MODE_ZOOM starts when a second finger goes down. drawEffect and the hit test
     * in computeSelectRec act only at 0, and dispatchDraw draws the selection rectangle only away
     * from 0.
     */
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    /**
     * 双指操作
     */
    private float startDis;
    /**
     * Pinch centre taken when the second finger goes down with the fingers more than 10 px apart;
     * it stays fixed for the pinch instead of following the fingers.
     */
    private PointF midPoint;
    /**
     * Running pan and zoom of the gestures, built from postTranslate and postScale and reported in
     * the pointer-up log.
     */
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    /**
     * 单指操作点
     */
    private PointF movePoint = new PointF();
    /**
     * Three option modes: OP moves or zooms every child, SELECT sweeps a selection rectangle, and
     * SELECT_OP moves or zooms only the checked children.
     */
    public static int OPTION_MODE_OP = 0;
    public static int OPTION_MODE_SELECT = 1;
    public static int OPTION_MODE_SELECT_OP = 2;
    /**
     * Corner where a selection sweep started; it is recorded only while in OPTION_MODE_SELECT.
     */
    private PointF downPoint = new PointF();
    /**
     * 选中框
     */
    private RectF selectRectF = new RectF();
    /**
     * 线条bitmap
     */
    private Bitmap bitmap;
    /**
     * rect clear
     */
    private Rect clearRect;
    /**
     * canvas clear
     */
    private Canvas bitmapCanvas;
    /**
     * 触屏时间
     */
    private long pointDownTime = 0;
    /**
     * 效果
     */
    public int effectType = 0;//0 阴影，1 浮雕,2 原图
    /**
     * Defaults copied into shadowDx, shadowDy and embossLevel when a layout is constructed;
     * setEffect replaces the per-instance values later.
     */
    public static float SHADOW_X = 10;
    public static float SHADOW_Y = 10;

    /**
     * With the default of -5, the light emboss copy lands 5 px up and left and the dark copy 5 px
     * down and right (see drawEffect).
     */
    public static float EMBOSS_LEVEL = -5f;
    private float shadowDx = SHADOW_X;
    private float shadowDy = SHADOW_Y;
    private float embossLevel = EMBOSS_LEVEL;

    /**
     * Visible children that are not merged into the offscreen bitmap this frame; the list is
     * rebuilt on every dispatchDraw and its entries are drawn straight onto the view's canvas.
     */
    private List<SingleTouchView> specialViewList = new ArrayList<>();

    public CanvasRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software rendering is forced for the whole layout, which the blur mask filter on
        // shadowPaint relies on when hardware acceleration would otherwise be used.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // CLEAR wipes the offscreen bitmap at the start of each frame; DST_IN later keeps the
        // material only where the stroke bitmap has alpha.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        materialPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        clearPaint = new Paint();
        clearPaint.setXfermode(porterDuffXfermode);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backRecPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        areaSelectPaint = new Paint();
        shadowPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tx_333333));

        backRecPaint.setColor(Color.parseColor("#88333333"));

        areaSelectPaint.setStrokeWidth(2);
        areaSelectPaint.setStyle(Paint.Style.STROKE);
        areaSelectPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tx_333333));
        // The interval arrays are on/off lengths in pixels: the dark outline uses 5 px dashes and
        // gaps, the white one 2.5 px, and dispatchDraw draws both over the same rectangle.
        blackEffect = new DashPathEffect(new float[]{5f, 5f, 5f, 5f}, 0);
        areaSelectPaint.setPathEffect(blackEffect);

        whiteEffect = new DashPathEffect(new float[]{2.5f, 2.5f, 2.5f, 2.5f}, 0);

        // A 10 px normal blur softens the shadow's edges on both sides of the mask.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL);
        shadowPaint.setMaskFilter(blurMaskFilter);

        embossPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Deferred with post because the view has no size inside its constructor, and
        // Bitmap.createBitmap rejects a zero width or height, so the layout must be measured by
        // the time this runs. Until then bitmap, bitmapCanvas, clearRect and dstBitmap stay null.
        post(new Runnable() {
            @Override
            public void run() {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                dstBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_edit_08);
                // The default material is stretched to exactly the view size without filtering, so
                // it lines up pixel for pixel with the stroke bitmap drawn at 0,0 in dispatchDraw.
                dstBitmap = Bitmap.createScaledBitmap(dstBitmap, getWidth(), getHeight(), false);
                clearRect = new Rect(0, 0, getWidth(), getHeight());
                bitmapCanvas = new Canvas(bitmap);
            }
        });

    }

    /**
     * 设置绘制模式
     *
     * @param optionMode
     */
    public void setOptionMode(int optionMode) {
        // Entering OP mode clears every check mark and makes the children selectable. The other
        // modes only make them unselectable, so checks made by a sweep survive a switch from
        // SELECT to SELECT_OP, where they decide which children follow a drag.
        this.optionMode = optionMode;
        if (optionMode == OPTION_MODE_OP) {//操作模式
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof SingleTouchView) {
                    ((SingleTouchView) v).setChecked(false);
                    ((SingleTouchView) v).setSelectable(true);
                }
            }
        } else {//选择模式
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof SingleTouchView) {
                    ((SingleTouchView) v).setSelectable(false);
                }
            }
        }
        invalidate();
    }

    public int getOptionMode() {
        return optionMode;
    }

    /**
     * 设置材质图片
     */
    public void setMaterialBitmap(int type, final String blurMaterialUri, int materialColor,
                                  final OnMaterialSettingListener onMaterialSettingListener) {
        // materialType: 0 loads an image from blurMaterialUri, 1 fills the material with
        // materialColor, and 2 turns the material off; the uri mt_origin is rewritten to 2.
        Log.e("config mt", "type:" + type + " uri:" + blurMaterialUri + " color:" + materialColor);
        this.materialType = type;
        if (type == 2) {
            //无
        } else if (type == 0) {
            if (StringUtils.equal(blurMaterialUri, "mt_origin")) {
                this.materialType = 2;
            } else {
                // Decoding runs on a new thread and the result is delivered on the main thread.
                // onSetStart fires at subscription, and onSetEnd fires after either a result or an
                // error.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        // The new material is decoded and scaled here and replaces dstBitmap on the
                        // main thread, so frames drawn meanwhile show the old material, which a
                        // failed load keeps.
                        Bitmap material = BitmapUtils.getBitmapWithDiffType(getContext(), blurMaterialUri);
                        if (material != null) {
                            // Scaled to the view's current width and height, the size the
                            // offscreen bitmap was created with, so the DST_IN pass aligns the two
                            // at 0,0.
                            material = Bitmap.createScaledBitmap(material, getWidth(), getHeight(), false);
                        }
                        if (e != null) {
                            e.onNext(material);
                        }
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (onMaterialSettingListener != null) {
                                    onMaterialSettingListener.onSetStart();
                                }
                            }
                        })
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null) {
                                    dstBitmap = bitmap;
                                    invalidate();
                                } else {
                                    Toast.makeText(getContext(), "获取材质图片失败", Toast.LENGTH_SHORT).show();
                                }
                                if (onMaterialSettingListener != null) {
                                    onMaterialSettingListener.onSetEnd();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(getContext(), "获取材质图片失败", Toast.LENGTH_SHORT).show();
                                if (onMaterialSettingListener != null) {
                                    onMaterialSettingListener.onSetEnd();
                                }
                            }
                        });
            }
        } else if (type == 1) {
            // Paints the material bitmap in place, so the previous material image is lost. A missing
            // (failed load) or immutable (decoded) one is first replaced by a blank one of this size.
            if (dstBitmap == null || !dstBitmap.isMutable()) {
                dstBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            dstBitmap.eraseColor(materialColor);
        }
        // On the image path this redraws with the old material at once, and again when the new one
        // arrives.
        invalidate();
    }

    /**
     * dx and dy only shift the shadow (type 0), and embossLevel only affects the emboss (any type
     * other than 0 and 2). Values for a type that is not chosen are stored but not drawn.
     */
    public void setEffect(int type, float dx, float dy, float embossLevel) {
        this.effectType = type;
        shadowDx = dx;
        shadowDy = dy;
        this.embossLevel = embossLevel;
        invalidate();
    }

    /**
     * Consumes every event it receives by returning true. After the switch, movePoint takes the
     * event's position, the selection rectangle is recomputed in SELECT mode, and the view is
     * invalidated.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("onTouchEvent parent", "ACTION_DOWN");
                touchMode = MODE_DRAG;
                // Assigns the object, not a copy: from the first down on, currentMatrix and matrix
                // are one Matrix. So matrix.set(currentMatrix) in the move branch copies it onto
                // itself, and each postTranslate or postScale builds on all earlier ones.
                currentMatrix = matrix;
                movePoint.set(event.getX(), event.getY());
                if (optionMode == OPTION_MODE_SELECT) {
                    downPoint.set(event.getX(), event.getY());
                }
                // The 180 ms window below is measured on the events' own (uptime) clock.
                pointDownTime = event.getEventTime();
                // The listener gets one onEditStart(1) at the first down of a gesture and one
                // onEditEnd(1) at its final lift.
                if (onEditProcessListener != null) {
                    onEditProcessListener.onEditStart(1);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                Log.e("onTouchEvent", "ACTION_POINTER_DOWN");
                touchMode = MODE_ZOOM;
                // The second finger switches to zoom. midPoint and currentMatrix are refreshed
                // only when the fingers are more than 10 px apart, so a closer start keeps the
                // previous midPoint.
                startDis = distance(event);
                if (startDis > 10) {
                    midPoint = mid(event);
                    currentMatrix.set(matrix);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.e("onTouchEvent parent", "ACTION_UP");
                // A child that called setCurrentTouchView less than 300 ms (wall clock) before
                // this lift becomes the only editable child. Otherwise a gesture shorter than 180
                // ms makes no child editable, and a longer one leaves editability as it was.
                // Example: down at 1000 ms and up at 1150 ms with no recent child touch clears
                // every edit frame.
                if (actionDownTime != 0 && currentTouchView != null && System.currentTimeMillis() - actionDownTime < 300) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        if (view instanceof SingleTouchView) {
                            if (view == currentTouchView) {
                                ((SingleTouchView) view).setEditable(true);
                            } else {
                                ((SingleTouchView) view).setEditable(false);
                            }
                        }
                    }
                } else {
                    if (event.getEventTime() - pointDownTime < 180) {
                        for (int i = 0; i < getChildCount(); i++) {
                            View view = getChildAt(i);
                            if (view instanceof SingleTouchView) {
                                ((SingleTouchView) view).setEditable(false);
                            }
                        }
                    }
                }
                // Both are reset after each lift, so a child touch from an earlier gesture cannot
                // pick the editable child at a later lift.
                actionDownTime = 0;
                currentTouchView = null;
                if (onEditProcessListener != null) {
                    onEditProcessListener.onEditEnd(1);
                }
                // 继续执行抬起的公共处理
            }
            // ACTION_UP falls through into here, so both the final lift and any other finger's
            // lift end the gesture with touchMode 0. Moves from a finger still down then change
            // nothing until a new ACTION_DOWN, and computeSelectRec, seeing 0, runs its hit test.
            case MotionEvent.ACTION_POINTER_UP: {
                Log.e("onTouchEvent", "ACTION_POINTER_UP matrix:" + matrix.toShortString());
                touchMode = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // In SELECT mode moves do nothing here; the rectangle follows the finger through
                // movePoint and computeSelectRec after the switch.
                if (optionMode == OPTION_MODE_SELECT) {

                } else {
                    if (touchMode == MODE_DRAG) {
                        Log.e("onTouchEvent", "ACTION_MOVE");
                        // movePoint is reset after every event, so dx and dy are the step since
                        // the last event, fractions of a pixel included.
                        float dx = event.getX() - movePoint.x;
                        float dy = event.getY() - movePoint.y;
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                        transX += dx;
                        transY += dy;
                        // OP moves every child by the step, SELECT_OP only the checked ones, and
                        // SELECT never reaches this loop.
                        for (int i = 0; i < getChildCount(); i++) {
                            View view = getChildAt(i);
                            if (view instanceof SingleTouchView) {
                                if (optionMode == OPTION_MODE_OP) {
                                    ((SingleTouchView) view).moveView(dx, dy);
                                } else if (optionMode == OPTION_MODE_SELECT_OP) {
                                    if (((SingleTouchView) view).isChecked()) {
                                        ((SingleTouchView) view).moveView(dx, dy);
                                    }
                                }
                            }
                        }
                    } else if (touchMode == MODE_ZOOM) {
                        float dis = distance(event);
                        if (dis > 10) {
                            // startDis is replaced by each accepted distance, so s is the ratio
                            // since the last move rather than since the second finger went down,
                            // and scaleXY multiplies these steps into the total zoom. Example: a
                            // distance of 200 px followed by 220 px gives s = 1.1.
                            float s = dis / startDis;
                            Log.e("onTouchEvent", "MODE_ZOOM scale:" + s);
                            startDis = dis;
                            matrix.set(currentMatrix);
                            matrix.postScale(s, s, midPoint.x, midPoint.y);
                            float[] values = new float[9];
                            matrix.getValues(values);
                            scaleXY *= s;
                            for (int i = 0; i < getChildCount(); i++) {
                                View view = getChildAt(i);
                                if (view instanceof SingleTouchView) {
                                    PointF pointF = ((SingleTouchView) view).getCenterPoint();
                                    // Each child's centre is pushed away from the pinch centre by
                                    // (s - 1) times its offset, so the gaps grow with s. A centre
                                    // 100 px right of midPoint moves 10 px further right at s =
                                    // 1.1, ending 110 px away, and then zoomView scales the child
                                    // itself.
                                    float deltaX = pointF.x - midPoint.x;
                                    float deltaY = pointF.y - midPoint.y;
                                    float scaleDx = (s - 1) * deltaX;
                                    float scaleDy = (s - 1) * deltaY;
                                    if (optionMode == OPTION_MODE_OP) {//操作模式
                                        ((SingleTouchView) view).moveView(scaleDx, scaleDy);
                                        ((SingleTouchView) view).zoomView(s);
                                    } else if (optionMode == OPTION_MODE_SELECT_OP) {//选择模式
                                        if (((SingleTouchView) view).isChecked()) {
                                            ((SingleTouchView) view).moveView(scaleDx, scaleDy);
                                            ((SingleTouchView) view).zoomView(s);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
        movePoint.set(event.getX(), event.getY());
        // Recomputed after every event in SELECT mode, including the lift, where touchMode is
        // already 0 and the hit test runs.
        if (optionMode == OPTION_MODE_SELECT) {
            computeSelectRec();
        }

        invalidate();
        return true;
    }

    /**
     * Builds the rectangle spanned by downPoint and movePoint, whichever way the finger moved:
     * down (300, 200) and current (100, 50) give left 100, top 50, right 300, bottom 200. Children
     * are tested only once the gesture has ended. A child is checked when all four points from
     * getLocationToPoint(0..3), shifted by its x and y, lie strictly inside; a point on an edge
     * fails, and children are never unchecked here.
     */
    private void computeSelectRec() {
        selectRectF.left = Math.min(downPoint.x, movePoint.x);
        selectRectF.top = Math.min(downPoint.y, movePoint.y);
        selectRectF.right = Math.max(downPoint.x, movePoint.x);
        selectRectF.bottom = Math.max(downPoint.y, movePoint.y);

        if (touchMode == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof SingleTouchView) {
                    SingleTouchView singleTouchView = (SingleTouchView) view;
                    Point p0 = singleTouchView.getLocationToPoint(0);
                    Point p1 = singleTouchView.getLocationToPoint(3);
                    Point p2 = singleTouchView.getLocationToPoint(1);
                    Point p3 = singleTouchView.getLocationToPoint(2);
                    if (selectRectF.left < p0.x + view.getX()
                            && selectRectF.left < p1.x + view.getX()
                            && selectRectF.left < p2.x + view.getX()
                            && selectRectF.left < p3.x + view.getX()
                            && selectRectF.right > p0.x + view.getX()
                            && selectRectF.right > p1.x + view.getX()
                            && selectRectF.right > p2.x + view.getX()
                            && selectRectF.right > p3.x + view.getX()
                            && selectRectF.top < p0.y + view.getY()
                            && selectRectF.top < p1.y + view.getY()
                            && selectRectF.top < p2.y + view.getY()
                            && selectRectF.top < p3.y + view.getY()
                            && selectRectF.bottom > p0.y + view.getY()
                            && selectRectF.bottom > p1.y + view.getY()
                            && selectRectF.bottom > p2.y + view.getY()
                            && selectRectF.bottom > p3.y + view.getY()
                            ) {
                        singleTouchView.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 计算两点之间距离
     */
    private float distance(MotionEvent event) {
        // Needs an event carrying at least two pointers and uses indices 0 and 1, so a third
        // finger is ignored. Fingers at (0, 0) and (30, 40) are 50 px apart.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点之间中心点
     */
    private PointF mid(MotionEvent event) {
        // Uses the same two pointers as distance; (0, 0) and (30, 40) give (15, 20).
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    /**
     * A SingleTouchView whose number is still 0 gets the thread's CPU time in milliseconds as its
     * number and is centred in the layout: (540, 960) for a 1080 by 1920 layout, or (0, 0) before
     * the first layout pass. Children with a nonzero number keep their number and centre, and two
     * added within the same millisecond of thread time share a number.
     */
    @Override
    public void addView(View child) {
        if (child instanceof SingleTouchView) {
            SingleTouchView singleTouchView = (SingleTouchView) child;
            if (singleTouchView.getNo() == 0) {
                singleTouchView.setNo(SystemClock.currentThreadTimeMillis());
                singleTouchView.setCenterPoint(new PointF(getWidth() / 2f, getHeight() / 2f));
            }
        }
        super.addView(child);
    }

    /**
     * Removes every SingleTouchView and keeps the other children. Removing shifts later children
     * down one index, so i steps back to recheck the same slot: with [stroke A, other B, stroke
     * C], A goes at i = 0, i returns to 0 for B, which stays, and C goes at i = 1.
     */
    public void removeAllStrokeViews() {
        Log.e("reverse", "childCount:" + getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof SingleTouchView) {
                Log.e("reverse", "remove stroke");
                removeView(view);
                i--;
            } else {
                Log.e("reverse", "view is't SingleTouchView");
            }
        }
    }

    /**
     * currentTouchView and actionDownTime are set together by setCurrentTouchView and cleared at
     * every ACTION_UP of this layout; an actionDownTime of 0 means no pending child touch.
     */
    private SingleTouchView currentTouchView;
    private long actionDownTime = 0;

    /**
     * Uses the wall clock, unlike pointDownTime, which uses the event clock; only the gap to this
     * layout's next ACTION_UP is compared, against 300 ms.
     */
    public void setCurrentTouchView(SingleTouchView singleTouchView) {
        this.currentTouchView = singleTouchView;
        actionDownTime = System.currentTimeMillis();
    }

    /**
     * transX and transY total the drag steps across gestures.
     */
    private float transX;
    private float transY;

    public interface OnBgSettingListener {
        void onBgSetStart();

        void onBgSetEnd(Bitmap bgBitmap);
    }

    /**
     * Used only on the image path of setMaterialBitmap: onSetStart when the load is subscribed,
     * and onSetEnd once on the main thread after the result or the error.
     */
    public interface OnMaterialSettingListener {
        void onSetStart();

        void onSetEnd();
    }

    /**
     * Dash patterns for the two passes of the selection rectangle.
     */
    private PathEffect blackEffect;
    private PathEffect whiteEffect;
    /**
     * Identity matrix: the offscreen bitmap already holds every merged child at its place, so its
     * effect is drawn without further transform.
     */
    private Matrix matrixEffectDefault = new Matrix();
    /**
     * mode
     */
    private int optionMode = OPTION_MODE_OP;

    /**
     * Lets the children draw normally, then paints on top, in order: the effect of the offscreen
     * bitmap, the offscreen bitmap itself (masked into the material unless materialType is 2), the
     * views left in specialViewList with their own effects, the editable child's frame and
     * controls in OP mode, and last the selection rectangle. Checked frames are drawn inside the
     * child loop, beneath the later layers.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Log.e("dispatchDraw", "drawing");
        // The offscreen bitmap is wiped each frame, so strokes moved or removed since the last
        // frame leave nothing behind.
        if (bitmapCanvas != null && clearRect != null) {
            bitmapCanvas.save();
            bitmapCanvas.drawRect(clearRect, clearPaint);
            bitmapCanvas.restore();
        }
        specialViewList.clear();
        SingleTouchView drawMoveParentTouchView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof SingleTouchView) {
                // Hidden children are skipped entirely and add nothing to the offscreen bitmap,
                // the effects or the frames.
                if (v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE) {
                    continue;
                }
                SingleTouchView showTouchView = (SingleTouchView) v;
                // Children with both material and effect are merged into the offscreen bitmap at
                // their position with their own matrix, so they share one effect pass and one
                // material mask. If several children are editable, the last in child order is the
                // one whose controls get drawn.
                if (showTouchView.isOpenMaterial() && showTouchView.isOpenEffect()) {//开启材质和效果，绘制于bitmap
                    bitmapCanvas.save();
                    bitmapCanvas.translate(v.getX(), v.getY());
                    bitmapCanvas.drawBitmap(showTouchView.getDrawBitmap(), showTouchView.getDrawMatrix(), mPaint);
                    bitmapCanvas.restore();
                    if (showTouchView.isEditable()) {//编辑状态，另外绘制于top layer
                        drawMoveParentTouchView = showTouchView;
                    }
                } else {
                    specialViewList.add(showTouchView);
                    if (showTouchView.isEditable()) {
                        drawMoveParentTouchView = showTouchView;
                    }
                }
                if (bitmap != null) {
                    // Runs only while handling the last child, and only if that child is a visible
                    // SingleTouchView. The effect is taken from the offscreen bitmap before the
                    // material-only children are added to it, so those get the material but no
                    // shadow or emboss; they also leave specialViewList so they are not drawn
                    // again below.
                    if (i == getChildCount() - 1) {
                        drawEffect(canvas, bitmap, matrixEffectDefault);
                        for (int j = 0; j < specialViewList.size(); j++) {
                            SingleTouchView temp = specialViewList.get(j);
                            if (temp.isOpenEffect() || !temp.isOpenMaterial()) {
                                continue;
                            }
                            bitmapCanvas.save();
                            bitmapCanvas.translate(temp.getX(), temp.getY());
                            bitmapCanvas.drawBitmap(temp.getDrawBitmap(), temp.getDrawMatrix(), mPaint);
                            bitmapCanvas.restore();
                            specialViewList.remove(temp);
                            j--;
                        }
                    }
                }
                // Outside OP mode, checked children get their frame path drawn with the checked
                // paint, translated to the child's position.
                if (optionMode != OPTION_MODE_OP) {//非操作模式
                    if (showTouchView.isChecked()) {
                        canvas.save();
                        canvas.translate(showTouchView.getX(), showTouchView.getY());
                        canvas.drawPath(showTouchView.getFramePath(), showTouchView.getCheckedPaint());
                        canvas.restore();
                    }
                }

            }

        }
        if (bitmap != null) {
            if (materialType != 2 && dstBitmap != null) {
                // The layer confines the DST_IN pass. The material is drawn first, then the stroke
                // bitmap keeps the material only where strokes have alpha, scaled by that alpha,
                // so the strokes appear filled with the material. Without the layer, DST_IN would
                // also erase what the children drew beneath.
                int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(dstBitmap, 0, 0, mPaint);
                mPaint.setXfermode(materialPorterDuffXfermode);
                canvas.drawBitmap(bitmap, 0, 0, mPaint);
                // The xfermode is removed at once because mPaint is shared with every other bitmap
                // draw.
                mPaint.setXfermode(null);
                canvas.restoreToCount(saveCount);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, mPaint);
            }
            // Entries still in the list have no material. Each gets its effect beneath it when
            // enabled and is then drawn plainly at its position.
            for (int i = 0; i < specialViewList.size(); i++) {
                canvas.save();
                canvas.translate(specialViewList.get(i).getX(), specialViewList.get(i).getY());
                if (specialViewList.get(i).isOpenEffect()) {
                    drawEffect(canvas, specialViewList.get(i).getDrawBitmap(), specialViewList.get(i).getDrawMatrix());
                }
                canvas.drawBitmap(specialViewList.get(i).getDrawBitmap(), specialViewList.get(i).getDrawMatrix(), mPaint);
                canvas.restore();
            }
            // The editable child's frame and its eight control drawables are redrawn on top, so
            // they stay visible above the composited layers; this happens only in OP mode.
            if (drawMoveParentTouchView != null) {//绘制edit状态下view
                if (optionMode == OPTION_MODE_OP) {//操作模式
                    canvas.save();
                    SingleTouchView v = drawMoveParentTouchView;
                    canvas.translate(v.getX(), v.getY());
                    canvas.drawPath(drawMoveParentTouchView.getFramePath(), drawMoveParentTouchView.getFramePaint());
                    drawMoveParentTouchView.getControlDrawable().draw(canvas);
                    drawMoveParentTouchView.getXZoomDrawable().draw(canvas);
                    drawMoveParentTouchView.getYZoomDrawable().draw(canvas);
                    drawMoveParentTouchView.getXyZoomDrawable().draw(canvas);
                    drawMoveParentTouchView.getEditDrawable().draw(canvas);
                    drawMoveParentTouchView.getDeleteDrawable().draw(canvas);
                    drawMoveParentTouchView.getMaterialDrawable().draw(canvas);
                    drawMoveParentTouchView.getEffectDrawable().draw(canvas);
                    canvas.restore();
                }
            }

        }
        // The rectangle is drawn only while a finger is down, in two passes: a dark 5 px dash,
        // then a white 2.5 px dash over the same edges.
        if (optionMode == OPTION_MODE_SELECT) {//选择模式
            if (touchMode != 0) {
                canvas.save();
                areaSelectPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tx_333333));
                areaSelectPaint.setPathEffect(blackEffect);
                canvas.drawRect(selectRectF, areaSelectPaint);
                canvas.restore();
                canvas.save();
                areaSelectPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
                areaSelectPaint.setPathEffect(whiteEffect);
                canvas.drawRect(selectRectF, areaSelectPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Draws nothing for effectType 2, outside OP mode, or while a gesture is in progress, so
     * effects vanish during drags and pinches. The extractAlpha mask is drawn in the paint's
     * colour. Type 0 draws it once, blurred, offset by shadowDx and shadowDy. Any other type draws
     * a light copy offset by embossLevel on both axes and a dark copy offset by -embossLevel, so
     * with -5 the light copy sits at (-5, -5) and the dark at (5, 5).
     */
    private void drawEffect(Canvas canvas, Bitmap sourceBitmap, Matrix sourceMatrix) {
        if (effectType == 2) {
            return;
        }
        if (optionMode == OPTION_MODE_OP) {//操作模式
            if (touchMode == 0) {
                canvas.save();
                if (effectType == 0) {
                    canvas.translate(shadowDx, shadowDy);
                    canvas.drawBitmap(sourceBitmap.extractAlpha(), sourceMatrix, shadowPaint);
                } else {
                    canvas.translate(embossLevel, embossLevel);
                    embossPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_emboss_light));
                    canvas.drawBitmap(sourceBitmap.extractAlpha(), sourceMatrix, embossPaint);
                    embossPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_emboss_dark));
                    canvas.translate(-embossLevel * 2, -embossLevel * 2);
                    canvas.drawBitmap(sourceBitmap.extractAlpha(), sourceMatrix, embossPaint);
                }
                canvas.restore();
            }
        }
    }

    private OnEditProcessListener onEditProcessListener;

    /**
     * Sets the gesture state directly: 0 lets effects and the selection hit test run, and any
     * other value hides effects until the next lift resets it.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setOnEditProcessListener(OnEditProcessListener onEditProcessListener) {
        this.onEditProcessListener = onEditProcessListener;
    }

    /**
     * DST_IN mode, used only for the material pass in dispatchDraw.
     */
    private PorterDuffXfermode materialPorterDuffXfermode;
}
