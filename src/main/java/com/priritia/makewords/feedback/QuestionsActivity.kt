/*
 * Lists questions fetched from the server and opens the answer screen for a tapped one. initView
 * connects a RecyclerView to an adapter backed by dataList. initData refills that list on each
 * load, and pull-to-refresh simply calls initData again. Tapping a row passes its id and question
 * text to AnswerActivity. The feedback button and the title's submit action both open
 * FeedbackActivity.
 */
package com.priritia.makewords.feedback

import android.content.Intent
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.priritia.makewords.BaseActivity
import com.priritia.makewords.R
import com.priritia.makewords.bmob.QuestionInfo
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.views.CommonTitleView
import com.priritia.makewords.views.EasyItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuestionsActivity : BaseActivity() {

  private lateinit var ctvTitle: CommonTitleView
  private lateinit var rvList: RecyclerView
  private lateinit var btnFeedback: Button
  private lateinit var srfRefresh: SwipeRefreshLayout
  private lateinit var adapter: QuestionAdapter
  /**
   * The adapter holds this same list, so it is cleared and refilled in place rather than
   * reassigned, keeping the adapter's reference current.
   */
  private val dataList = mutableListOf<QuestionInfo>()

  override fun getLayoutId(): Int {
    return R.layout.activity_questions
  }

  override fun initView() {
    super.initView()
    this.ctvTitle = findViewById(R.id.ctv_title)
    this.btnFeedback = findViewById(R.id.btn_feedback)
    this.srfRefresh = findViewById(R.id.srf_refresh)
    this.rvList = findViewById(R.id.rv_list)
    this.rvList.layoutManager = LinearLayoutManager(this)
    adapter = QuestionAdapter(R.layout.item_questions, dataList)
    this.rvList.adapter = adapter
    this.rvList.addItemDecoration(EasyItemDecoration.Builder()
      .setColor(ContextCompat.getColor(this, R.color.divider_normal_color))
      .setDividerHeight(2)
      .setContainFirst(false)
      .setContainLast(false)
      .build()
    )
    this.btnFeedback.setOnClickListener {
      startActivity(Intent(this, FeedbackActivity::class.java))
    }
  }

  override fun initListener() {
    super.initListener()
    this.ctvTitle.setOnCommonTitleBackClickListener {
      onFinish()
    }
    this.ctvTitle.setOnCommonTitleTxSubmitClickListener {
      startActivity(Intent(this, FeedbackActivity::class.java))
    }
    this.srfRefresh.setOnRefreshListener {
      // Refreshing reuses the full load, which also shows the loading indicator and turns the
      // spinner off when it finishes.
      initData()
    }

    adapter.setOnItemClickListener { _, _, position ->
      val intent = Intent(this, AnswerActivity::class.java)
      // These extra keys, question_id and question, are the ones AnswerActivity reads.
      intent.putExtra("question_id", dataList[position].id)
      intent.putExtra("question", dataList[position].question)
      startActivity(intent)
    }
  }

  override fun initData() {
    super.initData()
    onShowLoading()
    ApiFactory.getMwApi().queryQuestion()
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Clearing first keeps a refresh from appending duplicates to the earlier results.
        dataList.clear()
        dataList.addAll(it.data)
        adapter.notifyDataSetChanged()
        if (dataList.size == 0) {
          // An empty result shows the empty layout.
          adapter.setEmptyView(R.layout.view_empty)
        }
        // The spinner is stopped on both success and error, so the user can pull to refresh again.
        this.srfRefresh.isRefreshing = false
        onDismissLoading()
      }, {
        // On error, dataList is left untouched, so the previously shown rows remain.
        onShowRemind("加载出错" + it.message)
        this.srfRefresh.isRefreshing = false
        onDismissLoading()
      })
  }
}
