/*
 * Lists the user's own strokes behind an extra leading add tile, so adapter position p shows
 * resList[p - 1]. Plain clicks and long clicks are forwarded to onStrokeSelectListener, and
 * nothing happens while no listener is set.
 */
package com.priritia.makewords.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priritia.makewords.R

class CustomStrokeAdapter (var context: Context,
                           var resList: ArrayList<String>) : RecyclerView.Adapter<CustomStrokeAdapter.StrokeViewHolder>() {
    var onStrokeSelectListener: OnStrokeItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stroke_select, parent, false)
        return StrokeViewHolder(view)
    }

    /**
     * Stroke callbacks receive the resList entry itself rather than a position, and the add tile
     * has its own callback.
     */
    interface OnStrokeItemClickListener {
        fun onStrokeItemClicked(uri: String)
        fun onItemLongClicked(uri: String)
        fun onAddCustomStrokeClicked()
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the add tile: a resList of 3 gives 4 rows, and row 2 shows
        // resList[1].
        return resList.size+1
    }

    override fun onBindViewHolder(holder: StrokeViewHolder, position: Int) {
        if (position == 0) {//添加新笔画
            holder.ivStroke?.apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(0)
                setBackgroundResource(R.drawable.icon_add_photo_white)
                // Cancels any load started while this view held a stroke row, so that load cannot
                // replace the add icon later.
                Glide.clear(this)
                setOnClickListener {
                    onStrokeSelectListener?.onAddCustomStrokeClicked()
                }
                // Clears a long-click listener left from a stroke row, because the add tile reacts
                // only to plain clicks.
                setOnLongClickListener(null)
            }
        } else {//加载自定义笔画
            holder.ivStroke?.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.drawable.shape_fill_white_6_round)
                // Memory and disk caches are both skipped, so every bind reads the entry again
                // instead of reusing a cached bitmap.
                Glide.with(this@CustomStrokeAdapter.context).load(resList[position - 1])
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不走Glide缓存
                        .into(this)
                // The lambda captures position from this bind, so the entry it reports is the one
                // at that index when the row was last bound.
                setOnClickListener {
                    onStrokeSelectListener?.onStrokeItemClicked(resList[position -1])
                }

                setOnLongClickListener {
                    onStrokeSelectListener?.onItemLongClicked(resList[position - 1])
                    true
                }
            }
        }
    }

    class StrokeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivStroke: ImageView? = view.findViewById(R.id.iv_stroke)
    }
}
