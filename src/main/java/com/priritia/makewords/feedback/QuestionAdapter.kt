/*
 * List adapter for QuestionInfo rows: convert writes only the question text into tv_question of
 * the given item layout; the answer is not shown in the row.
 */
package com.priritia.makewords.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.makewords.R
import com.priritia.makewords.bmob.QuestionInfo

class QuestionAdapter(
    layoutResId: Int,
    data: MutableList<QuestionInfo>
) : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: QuestionInfo) {
        holder.setText(R.id.tv_question, item.question)
    }
}
