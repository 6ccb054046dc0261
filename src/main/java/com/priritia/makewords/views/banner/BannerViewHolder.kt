/*
 * Inflates one banner page and shows each page's Int data as a drawable resource in its image;
 * createView must run before onBind, because imageView is lateinit and reading it earlier throws.
 */
package com.priritia.makewords.views.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.priritia.makewords.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerViewHolder : MZViewHolder<Int> {
    lateinit var imageView: ImageView

    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null)
        imageView = view.findViewById<ImageView>(R.id.iv_banner_image)
        return view
    }

    /**
     * A null item leaves whatever image the recycled view already showed.
     */
    override fun onBind(context: Context?, position: Int, data: Int?) {
        // 数据绑定
        if (data != null) {
            imageView.setImageResource(data)
        }
    }
}
