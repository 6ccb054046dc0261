/*
 * Keeps a stroke's placement as a centre point, separate x and y scales and a degree. After every
 * change, transformDraw rebuilds the derived geometry from them: the bitmap matrix, the rotated
 * frame corners and path, and the bounds of each handle drawable. Touch handling has three phases:
 * ACTION_DOWN picks a status from what lies under the finger, ACTION_MOVE applies that status once
 * the finger has passed the touch slop, and ACTION_UP turns a gesture that never moved into a
 * posted tap. The public setters go through the same rebuild and redraw, so a placement made in
 * code matches one made by touch.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.priritia.makewords.R;
import com.priritia.makewords.impl.OnEditProcessListener;

/**
 * One stroke on the canvas: a bitmap placed by its centre point, scale and rotation, with a frame
 * around it and handles on the frame. The view fills its CanvasRelativeLayout and draws nothing
 * itself: the parent draws the bitmap (getDrawBitmap/getDrawMatrix), the frame (getFramePath) and the
 * handles, all in this view's coordinates, which match the parent's.
 * <p>
 * While editable, a touch on a handle or inside the frame is taken here: the body drags, the
 * control rotates and scales around the centre, the zoom handles scale in x, y or both, and the
 * delete, edit, material and effect handles call their listeners when tapped. A touch inside the
 * frame of a stroke that is not editable is reported to the parent and left to it, so that a tap
 * there selects the stroke.
 */
public class SingleTouchView extends View {

    /**
     * Values of the controlLocation enum attribute.
     */
    private static final int LEFT_TOP = 0;
    private static final int RIGHT_TOP = 1;
    private static final int LEFT_BOTTOM = 2;
    private static final int RIGHT_BOTTOM = 3;

    /**
     * The status chosen on ACTION_DOWN decides how moves and the final tap are handled, and
     * STATUS_NONE means the gesture is not taken here; the same values are passed to the parent as
     * its touch mode.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_DRAG = 1;
    private static final int STATUS_ROTATE_ZOOM = 2;
    private static final int STATUS_ZOOM_X = 3;
    private static final int STATUS_ZOOM_Y = 4;
    private static final int STATUS_ZOOM_XY = 5;
    private static final int STATUS_DELETE = 6;
    private static final int STATUS_EDIT = 7;
    private static final int STATUS_MATERIAL = 8;
    private static final int STATUS_EFFECT = 9;

    /**
     * Lower bound for each scale axis, enforced in applyScale, so shrinking can never bring a
     * scale to zero or below.
     */
    private static final float MIN_SCALE = 0.1f;
    private static final int DEFAULT_FRAME_PADDING_DP = 8;
    private static final int DEFAULT_FRAME_WIDTH_DP = 1;

    private Bitmap mBitmap;
    private String uri;
    private long no = 0;

    /**
     * The centre is at the view's origin until setCenterPoint or moveView places it.
     */
    private final PointF mCenterPoint = new PointF();
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mDegree = 0f;

    /**
     * mMatrix maps bitmap pixels to view coordinates; frameMatrix only rotates and translates,
     * because the frame's half sizes already include the scale and an unscaled padding.
     */
    private final Matrix mMatrix = new Matrix();
    private final Matrix frameMatrix = new Matrix();
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Padding in pixels, added to each half size after scaling, so the gap between bitmap and
     * frame stays the same at any zoom.
     */
    private final int framePadding;
    /**
     * Half the frame's size along the stroke's own x and y axes, padding included.
     */
    private float halfFrameWidth;
    private float halfFrameHeight;
    /**
     * Frame corners: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom.
     */
    private final Point[] framePoints = {new Point(), new Point(), new Point(), new Point()};

    /**
     * The handle drawables are fixed at construction; only their bounds change, in transformDraw,
     * and those bounds are also the hit areas that judgeStatus tests.
     */
    private final Drawable controlDrawable;
    private final Drawable xZoomDrawable;
    private final Drawable yZoomDrawable;
    private final Drawable xyZoomDrawable;
    private final Drawable editDrawable;
    private final Drawable deleteDrawable;
    private final Drawable materialDrawable;
    private final Drawable effectDrawable;
    private final int controlLocation;

