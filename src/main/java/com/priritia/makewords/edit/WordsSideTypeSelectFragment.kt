/*
 * Shows a five-column grid at two levels. Level 0 lists the stroke types for the stroke count
 * passed in the "position" argument. Level 1 lists the entries for one count and key, with a
 * "back" entry at the front. Each level reads the Room cache first. When the cache is empty it
 * queries the network with RxJava, shows the result and writes each item back to Room. typeList is
 * shared with the adapter, so every load clears or fills it and then calls notifyDataSetChanged.
 */
package com.priritia.makewords.edit

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.bmob.BmobStrokeCountTypeRoom
import com.priritia.makewords.bmob.UriCallback
import com.priritia.makewords.bmob.WordsSideInfo
import com.priritia.makewords.bmob.WordsSideRoom
import com.priritia.makewords.edit.adapter.NetWordsSideAdapter
import com.priritia.makewords.net.ApiFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @描述       笔画选择
 */
class WordsSideTypeSelectFragment : BaseFragment() {
    private lateinit var rvList: RecyclerView
    var typeList: MutableList<UriCallback> = mutableListOf()
    lateinit var wordsAdapter: NetWordsSideAdapter
    var onWordsSideSelectListener: OnWordsSideSelectListener? = null

    override fun initView(view: View) {
        super.initView(view)
        rvList = view.findViewById(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(requireContext(), 5)
        // The "position" argument must be present as an Int; the unchecked cast fails otherwise.
        val position = arguments?.get("position") as Int
        wordsAdapter = NetWordsSideAdapter(R.layout.item_words_side_type_select, typeList, position)
        rvList.adapter = wordsAdapter
    }

    override fun initListener() {
        super.initListener()
        wordsAdapter.onWordsSideSelectListener = object : NetWordsSideAdapter.OnWordsSideSelectListener {
            override fun onWordsSideTypeSelect(strokeCount: Int, wordsSideKey: String) {
                // Choosing a type switches to level 1 for that stroke count and key.
                resetData(1, strokeCount, wordsSideKey)
            }

            override fun onWordsSideSelect(uri: String) {
                onWordsSideSelectListener?.onWordsSideSelect(uri)
            }

            // Going back ignores count and reloads level 0 for this fragment's own position.
            override fun onBackClick(count: Int) {
                resetData(0, 0, "")
            }
        }
    }

    override fun initData() {
        super.initData()
        resetData(0, 0, "")
    }

    /**
     * type 0 loads the type list for the page's position, and any other value loads the entries
     * for count and strokeKey.
     */
    private fun resetData(type: Int, count: Int, strokeKey: String) {
        // The adapter's display mode is switched first, before the new rows are loaded.
        wordsAdapter.setShowWordsSideType(type)
        if (type == 0) {
            val position = arguments?.get("position") as Int
            val dbArr = MyApplication.mAppDatabase.wordsSideType.getWordsSideTypeByCount(position)
            // A null or empty cache result falls through to the network request.
            if (null != dbArr && dbArr.isNotEmpty()) {
                typeList.clear()
                for (room in dbArr) {
                    val bean = WordsSideInfo()
                    bean.count = room.count
                    bean.uri = room.uri
                    bean.remark = room.remark
                    bean.wordsSideKey = room.wordsSideKey
                    typeList.add(bean)
                }
                wordsAdapter.notifyDataSetChanged()
                return
            }
            // The request runs on a new thread, and its result is delivered on the main thread,
            // where typeList and the adapter are updated.
            val observable = ApiFactory.getMwApi().queryStrokeTypeByCount(position)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({
                // An empty response leaves the previously shown list untouched and caches nothing.
                if (it.data.size > 0) {
                    typeList.clear()
                    typeList.addAll(it.data)
                    wordsAdapter.notifyDataSetChanged()
                    // The fetched types are cached, so the next level-0 load for the same position
                    // is served from Room.
                    for (bean in it.data) {
                        val data = BmobStrokeCountTypeRoom()
                        data.uri = bean.uri
                        data.count = bean.count
                        data.remark = bean.remark
                        data.wordsSideKey = bean.wordsSideKey
                        MyApplication.mAppDatabase.wordsSideType.insertWordsSideType(data)
                    }
                }
            }, {
                // On any request error, a message is shown and the list is left as it was.
                onShowRemind("请求出错！")
            })
            return
        }
        val dbArr = MyApplication.mAppDatabase.wordsSide.getWordsSide(count, strokeKey)
        if (null != dbArr && dbArr.isNotEmpty()) {
            typeList.clear()
            val backBean = WordsSideInfo()
            // The "back" entry carries only a uri and always sits at index 0, ahead of the cached
            // entries.
            backBean.uri = "back"
            typeList.clear()
            typeList.add(backBean)
            for (room in dbArr) {
                val bean = WordsSideInfo()
                bean.count = room.count
                bean.uri = room.uri
                bean.remark = room.remark
                bean.wordsSideKey = room.wordsSideKey
                typeList.add(bean)
            }
            wordsAdapter.notifyDataSetChanged()
            return
        }
        val observable = ApiFactory.getMwApi().queryWordsSideByCountAndKey(count, strokeKey)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // Unlike level 0, there is no size check here, so an empty response still replaces the
        // list with just the "back" entry.
        observable.subscribe({
            val backBean = WordsSideInfo()
            backBean.uri = "back"
            typeList.clear()
            typeList.add(backBean)
            typeList.addAll(it.data)
            wordsAdapter.notifyDataSetChanged()
            // Each fetched entry is stored in Room so the next lookup for the same count and key
            // skips the network.
            for (bean in it.data) {
                val data = WordsSideRoom()
                data.uri = bean.uri
                data.count = bean.count
                data.remark = bean.remark
                data.wordsSideKey = bean.wordsSideKey
                MyApplication.mAppDatabase.wordsSide.insertWordsSide(data)
            }
        }, {
            onShowRemind("请求出错！")
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_words_side_select
    }
    interface OnWordsSideSelectListener {
        fun onWordsSideTypeCountClicked(strokeCount: Int, wordsSideKey: String)
        fun onWordsSideSelect(uri: String)
    }
}
