/*
 * Shows remote strokes, one row per NormalStrokeInfo, each loaded as a bitmap from a fixed prefix
 * plus its uri, with placeholder and error icons. A click reports only the row position, which
 * leaves the receiver to map it back to resList.
 */
package com.priritia.makewords.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.priritia.makewords.R
import com.priritia.makewords.bmob.NormalStrokeInfo

class NetStrokeAdapter (context: Context,
                        var resList: List<NormalStrokeInfo>) : RecyclerView.Adapter<NetStrokeAdapter.StrokeViewHolder>() {
    /**
     * Nullable: when it is null, binding skips the image load but still sets the click listener.
     */
    var context: Context? = context
    var onStrokeSelectListener: OnStrokeItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stroke_select, parent, false)
        return StrokeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resList.size
    }

    override fun onBindViewHolder(holder: StrokeViewHolder, position: Int) {
        context?.let { context ->
            holder.ivStroke?.apply {
                Glide.with(context).load("http://www.stroke-assets.example/app/strokes/" + resList[position].uri)
                        .asBitmap()
                        .error(R.drawable.icon_error)
                        .placeholder(R.drawable.icon_placeholder)
                        .fitCenter()
                        .into(this)
            }
        }

        // Position is captured at bind time, so it matches resList only while the list is
        // unchanged or after the row has been bound again.
        holder.ivStroke?.setOnClickListener { onStrokeSelectListener?.onStrokeItemClicked(position) }
    }

    class StrokeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivStroke: ImageView? = view.findViewById(R.id.iv_stroke)
    }

    interface OnStrokeItemClickListener {
        fun onStrokeItemClicked(position: Int)
    }
}
