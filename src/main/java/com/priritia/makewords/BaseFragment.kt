/*
 * Base fragment that inflates the subclass layout and runs initView, initListener and initData in
 * that order before returning the view. It then forwards each IBaseView call to the hosting
 * BaseActivity, so toasts, the loading popup and dialogs are shared with the activity. A call made
 * while the fragment is not added does nothing.
 */
package com.priritia.makewords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.priritia.makewords.views.popwindow.RemindDialog

abstract class BaseFragment : Fragment(), IBaseView {
    /**
     * Inflated without attaching to the container; the fragment manager attaches the returned
     * view.
     */
    private lateinit var convertView: View

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hooks run before the view is returned, so initView receives the root view directly
        // instead of reading the fragment's view.
        convertView = inflater.inflate(getLayoutId(), container, false)
        initView(convertView)
        initListener()
        initData()
        return convertView
    }

    open fun initView(view: View) {

    }

    open fun initListener() {

    }

    open fun initData() {

    }

    override fun onShowLoading() {
        if (isAdded && activity != null) {
            (activity as BaseActivity).onShowLoading()
        }
    }

    override fun onDismissLoading() {
        if (isAdded && activity is BaseActivity) {
            (activity as BaseActivity).onDismissLoading()
        }
    }

    override fun onShowRemindDialog(
        title: String?,
        content: String?,
        onSureClickListener: RemindDialog.OnSureClickListener?
    ) {
        if (isAdded && activity is BaseActivity) {
            (activity as BaseActivity).onShowRemindDialog(title, content, onSureClickListener)
        }
    }

    override fun onFinish() {
        if (isAdded && activity is BaseActivity) {
            (activity as BaseActivity).onFinish()
        }
    }

    /**
     * BaseActivity drops empty messages and reuses its single toast.
     */
    override fun onShowRemind(str: String) {
        if (isAdded && activity is BaseActivity) {
            (activity as BaseActivity).onShowRemind(str)
        }
    }
}
