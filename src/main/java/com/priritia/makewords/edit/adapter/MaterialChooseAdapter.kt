/*
 * Binds material choices into a quick-adapter grid. Position 1 is an add-photo tile and position 2
 * a fixed built-in image. Positions from 3 on load a remote bitmap from a fixed prefix plus the
 * item's uri. Position 0 gets no setup beyond the cancelled load, so it keeps the scale type,
 * image and background the view already had.
 */
package com.priritia.makewords.edit.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R
import com.priritia.makewords.bmob.OthersResInfo

class MaterialChooseAdapter (layoutResId: Int,
                             data: MutableList<OthersResInfo>?) : BaseQuickAdapter<OthersResInfo, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: OthersResInfo) {
        // Cancels a remote load still pending on this recycled view, so it cannot land on a fixed
        // tile later; the remote branch starts its own.
        Glide.clear(helper.getView<ImageView>(R.id.iv_edit_bg))
        when (helper.adapterPosition) {
            0 -> {}
            1 -> {
                // Each branch sets scale type, image and background itself because a recycled view
                // keeps the previous row's values.
                helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_INSIDE
                helper.setImageResource(R.id.iv_edit_bg, 0)
                helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.icon_add_photo_white)
            }
            2 -> {
                helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_CROP
                helper.setImageResource(R.id.iv_edit_bg, R.drawable.mt_edit_normal)
                helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
            }
            else -> {
                // No fitCenter transform is applied here, unlike in the other remote loads, so the
                // CENTER_CROP scale type decides how the bitmap fills the tile.
                helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(context).load("http://www.stroke-assets.example/app/strokes/" + item.uri)
                        .asBitmap()
                        .error(R.drawable.icon_error)
                        .placeholder(R.drawable.icon_placeholder)
                        .into(helper.getView<ImageView>(R.id.iv_edit_bg))
                helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
            }
        }
    }
}
