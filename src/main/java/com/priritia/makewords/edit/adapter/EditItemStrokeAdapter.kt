/*
 * Shows one row per SingleTouchView in viewList, with the view's image, a check box and a
 * visibility toggle, and reports changes through two listeners. The adapter only reads each view's
 * uri, isChecked and visibility and never writes them back. Later binds show whatever the views
 * hold, so listeners must update the views to keep the rows in step. The tag on the visibility
 * icon holds its current drawable id and serves as that row's on/off state.
 */
package com.priritia.makewords.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.priritia.makewords.R
import com.priritia.makewords.views.SingleTouchView

class EditItemStrokeAdapter(private var context: Context?,
                            private var viewList: ArrayList<SingleTouchView>) : RecyclerView.Adapter<EditItemStrokeAdapter.StrokeItemViewHolder>() {
    var onItemStatusChangeListener: OnItemStatusChangeListener? = null
    var onItemCheckedChangeListener: OnItemCheckedChangeListener? = null

    class StrokeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStrokeNo: TextView? = itemView.findViewById(R.id.tv_stroke_no)
        var ivStroke: ImageView? = itemView.findViewById(R.id.iv_stroke)
        var cbEdit: CheckBox? = itemView.findViewById(R.id.cb_edit)
        var ivVisibility: ImageView? = itemView.findViewById(R.id.iv_visibility)
        var ivItemDelete: ImageView? = itemView.findViewById(R.id.iv_item_delete)

        init {
            // Every new holder starts in the visible state; onBindViewHolder then sets the actual
            // state from the view.
            ivVisibility?.setImageResource(R.drawable.icon_eyes_visible)
            ivVisibility?.tag = R.drawable.icon_eyes_visible
        }
    }

    interface OnItemStatusChangeListener {
        fun onItemDeleteClicked(position: Int)
        fun onItemVisibleChanged(position: Int, visible: Boolean)
    }

    interface OnItemCheckedChangeListener {
        fun onItemCheckedChange(position: Int, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stroke_edit_view, parent, false)
        return StrokeItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: StrokeItemViewHolder, position: Int) {
        //加载图片
        Glide.with(context).load(viewList[position].uri).into(holder.ivStroke)
        holder.cbEdit?.let { cbEdit ->
            cbEdit.isChecked = viewList[position].isChecked
            // The check box has already toggled by the time this click listener runs, so isChecked
            // is the new state.
            cbEdit.setOnClickListener {
                onItemCheckedChangeListener?.onItemCheckedChange(position, cbEdit.isChecked)
            }
        }

        if (viewList[position].visibility == View.VISIBLE) {
            holder.ivVisibility?.setImageResource(R.drawable.icon_eyes_visible)
            holder.ivVisibility?.tag = R.drawable.icon_eyes_visible
        } else {
            holder.ivVisibility?.setImageResource(R.drawable.icon_eyes_invisible)
            holder.ivVisibility?.tag = R.drawable.icon_eyes_invisible
        }
        //删除笔画监听
        holder.ivItemDelete?.setOnClickListener {
            // Every listener here reports the position captured at this bind, so a row whose index
            // changes still reports the old index until it is bound again.
            onItemStatusChangeListener?.onItemDeleteClicked(position)
        }
        //显示隐藏笔画监听
        holder.ivVisibility?.setOnClickListener { v ->
            val imgId = if (v.tag == R.drawable.icon_eyes_visible) R.drawable.icon_eyes_invisible else
                    R.drawable.icon_eyes_visible
            (v as ImageView).setImageResource(imgId)
            v.tag = imgId
            onItemStatusChangeListener?.onItemVisibleChanged(position,
                holder.ivVisibility?.tag ==
                            R.drawable.icon_eyes_visible)
        }
    }

    override fun getItemCount(): Int {
        return viewList.size
    }
}
