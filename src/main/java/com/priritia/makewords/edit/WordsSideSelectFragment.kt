/*
 * Shows a two-column grid backed by WordsSideInfoAdapter, which is bound to the fragment's
 * resList.
 */
package com.priritia.makewords.edit

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.R
import com.priritia.makewords.edit.adapter.WordsSideInfoAdapter

/**
 * @描述       笔画选择
 */
class WordsSideSelectFragment : BaseFragment() {
    /**
     * The adapter holds this same list instance, so changes to it followed by a notify call show
     * up in the grid.
     */
    private val resList: MutableList<String> = mutableListOf()
    private lateinit var adapter: WordsSideInfoAdapter

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            GridLayoutManager(activity, 2)

        adapter = WordsSideInfoAdapter(requireContext(), resList)
        view.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun initData() {
        super.initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_words_side_select
    }
}
