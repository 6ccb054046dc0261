/*
 * Binds each VipPriceBean to a price card in a BaseQuickAdapter list. The current and original
 * prices are shown from hundredth units, the original is struck through, and the card border
 * follows the bean's selected flag.
 */
package com.priritia.makewords.personal

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R
import com.priritia.makewords.bmob.VipPriceBean

class PriceAdapter(
    layoutId: Int,
    data: MutableList<VipPriceBean>
) :
    BaseQuickAdapter<VipPriceBean, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, bean: VipPriceBean) {
        // Prices are stored in hundredths. For example, 1990 becomes 19.9 as a Float and shows as
        // ￥19.9.
        holder.setText(R.id.tv_price, "￥" + bean.price.toFloat() / 100f)
        holder.setText(R.id.tv_price_origin, "￥" + bean.oldPrice.toFloat() / 100f)
        holder.setText(R.id.tv_time_des, bean.des)

        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val spannableString = SpannableString(tvPrice.text.toString())
        // Shrinks only the first character, the ￥ sign, to 60% of the text size.
        spannableString.setSpan(
            RelativeSizeSpan(0.6f),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvPrice.text = spannableString
        holder.getView<TextView>(R.id.tv_price_origin).paint.isAntiAlias = true
        // OR keeps the existing paint flags while adding the strike-through.
        holder.getView<TextView>(R.id.tv_price_origin).paint.flags =
            holder.getView<TextView>(R.id.tv_price_origin).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The background is set on every bind, so a recycled card never keeps a previous item's
        // selection border.
        holder.itemView.background =
            if (bean.selected) ContextCompat.getDrawable(
                context,
                R.drawable.selector_stroke_orange_6
            ) else ContextCompat.getDrawable(context, R.drawable.selector_stroke_gray_6)
    }
}
