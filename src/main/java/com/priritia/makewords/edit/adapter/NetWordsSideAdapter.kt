/*
 * Shows remote stroke images in one of two modes chosen by showStrokeType. In mode 0 each
 * WordsSideInfo row shows its image and remark, and a tap reports the row's count and key as a
 * category pick. In any other mode the remark is hidden, row 0 becomes a back button and the other
 * rows report a full image path. setShowWordsSideType switches modes and rebinds the list, and
 * every tap goes to onWordsSideSelectListener.
 */
package com.priritia.makewords.edit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R
import com.priritia.makewords.bmob.UriCallback
import com.priritia.makewords.bmob.WordsSideInfo

class NetWordsSideAdapter(
    layout: Int,
    data: MutableList<UriCallback>,
    private var wordsSideCount: Int
) :
    BaseQuickAdapter<UriCallback, BaseViewHolder>(layout, data) {

    private var strokeList: List<UriCallback>? = null
    private var showStrokeType = 0
    /**
     * Receives every tap; while it is null, taps are ignored.
     */
    var onWordsSideSelectListener: OnWordsSideSelectListener? = null

    override fun convert(holder: BaseViewHolder, item: UriCallback) {
        val ivStroke = holder.getView<ImageView>(R.id.iv_stroke)
        val tvRemark = holder.getView<TextView>(R.id.tv_remark)
        // Mode 0 is the category list, and a row is bound only if its item is a WordsSideInfo.
        if (showStrokeType == 0) {
            tvRemark.visibility = View.VISIBLE
            if (item is WordsSideInfo) {
                item.run {
                    setRes(ivStroke, tvRemark, uri, remark)
                }
                ivStroke.setOnClickListener {
                    if (onWordsSideSelectListener != null) {
                        item.run {
                            // wordsSideKey is asserted non-null with !!, so tapping a row whose
                            // key is null throws.
                            onWordsSideSelectListener?.onWordsSideTypeSelect(count, wordsSideKey!!);
                        }
                    }
                }
            }
        } else {
            tvRemark.visibility = View.GONE
            //如果位置是0
            if (holder.adapterPosition == 0) {
                // The back icon is set before the type check, so in this mode row 0 shows it even
                // when its item is not a WordsSideInfo.
                ivStroke.setImageResource(R.drawable.icon_stroke_back)
            }
            if (item is WordsSideInfo) {
                if (holder.adapterPosition == 0) {
                    ivStroke.setOnClickListener {
                        if (onWordsSideSelectListener != null) {
                            item.run {
                                // The back tap passes the count of the row-0 item.
                                onWordsSideSelectListener?.onBackClick(count);
                            }
                        }
                    }
                } else {
                    item.run {
                        setRes(ivStroke, tvRemark, uri, remark)
                    }
                    ivStroke.setOnClickListener {
                        if (onWordsSideSelectListener != null) {
                            // The path is rebuilt at tap time from the same base as setRes, so the
                            // listener gets the full address of the image shown rather than the
                            // bare uri.
                            val path = "http://www.strokes.example/makewords/strokes/" +
                                    item.uri
                            onWordsSideSelectListener?.onWordsSideSelect(path)
                        }
                    }
                }

            }
        }
    }

    private fun setRes(
        ivStroke: ImageView,
        tvRemark: TextView,
        uri: String?,
        remark: String?
    ) {
        tvRemark.text = remark

        // A null uri is written into the template as the text null.
        val path = "http://www.strokes.example/makewords/strokes/$uri"
        // Glide shows the placeholder while loading and the error drawable if the load fails,
        // fitting the bitmap inside the view.
        Glide.with(context)
            .load(path)
            .asBitmap()
            .error(R.drawable.icon_error)
            .placeholder(R.drawable.icon_placeholder)
            .fitCenter()
            .into(ivStroke)
    }

    //大小是否显示小类：点击了小类显示小类下的图片，没有点击显示小类
    fun setShowWordsSideType(type: Int) {
        this.showStrokeType = type
        // Every row is rebound because each row's layout and click target depend on the mode.
        notifyDataSetChanged()
    }

    interface OnWordsSideSelectListener {
        fun onWordsSideSelect(uri: String)
        fun onWordsSideTypeSelect(strokeCount: Int, wordsSideKey: String)
        fun onBackClick(count: Int)
    }
}
