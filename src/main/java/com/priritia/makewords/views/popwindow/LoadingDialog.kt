/*
 * Shows a popup with an animated loading view and a fixed caption. The animation starts after
 * either show call and stops when the popup is dismissed. A back press is passed to the optional
 * listener, and the method always returns true without calling dismiss itself.
 */
package com.priritia.makewords.views.popwindow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.priritia.makewords.R
import com.priritia.makewords.views.MyLoadingView
import razerdp.basepopup.BasePopupWindow

class LoadingDialog(context: Context) : BasePopupWindow(context) {
    private var mLoadingView: MyLoadingView? = null
    private var onBackPressedListener: OnBackPressedListener? = null

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.loading_dialog_view)
        mLoadingView = view.findViewById(R.id.lv_circularring)
        val tv: TextView = view.findViewById(R.id.loading_text)
        tv.text = "加载中…"

        return view
    }

    /**
     * mLoadingView is only set once onCreateContentView has run, so the ?. call skips the
     * animation if the view does not exist yet.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        mLoadingView?.startAnim()
    }

    override fun showPopupWindow(view: View) {
        super.showPopupWindow(view)
        mLoadingView?.startAnim()
    }

    override fun onDismiss() {
        super.onDismiss()
        mLoadingView?.stopAnim()
    }

    /**
     * Closing on back is left to the listener, if it chooses to.
     */
    override fun onBackPressed(): Boolean {
        onBackPressedListener?.onBackPressed()
        return true
    }

    interface OnBackPressedListener {
        fun onBackPressed()
    }

    fun setOnBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener
    }
}
