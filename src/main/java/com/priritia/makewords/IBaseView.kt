/*
 * Declares the callbacks a screen provides for finishing, showing or hiding loading, and showing a
 * message or confirmation dialog.
 */
package com.priritia.makewords

import com.priritia.makewords.views.popwindow.RemindDialog

interface IBaseView {

    fun onFinish()

    fun onShowLoading()

    fun onDismissLoading()

    fun onShowRemind(msg: String)

    fun onShowRemindDialog(title: String?, content: String?, onSureListener: RemindDialog.OnSureClickListener?)
}
