/*
 * Binds a list of drawable resource ids to image tiles, stretching the first two positions to fill
 * the view and center-cropping the rest.
 */
package com.priritia.makewords.edit.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R

class StrokeMaterialChooseAdapter(layoutResId: Int, data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        // Both branches assign the scale type, so a recycled view never keeps the previous row's
        // setting.
        if(helper.adapterPosition == 0 || helper.adapterPosition == 1){
            helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.FIT_XY
        }else{
            helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_CROP
        }
        helper.setImageResource(R.id.iv_edit_bg, item)
    }
}
