/*
 * Shows one question and its answer. initView reads the question text and id from the launching
 * intent. initData then fetches the answer by that id on a new thread and renders it as markdown
 * into the answer view on the main thread. The subscription is kept so that onDestroy can dispose
 * of it and clear the rich-text binding.
 */
package com.priritia.makewords.feedback

import android.widget.TextView
import com.priritia.makewords.BaseActivity
import com.priritia.makewords.R
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.views.CommonTitleView
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.RichType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AnswerActivity : BaseActivity() {

  /**
   * Replaced by the intent's question_id extra; 1 is used when that extra is absent.
   */
  private var id: Int = 1
  private lateinit var tvAnswer: TextView
  /**
   * Rendered as-is when the response has no entries; otherwise it is overwritten by the first
   * entry's answer.
   */
  private var answer: String = "加载失败！！！"
  private var subscribe: Disposable? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_answer
  }

  override fun initView() {
    super.initView()
    RichText.initCacheDir(this)

    val question = intent.getStringExtra("question")
    findViewById<TextView>(R.id.tv_question).text = question
    id = intent.getIntExtra("question_id", 1)
    tvAnswer = findViewById<TextView>(R.id.tv_answer)
  }

  override fun initListener() {
    super.initListener()
    findViewById<CommonTitleView>(R.id.ctv_title).setOnCommonTitleBackClickListener {
      onFinish()
    }
  }

  override fun initData() {
    super.initData()
    onShowLoading()
    subscribe = ApiFactory.getMwApi().queryQuestionById(id)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Only the first returned entry is used; if there are none, the default message above is
        // shown.
        if (it.data.size > 0) {
          answer = it.data[0].answer!!
        }
        RichText.from(answer)
          .type(RichType.markdown)
          .bind(this)
          .into(tvAnswer)

        onDismissLoading()
      }, {
        onShowRemind("加载出错" + it.message)
        onDismissLoading()
      })
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing stops a still-pending response from being delivered after the activity is
    // destroyed.
    subscribe?.dispose()
    RichText.clear(this)
  }
}
