/*
 * Shows a bottom-anchored dialog with five tabbed pages of stroke pickers and forwards each page's
 * choices to one OnStrokeSelectListener. onCreateView sets up the dialog window, inflates the
 * layout and hands it to initDialog. initDialog builds the tabs, fills the pager through
 * createFragment and keeps tab and page selection in step with two listeners. Page 0 is a
 * WordsSideCountFragment and pages 1 to 4 are StrokeChooseFragment, and each page gets a "type"
 * argument equal to its index minus one. Callbacks read onStrokeSelectListener when each event
 * fires, so events that arrive while it is null are dropped.
 */
package com.priritia.makewords.views.popwindow

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.R
import com.priritia.makewords.edit.CustomStrokeSelectFragment
import com.priritia.makewords.edit.StrokeChooseFragment
import com.priritia.makewords.edit.WordsSideCountFragment
import com.priritia.makewords.views.TabPagerAdapter
import java.io.File

class StrokeSelectDialogFragment : DialogFragment() {

    /**
     * Receives every forwarded selection. It can be set or replaced after the pages exist, because
     * each page callback reads this property at event time.
     */
    var onStrokeSelectListener: OnStrokeSelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog!! expects the fragment to be shown as a dialog. The title feature is requested
        // here, before the inflated view becomes the dialog's content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置无标题
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The attributes are edited on a local reference, and they only take effect when assigned
        // back to the window below.
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置窗口底部
        lp?.gravity = Gravity.BOTTOM
        // 设置窗口动画
        lp?.windowAnimations = R.style.BottomDialogAnimation
        // Reassigning the attributes is what applies the full width, the bottom gravity and the
        // animation.
        dialog?.window?.attributes = lp
        /**不能用null，故用透明色替代*/
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        val view = View.inflate(context, R.layout.dialog_stroke_select, null)
        initDialog(view)
        return view
    }

    private fun initDialog(view: View) {
        val viewTop = view.findViewById<RelativeLayout>(R.id.view_top)
        val tabLayout = view.findViewById<TabLayout>(R.id.tb_layout)
        val viewPager = view.findViewById<ViewPager>(R.id.vp_container)

        context?.run {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.pinkPrimary))
            tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white)
            )
        }

        // The tabs are added in the same order as the pages built below, since both listeners map
        // tab position and page index one-to-one.
        tabLayout.addTab(tabLayout.newTab().setText("偏旁"))
        tabLayout.addTab(tabLayout.newTab().setText("横竖"))
        tabLayout.addTab(tabLayout.newTab().setText("点撇捺"))
        tabLayout.addTab(tabLayout.newTab().setText("折勾"))
        tabLayout.addTab(tabLayout.newTab().setText("元素"))

        // 生成fragment
        val fgList: ArrayList<androidx.fragment.app.Fragment> = arrayListOf()
        // The range is inclusive, so it builds five fragments, one for each tab.
        for (i in 0..4) {
            createFragment(i, fgList)
        }
        // childFragmentManager makes the pages owned by this dialog.
        val adapter = TabPagerAdapter(childFragmentManager, fgList)
        viewPager.adapter = adapter

        // A tap on the top strip closes the dialog.
        viewTop.setOnClickListener {
            dismiss()
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Moving the pager here fires onPageSelected, which selects the tab that is already
            // selected. That call does not fire onTabSelected again, so the sync stops after one
            // round.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    viewPager.setCurrentItem(position, true)
                }
            }

        })

        //页面选择监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Mirrors swipes back onto the tab strip.
            override fun onPageSelected(position: Int) {
                tabLayout.getTabAt(position)?.select()
            }
        })
    }

    private fun createFragment(i: Int, fgList: ArrayList<androidx.fragment.app.Fragment>) {

        // Index 0 gets the side-count page, and every other index gets a stroke list.
        val fragment = when (i) {
            0 -> {
                WordsSideCountFragment()
            }
            else -> {
                StrokeChooseFragment()
            }
        }
        val bundle = Bundle()
        // The type is the index shifted down by one. For example, i=0 gives -1 for the side page,
        // and i=3 gives 2.
        bundle.putInt("type", i - 1) //-1，0，1，2，3
        fragment.arguments = bundle
        if (fragment is StrokeChooseFragment) {
            fragment.setOnStrokeChooseListener(object : StrokeChooseFragment.OnStrokeChooseListener {
                override fun onStrokeChoosed(uri: String, isOpenMaterial: Boolean) {
                    onStrokeSelectListener?.onStrokeSelected(uri, isOpenMaterial)
                }
            })
        } else if (fragment is WordsSideCountFragment) {
            fragment.onStrokeChooseListener = object : WordsSideCountFragment.OnStrokeChooseListener {
                override fun onWordSideTypeClicked(wordsSideCount: Int, wordsSideRemark: String) {
                    onStrokeSelectListener?.onWordsSideTypeSelect(wordsSideCount, wordsSideRemark)
                }

                override fun onStrokeChoosed(uri: String, isOpenMaterial: Boolean) {
                    onStrokeSelectListener?.onStrokeSelected(uri, isOpenMaterial)
                }

                override fun onCustomStrokeAdd() {
                    onStrokeSelectListener?.onCustomStrokeAdd()
                }

                override fun onItemLongClicked(uri: String, fragment: BaseFragment) {
                    // A long press asks for confirmation before deleting a custom stroke file.
                    val dialog = RemindDialog(context)
                    dialog.setMessage("", "确定删除该自定义笔划吗？")
                    dialog.setOnCancelClickListener { d: RemindDialog -> d.dismiss() }
                    dialog.setCancelBtnText("取消")
                    dialog.setOnSureClickListener { d: RemindDialog ->
                        d.dismiss()
                        // The uri is used directly as a file system path.
                        val file = File(uri)
                        // If the file is already gone, nothing happens and no message is shown.
                        if(file.exists()) {
                            val result = file.delete()
                            // The list and adapter are updated only when the calling page is a
                            // CustomStrokeSelectFragment. On a successful delete, the uri is
                            // removed and the adapter refreshed so the item disappears.
                            if(fragment is CustomStrokeSelectFragment) {
                                if(result) {
                                    fragment.onShowRemind("删除成功！")
                                    fragment.customStrokeList.remove(uri)
                                    fragment.customStrokeAdapter.notifyDataSetChanged()
                                }else {
                                    fragment.onShowRemind("删除失败，未找到该笔划文件！")
                                }
                            }
                        }
                    }
                    // The confirmation popup is anchored to this dialog's root view.
                    dialog.showPopupWindow(view)
                }

            }
        }
        // Fragments are appended in call order, so a list index equals its tab position.
        fgList.add(fragment)
    }

    /**
     * 自定义每笔回调接口
     */
    interface OnStrokeSelectListener {
        /**
         * 选择了笔划
         * @param uri
         */
        fun onStrokeSelected(uri: String, isOpenMaterial: Boolean)

        /**
         * 添加自定义笔划
         */
        fun onCustomStrokeAdd()

        /**
         * 选择了那一侧的笔划
         */
        fun onWordsSideTypeSelect(wordsSideCount: Int, wordsSideRemark: String)
    }
}
