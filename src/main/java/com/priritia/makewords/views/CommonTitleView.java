/*
 * Inflates a fixed title-bar layout into this RelativeLayout, looks up its six child views, then
 * applies the styled attributes once, in the constructor. The back arrow and the right-hand text
 * each forward clicks to a listener that can be set or replaced at any time after construction,
 * and a click with no listener does nothing. After construction, only the title text can be
 * changed through code; every other part keeps what the attributes gave it.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritia.makewords.R;

/**
 * Title bar: back arrow, centred title with an optional drawable, two optional icons and an
 * optional text action on the right. Configured through the CommonTitleView attributes.
 */
public class CommonTitleView extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivTitleDrawable;
    private ImageView ivIcon;
    private ImageView ivIconSub;
    private TextView tvRight;

    private OnCommonTitleBackClickListener onCommonTitleBackClickListener;
    private OnCommonTitleTxSubmitClickListener onCommonTitleTxSubmitClickListener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view, and the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivTitleDrawable = findViewById(R.id.iv_title_drawable);
        ivIcon = findViewById(R.id.iv_icon);
        ivIconSub = findViewById(R.id.iv_icon_sub);
        tvRight = findViewById(R.id.tv_right);

        // With null attrs, as from the one-argument constructor, every read below returns its
        // default: the back arrow is shown and every other optional part is hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        ivBack.setVisibility(a.getBoolean(R.styleable.CommonTitleView_back_visible, true) ? VISIBLE : GONE);
        Drawable background = a.getDrawable(R.styleable.CommonTitleView_ctv_background);
        if (background != null) {
            setBackground(background);
        }
        // A missing title attribute gives null, which leaves the title empty.
        tvTitle.setText(a.getString(R.styleable.CommonTitleView_title));
        // Each drawable and its visible flag are read independently: a drawable without its flag
        // stays hidden, and a flag without a drawable shows whatever image the layout gave that
        // view.
        Drawable txDrawable = a.getDrawable(R.styleable.CommonTitleView_ctv_tx_drawable);
        if (txDrawable != null) {
            ivTitleDrawable.setImageDrawable(txDrawable);
        }
        ivTitleDrawable.setVisibility(a.getBoolean(R.styleable.CommonTitleView_ctv_tx_drawable_visible, false) ? VISIBLE : GONE);
        Drawable icon = a.getDrawable(R.styleable.CommonTitleView_icon);
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        }
        ivIcon.setVisibility(a.getBoolean(R.styleable.CommonTitleView_icon_visible, false) ? VISIBLE : GONE);
        Drawable iconSub = a.getDrawable(R.styleable.CommonTitleView_icon_sub);
        if (iconSub != null) {
            ivIconSub.setImageDrawable(iconSub);
        }
        ivIconSub.setVisibility(a.getBoolean(R.styleable.CommonTitleView_icon_sub_visible, false) ? VISIBLE : GONE);
        tvRight.setText(a.getString(R.styleable.CommonTitleView_tx_sub_name));
        Drawable txSubDrawable = a.getDrawable(R.styleable.CommonTitleView_tx_sub_drawable);
        if (txSubDrawable != null) {
            // The drawable goes to the left of the text, at its intrinsic size.
            tvRight.setCompoundDrawablesWithIntrinsicBounds(txSubDrawable, null, null, null);
        }
        tvRight.setVisibility(a.getBoolean(R.styleable.CommonTitleView_tx_sub_visible, false) ? VISIBLE : GONE);
        // The TypedArray goes back to the system pool here and must not be read afterwards, so all
        // attribute reads come before this line.
        a.recycle();

        // The lambdas read the listener fields at click time, so a listener set after construction
        // still receives clicks.
        ivBack.setOnClickListener(v -> {
            if (onCommonTitleBackClickListener != null) {
                onCommonTitleBackClickListener.onTitleBackClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (onCommonTitleTxSubmitClickListener != null) {
                onCommonTitleTxSubmitClickListener.onTitleSubmitClick();
            }
        });
    }

    /**
     * Replaces only the text; the title drawable keeps its attribute settings.
     */
    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnCommonTitleBackClickListener(OnCommonTitleBackClickListener onCommonTitleBackClickListener) {
        this.onCommonTitleBackClickListener = onCommonTitleBackClickListener;
    }

    public void setOnCommonTitleTxSubmitClickListener(OnCommonTitleTxSubmitClickListener onCommonTitleTxSubmitClickListener) {
        this.onCommonTitleTxSubmitClickListener = onCommonTitleTxSubmitClickListener;
    }

    public interface OnCommonTitleBackClickListener {
        void onTitleBackClick();
    }

    public interface OnCommonTitleTxSubmitClickListener {
        void onTitleSubmitClick();
    }
}