    /**
     * isEditable decides whether a touch starts an edit, and with isSelectable false onTouchEvent
     * ignores every event; isOpenMaterial and isOpenEffect are only read here to invert them for
     * the tap callbacks.
     */
    private boolean isEditable;
    private boolean isChecked = false;
    private boolean isSelectable = true;
    private boolean isOpenMaterial = false;
    private boolean isOpenEffect = false;

    private int status = STATUS_NONE;
    /**
     * downPoint is where the gesture began and is used for the slop test; preMovePoint is the last
     * processed position, so each move applies only the change since the previous event.
     */
    private final PointF downPoint = new PointF();
    private final PointF preMovePoint = new PointF();
    /**
     * Once set, isMoved stays true for the rest of the gesture, and a moved gesture never counts
     * as a tap.
     */
    private boolean isMoved;
    private final int touchSlop;

    private OnEditProcessListener onEditProcessListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;
    private OnMaterialChangeListener onMaterialChangeListener;
    private OnEffectChangeListener onEffectChangeListener;

    public SingleTouchView(Context context) {
        this(context, null);
    }

    public SingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleTouchView);
        // src is optional; with no bitmap, transformDraw does nothing, so the handles keep empty
        // bounds and no hit test succeeds until setImageBitmap is called.
        Drawable src = a.getDrawable(R.styleable.SingleTouchView_src);
        if (src != null) {
            mBitmap = drawableToBitmap(src);
        }
        Drawable control = a.getDrawable(R.styleable.SingleTouchView_controlDrawable);
        controlDrawable = control != null ? control : ContextCompat.getDrawable(context, R.drawable.icon_st_rotate);
        // The default control corner is right-bottom.
        controlLocation = a.getInt(R.styleable.SingleTouchView_controlLocation, RIGHT_BOTTOM);
        mDegree = a.getFloat(R.styleable.SingleTouchView_degree, 0f);
        isEditable = a.getBoolean(R.styleable.SingleTouchView_editable, false);
        int frameColor = a.getColor(R.styleable.SingleTouchView_frameColor,
                ContextCompat.getColor(context, R.color.colorAccent));
        framePadding = a.getDimensionPixelSize(R.styleable.SingleTouchView_framePadding,
                (int) (DEFAULT_FRAME_PADDING_DP * density));
        int frameWidth = a.getDimensionPixelSize(R.styleable.SingleTouchView_frameWidth,
                (int) (DEFAULT_FRAME_WIDTH_DP * density));
        // The single scale attribute sets both axes to the same value.
        float scale = a.getFloat(R.styleable.SingleTouchView_scale, 1f);
        mScaleX = scale;
        mScaleY = scale;
        a.recycle();

        xZoomDrawable = ContextCompat.getDrawable(context, R.drawable.icon_st_zoom_x);
        yZoomDrawable = ContextCompat.getDrawable(context, R.drawable.icon_st_zoom_y);
        xyZoomDrawable = ContextCompat.getDrawable(context, R.drawable.icon_st_zoom_xy);
        editDrawable = ContextCompat.getDrawable(context, R.drawable.icon_st_edit_yellow);
        deleteDrawable = ContextCompat.getDrawable(context, R.drawable.icon_delete_red_round);
        materialDrawable = ContextCompat.getDrawable(context, R.drawable.icon_material_close);
        effectDrawable = ContextCompat.getDrawable(context, R.drawable.icon_effect);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(frameColor);
        mPaint.setStrokeWidth(frameWidth);
        checkedPaint.setStyle(Paint.Style.STROKE);
        checkedPaint.setColor(frameColor);
        checkedPaint.setStrokeWidth(frameWidth);
        // The checked paint matches the frame paint except that its line is dashed, in 4 dp dashes
        // and 4 dp gaps.
        checkedPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));

        // The scaled touch slop is how far, in pixels, a finger may travel before the gesture
        // counts as a move rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Needed because the constructor sets the fields directly instead of through the setters
        // that rebuild the geometry.
        transformDraw();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as it is; any other drawable is rendered into a
     * new ARGB bitmap at its intrinsic size, clamped to at least 1 by 1 so createBitmap gets
     * positive sizes.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The view takes all the space its parent offers, so its coordinates are the parent's.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the suggested minimum
        // only for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Rebuilds the bitmap matrix, the frame path, the corner points and the handle bounds from
     * the centre point, scale and degree.
     */
    private void transformDraw() {
        // Without a bitmap, none of the geometry is updated, so the matrix, frame and handles keep
        // their previous values.
        if (mBitmap == null) {
            return;
        }
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        // The order matters: move the bitmap's centre to the origin, scale, rotate about that
        // origin, then move to the centre point. Example: for a 100x50 bitmap at scale 2, degree
        // 90 and centre (300,400), the pixel (0,0) goes to (-50,-25), then (-100,-50), then
        // (50,-100), and ends at (350,300).
        mMatrix.setTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
        mMatrix.postScale(mScaleX, mScaleY);
        mMatrix.postRotate(mDegree);
        mMatrix.postTranslate(mCenterPoint.x, mCenterPoint.y);

        // Example: that 100x50 bitmap at scale 2 with 8 px padding gives half sizes 108 and 58, so
        // the frame is 216 by 116 before rotation.
        halfFrameWidth = bitmapWidth * mScaleX / 2f + framePadding;
        halfFrameHeight = bitmapHeight * mScaleY / 2f + framePadding;
        float[] points = {
                -halfFrameWidth, -halfFrameHeight,
                halfFrameWidth, -halfFrameHeight,
                halfFrameWidth, halfFrameHeight,
                -halfFrameWidth, halfFrameHeight};
        frameMatrix.setRotate(mDegree);
        frameMatrix.postTranslate(mCenterPoint.x, mCenterPoint.y);
        // The corners are mapped in place, so from here points holds view coordinates; it feeds
        // the path, the handle positions and framePoints, which are rounded to whole pixels.
        frameMatrix.mapPoints(points);
        for (int i = 0; i < 4; i++) {
            framePoints[i].set(Math.round(points[i * 2]), Math.round(points[i * 2 + 1]));
        }
        mPath.reset();
        mPath.moveTo(points[0], points[1]);
        mPath.lineTo(points[2], points[3]);
        mPath.lineTo(points[4], points[5]);
        mPath.lineTo(points[6], points[7]);
        mPath.close();

        // The control takes the corner chosen by controlLocation; delete, edit and xy-zoom take
        // the other corners in order, starting at the left-top.
        int controlCorner;
        // controlLocation numbers the corners 0 left-top, 1 right-top, 2 left-bottom, 3
        // right-bottom, but points runs clockwise, so LEFT_BOTTOM maps to index 3, and
        // RIGHT_BOTTOM or any other value maps to 2.
        if (controlLocation == LEFT_TOP) {
            controlCorner = 0;
        } else if (controlLocation == RIGHT_TOP) {
            controlCorner = 1;
        } else if (controlLocation == LEFT_BOTTOM) {
            controlCorner = 3;
        } else {
            controlCorner = 2;
        }
        Drawable[] cornerDrawables = {deleteDrawable, editDrawable, xyZoomDrawable};
        int next = 0;
        for (int i = 0; i < 4; i++) {
            // Example: with the default right-bottom control, corner 0 gets delete, 1 edit, 2 the
            // control and 3 xy-zoom.
            Drawable drawable = i == controlCorner ? controlDrawable : cornerDrawables[next++];
            placeDrawable(drawable, points[i * 2], points[i * 2 + 1]);
        }
        // Edge midpoints: material on the top edge, x-zoom on the right, y-zoom on the bottom and
        // effect on the left.
        placeDrawable(materialDrawable, (points[0] + points[2]) / 2, (points[1] + points[3]) / 2);
        placeDrawable(xZoomDrawable, (points[2] + points[4]) / 2, (points[3] + points[5]) / 2);
        placeDrawable(yZoomDrawable, (points[4] + points[6]) / 2, (points[5] + points[7]) / 2);
        placeDrawable(effectDrawable, (points[6] + points[0]) / 2, (points[7] + points[1]) / 2);
    }

    /**
     * Centres the drawable on the point at its intrinsic size; handles keep their upright shape
     * and are not rotated with the frame.
     */
    private void placeDrawable(Drawable drawable, float centerX, float centerY) {
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) centerX - halfWidth, (int) centerY - halfHeight,
                (int) centerX + halfWidth, (int) centerY + halfHeight);
    }

    /**
     * The hit test uses the axis-aligned bounds set by placeDrawable, with the touch point
     * truncated to whole pixels.
     */
    private boolean isInDrawable(Drawable drawable, float x, float y) {
        return drawable.getBounds().contains((int) x, (int) y);
    }

    /**
     * Whether the point lies inside the rotated frame.
     */
    private boolean isInFrame(float x, float y) {
        // Rotates the offset from the centre by minus mDegree into the stroke's own axes, then
        // compares it with the half sizes. Example: at degree 90, with centre (300,400) and a
        // touch at (300,500), dx is 0 and dy is 100, giving localX 100 and localY 0, which is
        // inside a frame with half sizes 108 and 58.
        double radians = Math.toRadians(mDegree);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float dx = x - mCenterPoint.x;
        float dy = y - mCenterPoint.y;
        float localX = dx * cos + dy * sin;
        float localY = -dx * sin + dy * cos;
        return Math.abs(localX) <= halfFrameWidth && Math.abs(localY) <= halfFrameHeight;
    }

    /**
     * Handles are tested before the body and in this order, so where handles overlap, the earlier
     * one wins; a handle lying outside the frame still counts.
     */
    private int judgeStatus(float x, float y) {
        if (isInDrawable(controlDrawable, x, y)) {
            return STATUS_ROTATE_ZOOM;
        } else if (isInDrawable(deleteDrawable, x, y)) {
            return STATUS_DELETE;
        } else if (isInDrawable(editDrawable, x, y)) {
            return STATUS_EDIT;
        } else if (isInDrawable(materialDrawable, x, y)) {
            return STATUS_MATERIAL;
        } else if (isInDrawable(effectDrawable, x, y)) {
            return STATUS_EFFECT;
        } else if (isInDrawable(xyZoomDrawable, x, y)) {
            return STATUS_ZOOM_XY;
        } else if (isInDrawable(xZoomDrawable, x, y)) {
            return STATUS_ZOOM_X;
        } else if (isInDrawable(yZoomDrawable, x, y)) {
            return STATUS_ZOOM_Y;
        } else if (isInFrame(x, y)) {
            return STATUS_DRAG;
        }
        return STATUS_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event reach the parent or the views behind this one.
        if (!isSelectable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A stroke that is not editable never starts a gesture of its own.
                status = isEditable ? judgeStatus(x, y) : STATUS_NONE;
                if (status == STATUS_NONE) {
                    // Left to the parent, which makes this stroke editable if the finger is
                    // lifted soon.
                    if (!isEditable && isInFrame(x, y) && getParent() instanceof CanvasRelativeLayout) {
                        ((CanvasRelativeLayout) getParent()).setCurrentTouchView(this);
                    }
                    // Returning false on ACTION_DOWN means this view receives no more events from
                    // this gesture, so ACTION_MOVE and ACTION_UP only arrive once a status has
                    // been chosen.
                    return false;
                }
                downPoint.set(x, y);
                preMovePoint.set(x, y);
                isMoved = false;
                // A non-zero touch mode keeps the parent from drawing effects during the gesture.
                if (getParent() instanceof CanvasRelativeLayout) {
                    ((CanvasRelativeLayout) getParent()).setTouchMode(status);
                }
                if (onEditProcessListener != null) {
                    // onEditStart and onEditEnd are each called once per handled gesture, both
                    // with 1.
                    onEditProcessListener.onEditStart(1);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (status == STATUS_NONE) {
                    return false;
                }
                // The slop is measured from the down point. Moves inside the slop are dropped, but
                // preMovePoint still follows them, so the first applied move covers only the step
                // since the previous event.
                if (!isMoved && Math.hypot(x - downPoint.x, y - downPoint.y) > touchSlop) {
                    isMoved = true;
                }
                if (isMoved) {
                    onMoveTouch(x, y);
                }
                preMovePoint.set(x, y);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (status == STATUS_NONE) {
                    return false;
                }
                // Only an ACTION_UP without movement is a tap; ACTION_CANCEL or a moved gesture
                // passes STATUS_NONE, which onTap ignores, but onEditEnd is still reported.
                final int upStatus = event.getActionMasked() == MotionEvent.ACTION_UP && !isMoved
                        ? status : STATUS_NONE;
                // Cleared before the posted runnable runs, which therefore acts on the captured
                // upStatus.
                status = STATUS_NONE;
                if (getParent() instanceof CanvasRelativeLayout) {
                    ((CanvasRelativeLayout) getParent()).setTouchMode(0);
                }
                invalidateCanvas();
                // Posted like a View click, so a listener may remove this view safely. The end of
                // the edit is reported after the tap's action, so the change is in the history.
                post(new Runnable() {
                    @Override
                    public void run() {
                        onTap(upStatus);
                        if (onEditProcessListener != null) {
                            onEditProcessListener.onEditEnd(1);
                        }
                    }
                });
                return true;
            }
        }
        // Other actions, such as a second finger going down, are consumed and ignored.
        return true;
    }

    private void onMoveTouch(float x, float y) {
        switch (status) {
            case STATUS_DRAG:
                // Moves the centre by the finger's step since the last event; moveView rebuilds
                // and redraws.
                moveView(x - preMovePoint.x, y - preMovePoint.y);
                break;
            case STATUS_ROTATE_ZOOM: {
                // Scales by the ratio of the finger's distances from the centre and rotates by the
                // change in its angle around the centre. Example: relative to the centre, a step
                // from (100,0) to (0,200) doubles both scales and adds 90 degrees.
                float preDx = preMovePoint.x - mCenterPoint.x;
                float preDy = preMovePoint.y - mCenterPoint.y;
                float curDx = x - mCenterPoint.x;
                float curDy = y - mCenterPoint.y;
                float preDistance = (float) Math.hypot(preDx, preDy);
                // When the previous point lies on the centre there is no distance to compare with,
                // so only the scaling is skipped for that step.
                if (preDistance > 0) {
                    float s = (float) Math.hypot(curDx, curDy) / preDistance;
                    applyScale(mScaleX * s, mScaleY * s);
                }
                double degreeDelta = Math.toDegrees(Math.atan2(curDy, curDx) - Math.atan2(preDy, preDx));
                // Java's % keeps the sign of the dividend, so the degree stays between -360 and
                // 360 and may be negative.
                mDegree = (float) ((mDegree + degreeDelta) % 360);
                transformDraw();
                invalidateCanvas();
                break;
            }
            // Same ratio as the control handle, but without rotation; nothing changes while the
            // previous point lies on the centre.
            case STATUS_ZOOM_XY: {
                float preDistance = (float) Math.hypot(preMovePoint.x - mCenterPoint.x, preMovePoint.y - mCenterPoint.y);
                if (preDistance > 0) {
                    float s = (float) Math.hypot(x - mCenterPoint.x, y - mCenterPoint.y) / preDistance;
                    applyScale(mScaleX * s, mScaleY * s);
                    transformDraw();
                    invalidateCanvas();
                }
                break;
            }
            case STATUS_ZOOM_X:
            case STATUS_ZOOM_Y: {
                // Distance from the centre along the stroke's own x (or y) axis, before and after
                // the move. The frame edge follows the finger, so the change counts twice.
                double radians = Math.toRadians(mDegree);
                // For zoom-x the axis is the rotated x unit vector (cos, sin), for zoom-y the
                // rotated y unit vector (-sin, cos). Example: at degree 0 with a 100 px wide
                // bitmap, pulling the x handle from 58 to 68 px right of the centre adds 10 * 2 /
                // 100 = 0.2 to the x scale.
                float axisX = status == STATUS_ZOOM_X ? (float) Math.cos(radians) : (float) -Math.sin(radians);
                float axisY = status == STATUS_ZOOM_X ? (float) Math.sin(radians) : (float) Math.cos(radians);
                float preLength = Math.abs((preMovePoint.x - mCenterPoint.x) * axisX + (preMovePoint.y - mCenterPoint.y) * axisY);
                float curLength = Math.abs((x - mCenterPoint.x) * axisX + (y - mCenterPoint.y) * axisY);
                if (status == STATUS_ZOOM_X) {
                    applyScale(mScaleX + (curLength - preLength) * 2 / mBitmap.getWidth(), mScaleY);
                } else {
                    applyScale(mScaleX, mScaleY + (curLength - preLength) * 2 / mBitmap.getHeight());
                }
                transformDraw();
                invalidateCanvas();
                break;
            }
        }
    }

    /**
     * A tap on the body calls performClick, so the view's click listener and accessibility events
     * fire. The material and effect listeners receive the opposite of the stored flag; the flag
     * itself changes only through setOpenMaterial or setOpenEffect.
     */
    private void onTap(int tapStatus) {
        switch (tapStatus) {
            case STATUS_DRAG:
                performClick();
                break;
            case STATUS_DELETE:
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick();
                }
                break;
            case STATUS_EDIT:
                if (onEditClickListener != null) {
                    onEditClickListener.onEditClick();
                }
                break;
            case STATUS_MATERIAL:
                if (onMaterialChangeListener != null) {
                    onMaterialChangeListener.onMaterialChange(!isOpenMaterial);
                }
                break;
            case STATUS_EFFECT:
                if (onEffectChangeListener != null) {
                    onEffectChangeListener.onEffectChange(!isOpenEffect);
                }
                break;
        }
    }

    /**
     * Each axis is clamped on its own, so once one axis reaches the floor the other can keep
     * shrinking, and the aspect ratio changes.
     */
    private void applyScale(float scaleX, float scaleY) {
        mScaleX = Math.max(scaleX, MIN_SCALE);
        mScaleY = Math.max(scaleY, MIN_SCALE);
    }

    /**
     * The parent draws this stroke, so it is redrawn as well.
     */
    private void invalidateCanvas() {
        invalidate();
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }

    /**
     * dx and dy are in this view's coordinates, which are also the parent's.
     */
    public void moveView(float dx, float dy) {
        mCenterPoint.offset(dx, dy);
        transformDraw();
        invalidateCanvas();
    }

    /**
     * Multiplies both current scales, so zoomView(2) followed by zoomView(0.5) returns to the
     * start unless the floor clamped in between.
     */
    public void zoomView(float scale) {
        applyScale(mScaleX * scale, mScaleY * scale);
        transformDraw();
        invalidateCanvas();
    }

    /**
     * Adds to the current degree and wraps it with the remainder; setImageDegree stores its value
     * as given, without wrapping.
     */
    public void rotateView(float degree) {
        mDegree = (mDegree + degree) % 360;
        transformDraw();
        invalidateCanvas();
    }

    /**
     * A frame corner in this view's coordinates: 0 left-top, 1 right-top, 2 right-bottom, 3
     * left-bottom (before rotation).
     */
    public Point getLocationToPoint(int location) {
        // Returns the stored Point itself, which transformDraw updates in place, so a caller that
        // keeps it sees later changes.
        return framePoints[location];
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        transformDraw();
        invalidateCanvas();
    }

    /**
     * Like the matrix and path getters below, this returns the live object that the parent draws
     * from.
     */
    public Bitmap getDrawBitmap() {
        return mBitmap;
    }

    public Matrix getDrawMatrix() {
        return mMatrix;
    }

    public Path getFramePath() {
        return mPath;
    }

    public Paint getFramePaint() {
        return mPaint;
    }

    public Paint getCheckedPaint() {
        return checkedPaint;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getNo() {
        return no;
    }

    public void setNo(long no) {
        this.no = no;
    }

    /**
     * Returns the live centre; changing it directly does not rebuild the geometry.
     */
    public PointF getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Copies the coordinates, so the caller's PointF is not kept.
     */
    public void setCenterPoint(PointF centerPoint) {
        mCenterPoint.set(centerPoint.x, centerPoint.y);
        transformDraw();
        invalidateCanvas();
    }

    /**
     * The stroke's own scale. View's getScaleX/getScaleY are overridden to return it, and the
     * view itself is never scaled.
     */
    public void setScaleXY(float scaleX, float scaleY) {
        // Goes through the same MIN_SCALE clamp as the gestures.
        applyScale(scaleX, scaleY);
        transformDraw();
        invalidateCanvas();
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    public float getImageDegree() {
        return mDegree;
    }

    public void setImageDegree(float degree) {
        this.mDegree = degree;
        transformDraw();
        invalidateCanvas();
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * setEditable redraws; setEditableWithNoInvalidate only stores the flag, and the change shows
     * at the next redraw.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
        invalidateCanvas();
    }

    public void setEditableWithNoInvalidate(boolean editable) {
        this.isEditable = editable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
        invalidateCanvas();
    }

    /**
     * The flag is checked on every event, so turning it off mid-gesture stops the moves and skips
     * both the tap and the onEditEnd report.
     */
    public void setSelectable(boolean selectable) {
        this.isSelectable = selectable;
    }

    public boolean isOpenMaterial() {
        return isOpenMaterial;
    }

    /**
     * Only stores the state and redraws; no listener is called.
     */
    public void setOpenMaterial(boolean openMaterial) {
        this.isOpenMaterial = openMaterial;
        invalidateCanvas();
    }

    public boolean isOpenEffect() {
        return isOpenEffect;
    }

    public void setOpenEffect(boolean openEffect) {
        this.isOpenEffect = openEffect;
        invalidateCanvas();
    }

    /**
     * The handle getters let the parent draw each drawable at the bounds transformDraw gave it.
     */
    public Drawable getControlDrawable() {
        return controlDrawable;
    }

    public Drawable getXZoomDrawable() {
        return xZoomDrawable;
    }

    public Drawable getYZoomDrawable() {
        return yZoomDrawable;
    }

    public Drawable getXyZoomDrawable() {
        return xyZoomDrawable;
    }

    public Drawable getEditDrawable() {
        return editDrawable;
    }

    public Drawable getDeleteDrawable() {
        return deleteDrawable;
    }

    public Drawable getMaterialDrawable() {
        return materialDrawable;
    }

    public Drawable getEffectDrawable() {
        return effectDrawable;
    }

    /**
     * This listener gets onEditStart and onEditEnd around each gesture handled here.
     */
    public void setOnEditProcessListener(OnEditProcessListener onEditProcessListener) {
        this.onEditProcessListener = onEditProcessListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnMaterialChangeListener(OnMaterialChangeListener onMaterialChangeListener) {
        this.onMaterialChangeListener = onMaterialChangeListener;
    }

    public void setOnEffectChangeListener(OnEffectChangeListener onEffectChangeListener) {
        this.onEffectChangeListener = onEffectChangeListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public interface OnEditClickListener {
        void onEditClick();
    }

    /**
     * isOpen is the requested new state, the inverse of isOpenMaterial at the time of the tap.
     */
    public interface OnMaterialChangeListener {
        void onMaterialChange(boolean isOpen);
    }

    public interface OnEffectChangeListener {
        void onEffectChange(boolean isOpen);
    }
}
