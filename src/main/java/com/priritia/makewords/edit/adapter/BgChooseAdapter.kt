/*
 * Binds background choices into a quick-adapter grid, and the bgType field picks one of two modes.
 * In mode 0, the first three positions are fixed tiles: add-photo, plain white and transparent.
 * Later positions in mode 0 load a remote bitmap whose address is a fixed prefix plus the item's
 * uri. In any other mode, every position loads remotely and the vip flag is shown. bgType is read
 * only when a row binds, so changing it affects rows bound afterwards unless the list is
 * refreshed.
 */
package com.priritia.makewords.edit.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R
import com.priritia.makewords.bmob.OthersResInfo

class BgChooseAdapter (layoutResId: Int,
                       data: MutableList<OthersResInfo>?) : BaseQuickAdapter<OthersResInfo, BaseViewHolder>(layoutResId, data){
    /**
     * Mode switch: 0 means fixed tiles at positions 0 to 2, and any other value means every row is
     * remote with the vip flag visible.
     */
    var bgType: Int = 0

    override fun convert(helper: BaseViewHolder, item: OthersResInfo) {
        if (bgType == 0) {
            helper.setGone(R.id.iv_vip_flag, true)
            // Scale type is set on every bind because a recycled view keeps whatever the previous
            // row set; position 0 gets CENTER_INSIDE and every other position gets CENTER_CROP.
            if (helper.adapterPosition == 0) {//相册图片
                helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // Cancels a remote load still pending on this recycled view, so it cannot land on a
            // fixed entry later; the remote branch starts its own.
            Glide.clear(helper.getView<ImageView>(R.id.iv_edit_bg))
            when (helper.adapterPosition) {
                0 -> {//照片
                    // The image is reset to 0 so a bitmap left from a remote row does not cover
                    // the add-photo background.
                    helper.setImageResource(R.id.iv_edit_bg, 0)
                    helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.icon_add_photo_white)
                }
                1 -> {
                    helper.setImageResource(R.id.iv_edit_bg, 0)
                    helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
                }
                2 -> {
                    helper.setImageResource(R.id.iv_edit_bg, R.drawable.bg_edit_transparent_des)
                    helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
                }
                else -> {
                    // The placeholder shows until the bitmap arrives, and the error icon replaces
                    // it if the load fails; the white rounded background is set right after the
                    // load starts.
                    Glide.with(context).load("http://www.stroke-assets.example/app/strokes/" + item.uri)
                            .asBitmap()
                            .error(R.drawable.icon_error)
                            .placeholder(R.drawable.icon_placeholder)
                            .fitCenter()
                            .into(helper.getView<ImageView>(R.id.iv_edit_bg))
                    helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
                }
            }
        } else {
            // setGone(false) makes the vip flag visible; positions 0 to 2 are not special in this
            // mode, so they load remotely like the rest.
            helper.setGone(R.id.iv_vip_flag, false)
            helper.getView<ImageView>(R.id.iv_edit_bg).scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(context).load("http://www.stroke-assets.example/app/strokes/" + item.uri)
                    .asBitmap()
                    .error(R.drawable.icon_error)
                    .placeholder(R.drawable.icon_placeholder)
                    .fitCenter()
                    .into(helper.getView<ImageView>(R.id.iv_edit_bg))
            helper.setBackgroundResource(R.id.iv_edit_bg, R.drawable.shape_fill_white_6_round)
        }
    }
}
