// Stand-in for BasePopup 2.x razerdp.basepopup.BasePopupWindow (2.x is not served; the served 3.x has another API): a Dialog-based popup written from this app's calls, not the vendor's code.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Builds a full-screen translucent Dialog whose root FrameLayout has a half-transparent black
 * backdrop and holds the subclass's content view. Showing sets the content view's gravity and
 * margins, either from the popup gravity or just below the anchor, then plays the optional show
 * animation. Dismissing plays the optional dismiss animation and closes the dialog after its
 * duration through a posted runnable. Releasing a touch outside the content's hit rect, or
 * pressing back, calls dismiss when the matching flag allows it, and the dismiss listener cancels
 * pending work before calling onDismiss.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout rootView;
    private final View contentView;
    private final Dialog dialog;
    private final int baseLeftMargin;
    private final int baseTopMargin;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dialog.dismiss();
        }
    };

    public BasePopupWindow(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x80000000);
        contentView = onCreateContentView();
        FrameLayout.LayoutParams lp = contentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) contentView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baseLeftMargin = lp.leftMargin;
        baseTopMargin = lp.topMargin;
        rootView.addView(contentView, lp);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                    Rect bounds = new Rect();
                    contentView.getHitRect(bounds);
                    if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (BasePopupWindow.this.onBackPressed() && backPressEnable) {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setWindowAnimations(0);
        dialog.setOnDismissListener(d -> {
            contentView.removeCallbacks(dismissRunnable);
            contentView.clearAnimation();
            BasePopupWindow.this.onDismiss();
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onDismiss() {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, rootView, false);
    }

    public void showPopupWindow() {
        place(popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity, 0, 0);
        show();
    }

    public void showPopupWindow(View anchor) {
        if (popupGravity != Gravity.NO_GRAVITY) {
            place(popupGravity, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            place(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        }
        show();
    }

    private void place(int gravity, int x, int y) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = gravity;
        lp.leftMargin = baseLeftMargin + x;
        lp.topMargin = baseTopMargin + y;
        contentView.setLayoutParams(lp);
    }

    private void show() {
        contentView.removeCallbacks(dismissRunnable);
        dialog.show();
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (!dialog.isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            dialog.dismiss();
            return;
        }
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        contentView.removeCallbacks(dismissRunnable);
        contentView.postDelayed(dismissRunnable, animation.getDuration());
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Context getContext() {
        return context;
    }

    public Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        outSideDismiss = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
        return this;
    }
}
