/*
 * A popup anchored at the bottom center offers the wx, QQ and friends share targets plus an
 * optional download action, and hands each tap to listeners the caller registers.
 * onCreateContentView inflates the layout, keeps the title and download views in fields and wires
 * every button. The setters change those views and return the dialog so calls can be chained.
 * Listeners are read when a button is tapped, so they can be registered before or after the panel
 * is shown. Show and dismiss slide the panel vertically in opposite directions.
 */
package com.priritia.makewords.views.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.priritia.makewords.R

import razerdp.basepopup.BasePopupWindow

/**
 * 分享选择面板，默认底部显示
 */
class ShareChannelSelectDialog(context: Context) : BasePopupWindow(context) {

    /**
     * These views are filled in by onCreateContentView. Until it has run they stay null, so
     * setTitle and isContainsDownload change nothing.
     */
    private var tvRemind: TextView? = null
    private var ivDownload: ImageView? = null
    private var tvDownload: TextView? = null
    private var onShareDialogClickListener: OnShareDialogClickListener? = null
    private var onDownloadClickListener: OnDownloadClickListener? = null

    init {
        popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun onCreateContentView(): View {
        val v = createPopupById(R.layout.dialog_share_channel_select)
        tvRemind = v.findViewById(R.id.tv_remind)
        ivDownload = v.findViewById<ImageView>(R.id.iv_download)
        val ivWX = v.findViewById<View>(R.id.iv_wx)
        val ivQQ = v.findViewById<View>(R.id.iv_qq)
        tvDownload = v.findViewById<TextView>(R.id.tv_download)
        val ivFriends = v.findViewById<View>(R.id.iv_friends)
        val tvCancel = v.findViewById<View>(R.id.tv_cancel)
        // Inside these lambdas `this` is the dialog, not the tapped view, so listeners receive the
        // popup and can dismiss it. Only cancel dismisses the popup on its own.
        ivDownload?.let {
            it.setOnClickListener {
                onDownloadClickListener?.onDownloadClick(this, ivDownload!!)
            }
        }
        ivWX.setOnClickListener {
            onShareDialogClickListener?.onWxShareClick(this, ivWX)
        }
        ivQQ.setOnClickListener {
            onShareDialogClickListener?.onQQShareClick(this, ivQQ)
        }
        ivFriends.setOnClickListener {
            onShareDialogClickListener?.onFriendsClick(this, ivFriends)
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        return v
    }

    fun setTitle(title: String): ShareChannelSelectDialog {
        tvRemind?.let {
            it.text = title
        }
        return this
    }

    /**
     * The download icon and its label are switched together. GONE rather than INVISIBLE means the
     * hidden pair takes no space.
     */
    fun isContainsDownload(isContainsDownload: Boolean): ShareChannelSelectDialog {
        if (isContainsDownload) {
            ivDownload?.let {
                it.visibility = View.VISIBLE
            }
            tvDownload?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            ivDownload?.let {
                it.visibility = View.GONE
            }
            tvDownload?.let {
                it.visibility = View.GONE
            }
        }
        return this
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides from offset 1 to 0 over 400, and dismiss uses the same values reversed, so the
        // panel leaves the way it came in.
        return getTranslateVerticalAnimation(1f, 0f, 400)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 400)
    }

    fun setOnShareDialogClickListener(onShareDialogClickListener: OnShareDialogClickListener): ShareChannelSelectDialog {
        this.onShareDialogClickListener = onShareDialogClickListener
        return this
    }

    fun setOnDownloadClickListener(onDownloadClickListener: OnDownloadClickListener): ShareChannelSelectDialog {
        this.onDownloadClickListener = onDownloadClickListener
        return this
    }

    interface OnShareDialogClickListener {
        fun onQQShareClick(dialog: BasePopupWindow, v: View)
        fun onWxShareClick(dialog: BasePopupWindow, v: View)
        fun onFriendsClick(dialog: BasePopupWindow, v: View)
    }

    interface OnDownloadClickListener {
        fun onDownloadClick(dialog: BasePopupWindow, v: View)
    }
}
