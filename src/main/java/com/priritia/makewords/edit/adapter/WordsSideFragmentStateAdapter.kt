/*
 * Supplies ViewPager2 pages: page 0 is a CustomStrokeSelectFragment and every later page is a
 * WordsSideTypeSelectFragment. Each fragment gets its own listener object that forwards its events
 * to the adapter's single onWordsSideOpListener, so the host receives picks from all pages in one
 * place. The page count is whatever size holds.
 */
package com.priritia.makewords.edit.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.edit.CustomStrokeSelectFragment
import com.priritia.makewords.edit.WordsSideTypeSelectFragment

class WordsSideFragmentStateAdapter(fragment: Fragment, var size: Int) :
    FragmentStateAdapter(
        fragment
    ) {

    /**
     * Read when each event fires rather than when the fragment is created, so it can be assigned
     * after pages exist; while it is null, events are dropped.
     */
    var onWordsSideOpListener: OnWordsSideOpListener? = null

    override fun getItemCount(): Int {
        return size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment?
        if (position == 0) {
            //自定义笔画
            fragment = CustomStrokeSelectFragment()
            fragment.onWordsSideOpListener = object : CustomStrokeSelectFragment.OnWordsSideOpListener {
                override fun onWordsSideSelected(uri: String) {
                    onWordsSideOpListener?.onWordsSideSelect(uri)
                }

                override fun onCustomStrokeAdd() {
                    onWordsSideOpListener?.onCustomWordsSideAdd()
                }

                override fun onItemLongClicked(uri: String, fragment: BaseFragment) {
                    // Passes the long-pressed fragment through unchanged.
                    onWordsSideOpListener?.onItemLongClicked(uri, fragment)
                }
            }
        } else {
            //偏旁笔画
            fragment = WordsSideTypeSelectFragment()
            val bundle = Bundle()
            // The argument is one more than the pager index, so page 1 receives 2 and page 3
            // receives 4.
            bundle.putInt("position", position + 1)
            fragment.arguments = bundle
            fragment.onWordsSideSelectListener = object : WordsSideTypeSelectFragment.OnWordsSideSelectListener{
                override fun onWordsSideSelect(uri: String) {
                    onWordsSideOpListener?.onWordsSideSelect(uri)
                }

                override fun onWordsSideTypeCountClicked(
                    wordsSideCount: Int,
                    wordsSideRemark: String
                ) {
                    // Count and remark are forwarded under the host's method name
                    // onWordsSideCountTypeClicked.
                    onWordsSideOpListener?.onWordsSideCountTypeClicked(wordsSideCount, wordsSideRemark)
                }

            }
        }
        return fragment
    }

    interface OnWordsSideOpListener {
        fun onWordsSideSelect(uri: String)
        fun onCustomWordsSideAdd()
        fun onWordsSideCountTypeClicked(
            wordsSideCount: Int,
            wordsSideRemark: String
        )
        fun onItemLongClicked(uri: String, fragment: BaseFragment)
    }
}
