/*
 * Builds a settings sheet that fills the screen width at the bottom edge, with its pages as child
 * fragments in a tabbed ViewPager. editType picks the pages. Types 0 and 1 get background,
 * material and effect pages under three tabs. Type 2 gets only the background page, with a plain
 * title shown instead of the tabs. Each page's choice callback is passed on to the matching
 * listener on this dialog, so callers register their listeners here and not on the pages. The
 * cancel and confirm buttons and the strip above the sheet all just dismiss, and dismissal is
 * passed on to onDismissListener.
 */
package com.priritia.makewords.views.popwindow

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.priritia.makewords.R
import com.priritia.makewords.edit.BgSettingFragment
import com.priritia.makewords.edit.EffectSettingFragment
import com.priritia.makewords.edit.MaterialSettingFragment
import com.priritia.makewords.views.TabPagerAdapter

open class OpusSettingDialogFragment : DialogFragment() {
    private var onMaterialSelectListener: OnMaterialSelectListener? = null
    /**
     * Read only while the view is built, so setEditType must be called before the dialog is shown;
     * changing it later does not rebuild the pages.
     */
    private var editType: Int = 0

    var onBgSelectListener: OnBgSelectListener? = null
    var onEffectChangeListener: OnEffectChangeListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // requestWindowFeature(Window.FEATURE_NO_TITLE)，此方法必须在setContentView()前使用，否者会出错；
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing the decor padding and setting MATCH_PARENT width with BOTTOM gravity turn the
        // window into a full-width bottom sheet; the changed attributes take effect when they are
        // assigned back to the window below.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.windowAnimations = R.style.BottomDialogAnimation //添加动画效果
        dialog?.window?.attributes = layoutParams
        // 设置透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable())

        // 设置布局
        val rootView: View = View.inflate(context, R.layout.dialog_opus_setting, null)

        initDialog(rootView)

        return rootView
    }

    private fun initDialog(rootView: View) {
        val viewTop: View = rootView.findViewById(R.id.view_top)
        val tvZbTitle: TextView = rootView.findViewById(R.id.tvZbTitle)
        val tabLayout: TabLayout = rootView.findViewById(R.id.tb_layout)
        val viewPager: ViewPager = rootView.findViewById(R.id.vp_container)

        val fgList: ArrayList<Fragment> = ArrayList()
        val strList: ArrayList<String> = ArrayList()
        // Any other editType adds no page and no title, which leaves the pager empty.
        when (editType) {
            0, 1 -> {
                tvZbTitle.visibility = View.GONE
                // Indices 0, 1 and 2 give the background, material and effect pages in that order,
                // which matches the order of the three tab titles added next.
                for (index in 0..2) {
                    createFragment(index, fgList)
                }
                strList.add("背景样式")
                strList.add("笔划材质")
                strList.add("显示效果")
            }
            2 -> {
                createFragment(0, fgList)
                strList.add("请选择装饰素材")

                tabLayout.visibility = View.GONE
                tvZbTitle.visibility = View.VISIBLE
            }
        }

        viewPager.adapter = TabPagerAdapter(childFragmentManager,fgList,strList)
        // With three pages, a limit of 2 keeps every page within reach of the current one, so
        // switching tabs does not destroy a page's view.
        viewPager.offscreenPageLimit = 2
        viewTop.setOnClickListener { dismiss() }

        // In type 2 the tab row is hidden, so the single page is labelled by the plain title view
        // instead.
        tabLayout.setupWithViewPager(viewPager)

        initListener(rootView)
    }

    private fun initListener(rootView: View) {
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Confirm only closes the dialog, because each choice was already passed on through the
        // listeners as the page reported it.
        rootView.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each page gets its index as the "type" string argument, and only the background page also
     * gets editType. The callbacks read this dialog's listener fields at call time, so a listener
     * set after the pages are created still receives events.
     */
    private fun createFragment(index: Int, fgList: ArrayList<Fragment>) {
        when (index) {
            0 -> {
                val bgSettingFragment = BgSettingFragment()
                val bundle = Bundle()
                bundle.putString("type", index.toString())
                bundle.putInt("edit_type", editType)
                bgSettingFragment.arguments = bundle
                bgSettingFragment.setOnBgChooseListener(object :
                    BgSettingFragment.OnBgChooseListener {
                    override fun onBgChoose(bgType: Int, resUri: String, color: Int) {
                        onBgSelectListener?.onBgSelected(bgType, resUri, color)
                    }
                })
                fgList.add(bgSettingFragment)
            }
            1 -> {
                val materialSettingFragment = MaterialSettingFragment()
                val bundle = Bundle()
                bundle.putString("type", index.toString())
                materialSettingFragment.arguments = bundle
                materialSettingFragment.setOnMaterialChooseListener(object :
                    MaterialSettingFragment.OnMaterialChooseListener {
                    // The material listener is private and can only be set through
                    // setOnMaterialSelectListener, unlike the public background and effect
                    // listener properties.
                    override fun onMaterialChoose(bgType: Int, resUri: String, color: Int) {
                        onMaterialSelectListener?.onMaterialSelected(bgType, resUri, color)
                    }
                })
                fgList.add(materialSettingFragment)
            }
            2 -> {
                val effectSettingFragment = EffectSettingFragment()
                val bundle = Bundle()
                bundle.putString("type", index.toString())
                effectSettingFragment.arguments = bundle
                effectSettingFragment.onEffectSettingChangeListener = object :
                    EffectSettingFragment.OnEffectSettingChangeListener {
                    override fun onEffectSettingChange(
                        effectType: Int,
                        x: Float,
                        y: Float,
                        emboss: Float
                    ) {
                        onEffectChangeListener?.onEffectSettingChange(effectType, x, y, emboss)
                    }
                }
                fgList.add(effectSettingFragment)
            }
        }
    }

    fun setEditType(editType: Int) {
        this.editType = editType
    }

    interface OnBgSelectListener {
        fun onBgSelected(bgType: Int, resUri: String, color: Int)
    }

    /**
     * Writes the same field as the public onBgSelectListener property, so a value set either way
     * replaces the other.
     */
    fun setOnBgChooseListener(onBgSelectListener: OnBgSelectListener) {
        this.onBgSelectListener = onBgSelectListener
    }

    interface OnEffectChangeListener {
        fun onEffectSettingChange(effectType: Int, x: Float, y: Float, emboss: Float)
    }

    interface OnMaterialSelectListener {
        fun onMaterialSelected(bgType: Int, resUri: String, color: Int)
    }

    fun setOnMaterialSelectListener(onMaterialSelectListener: OnMaterialSelectListener) {
        this.onMaterialSelectListener = onMaterialSelectListener
    }

    /**
     * Runs the DialogFragment's own dismiss handling first, then passes the same dialog to the
     * caller's listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
