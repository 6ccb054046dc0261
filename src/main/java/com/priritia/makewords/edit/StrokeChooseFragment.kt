/*
 * Shows a five-column grid of strokes of one type and reports a tapped stroke as a remote address
 * plus a flag. The type comes from the fragment arguments. initData fills resList from the local
 * database, or, when the database has nothing for that type, from the network and then caches the
 * reply. The adapter reads resList directly, so each refill is followed by notifyDataSetChanged.
 */
package com.priritia.makewords.edit

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.bmob.NormalStrokeInfo
import com.priritia.makewords.bmob.NormalStrokeRoom
import com.priritia.makewords.edit.adapter.NetStrokeAdapter
import com.priritia.makewords.net.ApiFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StrokeChooseFragment : BaseFragment() {
    /**
     * Stays 0 when there are no arguments or no "type" key. It decides both the database and
     * network queries and the flag sent on a tap.
     */
    var type = 0
    var resList = ArrayList<NormalStrokeInfo>()
    private var onStrokeChooseListener: OnStrokeChooseListener? = null
    lateinit var rvList: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_stroke_choose
    }

    override fun initView(view: View) {
        super.initView(view)
        rvList = view.findViewById(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(context, 5)
        // The adapter is made only when context is non-null; otherwise rvList has no adapter and
        // the click listener below is never attached.
        rvList.adapter = context?.let { NetStrokeAdapter(it, resList) }
        arguments?.let {
            type = it.getInt("type", 0)
        }
        (rvList.adapter as NetStrokeAdapter?)?.onStrokeSelectListener = object :
            NetStrokeAdapter.OnStrokeItemClickListener {
            override fun onStrokeItemClicked(position: Int) {
                // The flag is true only for types 0, 1 and 2, and false for any other type.
                onStrokeChooseListener?.onStrokeChoosed(
                    "http://res.example/makewords/strokes/${resList[position].uri}",
                    type == 0 || type == 1 || type == 2
                )
            }

        }
    }

    override fun initData() {
        super.initData()
        val normalResList =
            MyApplication.mAppDatabase.normalStroke.getNormalStrokeByType(type)
        // A null or empty cache for this type triggers a fetch on a new thread, with the reply
        // handled on the main thread.
        if (normalResList == null || normalResList.isEmpty()) {
            ApiFactory.getMwApi().queryNormalStrokeByType(type)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ normalStrokeBean ->
                    if (normalStrokeBean.data.size > 0) {
                        // An empty reply leaves the current list untouched and caches nothing.
                        resList.clear()
                        resList.addAll(normalStrokeBean.data)
                        rvList.adapter?.notifyDataSetChanged()
                        // Each entry is stored with only uri and type, the only two fields the
                        // database branch reads back.
                        normalStrokeBean.data.forEach { info ->
                            MyApplication.mAppDatabase.normalStroke.insertNormalStroke(
                                NormalStrokeRoom().apply {
                                    this.uri = info.uri
                                    this.type = info.type
                                })
                        }
                    }
                }, {
                    // On error a message is shown and the grid keeps its current content.
                    onShowRemind("请求出错！")
                })
        } else {
            // Cached rows are copied into new info objects, so the adapter always works on
            // NormalStrokeInfo items.
            resList.clear()
            normalResList.forEach {
                resList.add(NormalStrokeInfo().apply {
                    this.type = it.type
                    this.uri = it.uri
                })
            }
            rvList.adapter?.notifyDataSetChanged()
        }
    }

    fun setOnStrokeChooseListener(onStrokeChooseListener: OnStrokeChooseListener) {
        this.onStrokeChooseListener = onStrokeChooseListener
    }

    interface OnStrokeChooseListener {
        fun onStrokeChoosed(uri: String, isElement: Boolean)
    }
}
