/*
 * Binds a list of drawable resource ids to image cells, choosing each cell's scale type by its
 * adapter position before setting the image.
 */
package com.priritia.makewords.edit;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description 背景选择器
 */
public final class BgChooseAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * 第一个和第二个背景拉伸填充，其他背景居中填充
     */
    @Override
    protected void convert(final BaseViewHolder helper, Integer item) {
        View view;
        // Positions 0 and 1 get FIT_XY and every later position gets CENTER_CROP. The scale type
        // is set on every bind, so a recycled view never keeps the mode from the row it showed
        // before.
        if (helper.getAdapterPosition() != 0 && helper.getAdapterPosition() != 1) {
            view = helper.getView(2131230849);
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            view = helper.getView(2131230849);
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // A null item throws here rather than being passed to setImageResource.
        if (item == null) {
            throw new NullPointerException();
        } else {
            helper.setImageResource(2131230849, item.intValue());
        }
    }

    public BgChooseAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }
}
