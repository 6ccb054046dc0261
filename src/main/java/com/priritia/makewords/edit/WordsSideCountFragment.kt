/*
 * Shows a pager of stroke pages above a horizontally scrolling radio-button strip and keeps the
 * two in step. Checking a button moves the pager to that button's index. Selecting a page checks
 * the matching button, centers it in the scroll view and recolors every button. Events from the
 * pager's adapter are passed on to onStrokeChooseListener. initListener relies on initView having
 * already set the lateinit adapter and views.
 */
package com.priritia.makewords.edit

import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.R
import com.priritia.makewords.edit.adapter.WordsSideFragmentStateAdapter

/**
 * @描述       笔画选择
 */
class WordsSideCountFragment : BaseFragment() {
    lateinit var adapter: WordsSideFragmentStateAdapter
    lateinit var rgSideCount: RadioGroup
    lateinit var vpContainer: ViewPager2
    lateinit var hsv: HorizontalScrollView
    var onStrokeChooseListener: OnStrokeChooseListener? = null

    override fun initView(view: View) {
        super.initView(view)
        // The pager's pages come from this adapter, which is built with this fragment as host and
        // a count argument of 9.
        adapter = WordsSideFragmentStateAdapter(this, 9)
        rgSideCount = view.findViewById(R.id.rg_side_count)
        vpContainer = view.findViewById(R.id.vp_container)
        vpContainer.adapter = adapter
        hsv = view.findViewById(R.id.hsv_title)
    }

    override fun initListener() {
        super.initListener()
        // Each adapter callback is forwarded unchanged to onStrokeChooseListener, or dropped when
        // that listener is null.
        adapter.onWordsSideOpListener = object : WordsSideFragmentStateAdapter.OnWordsSideOpListener {
            override fun onCustomWordsSideAdd() {
                onStrokeChooseListener?.onCustomStrokeAdd()
            }

            override fun onWordsSideSelect(uri: String) {
                // Picking a single item always reports isOpenMaterial as true.
                onStrokeChooseListener?.onStrokeChoosed(uri, true)
            }

            override fun onWordsSideCountTypeClicked(wordsSideCount: Int, wordsSideRemark: String) {
                onStrokeChooseListener?.onWordSideTypeClicked(wordsSideCount, wordsSideRemark)
            }

            override fun onItemLongClicked(uri: String, fragment: BaseFragment) {
                onStrokeChooseListener?.onItemLongClicked(uri, fragment)
            }
        }
        vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Button index and page index are assumed to match one to one, so page N drives
                // the Nth child of the radio group.
                if (rgSideCount.getChildAt(position) is RadioButton) {
                    (rgSideCount.getChildAt(position) as RadioButton).isChecked = true
                    // Scrolls so the button's center lands at the strip's center: for a child at x
                    // 300 with width 80 in a 400-wide strip, 300 - 200 + 40 = 140.
                    hsv.smoothScrollTo(
                        rgSideCount.getChildAt(position).x.toInt() - hsv.width / 2 + rgSideCount.getChildAt(position).width / 2,
                        0
                    )
                    // Only the checked button gets white text, and all others get the grey color.
                    for (index in 0 until rgSideCount.childCount) {
                        if ((rgSideCount.getChildAt(index) as RadioButton).isChecked) {
                            (rgSideCount.getChildAt(index) as RadioButton).setTextColor(Color.WHITE)
                            continue
                        }
                        (rgSideCount.getChildAt(index) as RadioButton).setTextColor(
                            ContextCompat.getColor(context!!, R.color.color_tx_666666)
                        )
                    }
                }
            }
        })
        // Setting isChecked from onPageSelected also fires this listener, but it asks for the page
        // that is already current, so the two callbacks do not keep triggering each other.
        rgSideCount.setOnCheckedChangeListener { group, checkedId ->
            vpContainer.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_words_side_type
    }

    interface OnStrokeChooseListener {
        fun onStrokeChoosed(uri: String, isOpenMaterial: Boolean)
        fun onWordSideTypeClicked(wordsSideCount: Int, wordsSideRemark: String)
        fun onItemLongClicked(uri: String, fragment: BaseFragment)
        fun onCustomStrokeAdd()
    }
}
