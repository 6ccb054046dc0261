/*
 * Centred payment popup with two faces in one content view: a pay face and a coupon face.
 * onCreateContentView inflates the layout, keeps the views the dialog needs, and routes every
 * button to onClick. Pay, coupon confirm and free-forever clicks are forwarded to
 * OnChargeClickListener with this dialog; only the two cancel buttons dismiss on their own. The
 * coupon and back buttons flip the whole content around the Y axis over 800 ms, swapping which
 * face is visible halfway through the turn.
 */
package com.priritia.makewords.views.popwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritia.makewords.R;
import com.priritia.makewords.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class ChargeDialog extends BasePopupWindow implements View.OnClickListener {
   private TextView tvFree;
    private TextView tvMoney;
    private View clPayView;
    private View clCouponView;
    private OnChargeClickListener onChargeClickListener;
    /**
     * Root of the inflated layout, kept as the target of the flip animations.
     */
    private View view;
    private EditText etCoupon;

    /**
     * The fee is in hundredths and is divided by 100 for display. The amount is written only if
     * tvMoney already exists at this point; if it is still null, this constructor shows no fee.
     */
    public ChargeDialog(Context context, long fee) {
        super(context);
        if (tvMoney != null) {
            // Example: fee 1250 becomes 12.5f, and "12.5" is passed to amountFormat.
            tvMoney.setText(StringUtils.amountFormat(String.valueOf(fee / 100f)));
        }
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.dialog_charge);
        tvFree = view.findViewById(R.id.tv_free_forever);
        tvMoney = view.findViewById(R.id.tv_money);
        clPayView = view.findViewById(R.id.cl_pay_view);
        clCouponView = view.findViewById(R.id.cl_coupon_view);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        View tvCoupon = view.findViewById(R.id.tv_coupon);
        View tvPay = view.findViewById(R.id.tv_pay);
        View tvCancelCoupon = view.findViewById(R.id.tv_cancel_coupon);
        View tvBackPay = view.findViewById(R.id.tv_back_pay);
        View tvSure = view.findViewById(R.id.tv_sure);
        etCoupon = view.findViewById(R.id.et_coupon);
        View ivClear = view.findViewById(R.id.iv_clear);
        tvFree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvCancelCoupon.setOnClickListener(this);
        tvBackPay.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        return view;
    }

    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clears only the coupon field and leaves the dialog on the coupon face.
                etCoupon.setText("");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_pay:
                // The dialog stays open; the listener decides whether to dismiss it.
                if (onChargeClickListener != null) {
                    onChargeClickListener.onPayClicked(this);
                }
                break;
            case R.id.tv_coupon:
                // Turning 0 to 180 degrees hides the pay face and shows the coupon face from the
                // 90 degree update onward.
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0, 180).setDuration(800);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        // swap to the coupon side once the card has turned halfway
                        if (currentValue >= 90f) {
                            clPayView.setVisibility(View.GONE);
                            clCouponView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                anim.start();
                break;
            case R.id.tv_back_pay:
                // Reverse turn: the pay face returns once the angle has fallen back to 90 degrees
                // or less.
                ObjectAnimator animBack = ObjectAnimator.ofFloat(view, "rotationY", 180, 0).setDuration(800);
                animBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        if (currentValue <= 90f) {
                            clPayView.setVisibility(View.VISIBLE);
                            clCouponView.setVisibility(View.GONE);
                        }
                    }
                });
                animBack.start();
                break;
            case R.id.tv_cancel_coupon:
                dismiss();
                break;
            case R.id.tv_sure:
                if (onChargeClickListener != null) {
                    // The coupon text is passed exactly as typed, and may be empty.
                    onChargeClickListener.onCouponClicked(this, etCoupon.getText().toString());
                }
                break;
            case R.id.tv_free_forever:
                if (onChargeClickListener != null) {
                    onChargeClickListener.onGetFreeClicked(this);
                }
                break;
        }
    }

    public void setOnChargeClickListener(OnChargeClickListener onChargeClickListener) {
        this.onChargeClickListener = onChargeClickListener;
    }

    /**
     * Every callback receives the dialog so the caller can dismiss it or read its state.
     */
    public interface OnChargeClickListener {
        void onCouponClicked(ChargeDialog dialog, String coupon);

        void onPayClicked(ChargeDialog dialog);

        void onGetFreeClicked(ChargeDialog dialog);
    }

}
