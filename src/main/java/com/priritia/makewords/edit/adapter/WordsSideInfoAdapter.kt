/*
 * Shows a list of image sources in a RecyclerView, loading each with Glide, and reports the tapped
 * index to onStrokeSelectListener.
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

class WordsSideInfoAdapter(context: Context, var resList: List<String>) :
    RecyclerView.Adapter<WordsSideInfoAdapter.StrokeViewHolder>() {

    var context: Context? = context
    var onStrokeSelectListener: OnStrokeItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_words_side_info, parent, false)
        return StrokeViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count follows resList; after resList is replaced, rows change only once the adapter
        // is notified.
        return resList.size
    }

    override fun onBindViewHolder(holder: StrokeViewHolder, position: Int) {
        // If context is null the image is skipped, but the tap listener is still set.
        context?.let {
            holder.ivStroke?.let { ivStroke ->  Glide.with(it).load(resList[position]).into(ivStroke) }
        }
        holder.ivStroke?.setOnClickListener{
            // The position is captured at bind time and is an index into resList.
            onStrokeSelectListener?.onStrokeItemClicked(position)
        }
    }

    class StrokeViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Null if the layout has no iv_word_side view, in which case the row loads nothing and
         * takes no taps.
         */
        var ivStroke: ImageView? = view.findViewById(R.id.iv_word_side)
    }

    interface OnStrokeItemClickListener{
        fun onStrokeItemClicked(position: Int)
    }

}
