/*
 * Sends each share channel tap down the same path: dismiss the dialog, then call shareOrDownload
 * with the tapped view. Unlike the download path, no permission check comes first.
 */
package com.priritia.makewords

import android.view.View

import com.priritia.makewords.views.popwindow.ShareChannelSelectDialog

import razerdp.basepopup.BasePopupWindow

class ShareChannelClickListener(private val activity: EditActivity) :
    ShareChannelSelectDialog.OnShareDialogClickListener {

    override fun onWxShareClick(dialog: BasePopupWindow, view: View) {
        dialog.dismiss()
        activity.shareOrDownload(view)
    }

    override fun onQQShareClick(dialog: BasePopupWindow, view: View) {
        dialog.dismiss()
        activity.shareOrDownload(view)
    }

    override fun onFriendsClick(dialog: BasePopupWindow, view: View) {
        dialog.dismiss()
        activity.shareOrDownload(view)
    }
}
