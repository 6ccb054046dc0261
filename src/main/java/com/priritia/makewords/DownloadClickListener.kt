/*
 * Handles the download choice in the share dialog. It first dismisses the dialog. On Android 6.0
 * and later, if write storage permission is missing, it shows a reminder dialog before continuing.
 * On every path except cancelling the reminder, it ends by calling shareOrDownload with the tapped
 * view.
 */
package com.priritia.makewords

import android.Manifest
import android.os.Build
import android.view.View

import androidx.core.content.PermissionChecker

import com.priritia.makewords.views.popwindow.RemindDialog
import com.priritia.makewords.views.popwindow.ShareChannelSelectDialog

import razerdp.basepopup.BasePopupWindow

class DownloadClickListener(private val activity: EditActivity) :
    ShareChannelSelectDialog.OnDownloadClickListener {

    override fun onDownloadClick(dialog: BasePopupWindow, view: View) {
        dialog.dismiss()
        // Runtime permissions exist only from API 23. Below that, storage access is granted at
        // install, so the save goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val checkPermission = PermissionChecker.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (checkPermission != PermissionChecker.PERMISSION_GRANTED) {
                //权限验证
                val remindDialog =
                    RemindDialog(activity)
                        .setMessage("下载生成的印章图片到本地相册需要以下权限（否则无法保存）：", "文件的存储（写）权限")
                // Confirming dismisses the reminder and carries on to shareOrDownload; cancelling
                // only dismisses it, so nothing is saved.
                remindDialog.setOnSureClickListener { rd ->
                    rd.dismiss()
                    activity.shareOrDownload(view)
                }.setOnCancelClickListener { rd: BasePopupWindow -> rd.dismiss() }.showPopupWindow()
            } else {
                activity.shareOrDownload(view)
            }
        } else {
            activity.shareOrDownload(view)
        }

    }

}
