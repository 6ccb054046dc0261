/*
 * Runs the personal tab. It wires each menu row to a screen or action, and redraws the login name,
 * VIP expiry and avatar from stored preferences every time the fragment resumes. The share row
 * opens a channel picker. Its WeChat chat, Moments and QQ choices each send a titled web-link
 * share with a 200×200 thumbnail of the same drawable. The login button sends a WeChat
 * authorization request. A sticky WxLoginEventMessage, taken only while the fragment is registered
 * with EventBus between onStart and onStop, carries a code that the host BaseActivity syncs before
 * setUserInfo runs again.
 */
package com.priritia.makewords.personal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priritia.makewords.BaseActivity
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.event.WxLoginEventMessage
import com.priritia.makewords.feedback.QuestionsActivity
import com.priritia.makewords.impl.QQIUiListener
import com.priritia.makewords.utils.FileUtils
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import com.priritia.makewords.views.popwindow.ShareChannelSelectDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class PersonalFragment : BaseFragment() {
    /**
     * Menu rows are nullable and reached with ?., so a row missing from the layout simply gets no
     * listener.
     */
    private var llMyOpus: LinearLayout? = null
    private var llSetting: LinearLayout? = null
    private var llFeedback: LinearLayout? = null
    private var llAboutUs: LinearLayout? = null
    private var llShare: LinearLayout? = null
    private var llEvaluate: LinearLayout? = null
    /**
     * These four are lateinit. Using them before initView assigns them, for example in
     * initListener or setUserInfo, throws UninitializedPropertyAccessException.
     */
    private lateinit var tvLogin: TextView
    private lateinit var btnOpLogin: Button
    private lateinit var ivIcLauncher: ImageView
    private lateinit var tvVipInfo: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal
    }

    override fun initView(view: View) {
        super.initView(view)
        llMyOpus = view.findViewById(R.id.ll_my_opus)
        llSetting = view.findViewById(R.id.ll_setting)
        llFeedback = view.findViewById(R.id.ll_feedback)
        llAboutUs = view.findViewById(R.id.ll_about_us)
        llShare = view.findViewById(R.id.ll_share)
        llEvaluate = view.findViewById(R.id.ll_evaluate)
        tvLogin = view.findViewById(R.id.tv_login)
        tvVipInfo = view.findViewById(R.id.tv_vip_info)
        btnOpLogin = view.findViewById(R.id.btn_op_login)
        ivIcLauncher = view.findViewById(R.id.iv_ic_launcher)
    }

    override fun initListener() {
        super.initListener()
        llMyOpus?.setOnClickListener {
            startActivity(Intent(activity, MyOpusActivity::class.java))
        }
        llSetting?.setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        llFeedback?.setOnClickListener {
            startActivity(Intent(activity, QuestionsActivity::class.java))
        }
        llAboutUs?.setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        llShare?.setOnClickListener {
            // Each callback starts its share and then dismisses the popup. The Boolean passed to
            // shareToWx chooses Moments (true) or a single chat (false).
            ShareChannelSelectDialog(requireContext())
                .isContainsDownload(false)
                .setTitle(getString(R.string.share_application_to))
                .setOnShareDialogClickListener(object :
                    ShareChannelSelectDialog.OnShareDialogClickListener {
                    override fun onWxShareClick(dialog: BasePopupWindow, view: View) {
                        shareToWx(false)
                        dialog.dismiss()
                    }

                    override fun onQQShareClick(dialog: BasePopupWindow, view: View) {
                        shareToQQ()
                        dialog.dismiss()
                    }

                    override fun onFriendsClick(dialog: BasePopupWindow, view: View) {
                        shareToWx(true)
                        dialog.dismiss()
                    }
                })
                .showPopupWindow()
        }
        llEvaluate?.setOnClickListener {
            // activity is checked once here, so the !! uses below rely on it staying attached for
            // the rest of this handler.
            if (activity != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=" + activity!!.packageName)
                if (intent.resolveActivity(activity!!.packageManager) != null) { //可以接收
                    startActivity(intent)
                } else { //没有应用市场，提示用户
                    onShowRemind(getString(R.string.remind_uninstall_app_market))
                }
                // The flag is stored on both branches, so it is set even when no market app could
                // open the page.
                SpUtils.put(activity, "sp_is_evaluated", true)
            }
        }
        btnOpLogin.setOnClickListener {
            // The scope asks for user info. The state string is returned unchanged with WeChat's
            // reply. Because wxapi is nullable, a tap does nothing if it was never set.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            MyApplication.wxapi?.sendReq(req)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up login or VIP changes made on other screens when the user comes
        // back to this tab.
        setUserInfo()
    }

    private fun shareToWx(isSendToCircle: Boolean) {//朋友圈
        // Loading is shown and dismissed inside this call. sendReq only hands the request to
        // WeChat, so the spinner does not wait for the share result.
        onShowLoading()
        // The link comes from a stored share URL, with a built-in default used when none is saved.
        val webpageObject = WXWebpageObject(
            SpUtils.getString(
                activity,
                "sp_app_share_url_wandoujia",
                "https://www.wandoujia.com/apps/com.priritia.makewords"
            )
        )
        val msg = WXMediaMessage(webpageObject)
        msg.title = getString(R.string.app_name)
        msg.description = "一笔一划，皆为创作！"

        val bmpReal = BitmapFactory.decodeResource(resources, R.drawable.pic_dahan)
        // Scaling to 200×200 keeps the thumbnail small and square, so bmpToByteArray crops nothing
        // from it.
        val bmp = Bitmap.createScaledBitmap(bmpReal, 200, 200, true)
        bmpReal.recycle()
        // createScaledBitmap can return the source bitmap itself when its size already matches. In
        // that case the recycle above has freed it, and the share stops with a message.
        if (bmp.isRecycled) {
            onShowRemind("分享失败！")
            onDismissLoading()
            return
        }
        // Passing true lets bmpToByteArray free the scaled bitmap once its bytes are taken.
        msg.thumbData = bmpToByteArray(bmp, true)
        val req = SendMessageToWX.Req()
        req.message = msg
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = java.util.Date().time.toString()
        // Timeline posts to Moments (the friends button), and Session sends to a single chat.
        if (isSendToCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }

        MyApplication.wxapi?.sendReq(req)
        onDismissLoading()
    }

    private fun shareToQQ() {
        // This uses the same thumbnail preparation and recycled-bitmap guard as shareToWx. QQ
        // takes a local file path instead of bytes, so the image is written to a file named after
        // the current millis.
        val bmpReal = BitmapFactory.decodeResource(resources, R.drawable.pic_dahan)
        val bmp = Bitmap.createScaledBitmap(bmpReal, 200, 200, true)
        bmpReal.recycle()
        if (bmp.isRecycled) {
            onShowRemind(getString(R.string.share_failure))
            return
        }
        val file = FileUtils.getInstance().bitmapToFile(
            activity,
            bmp,
            System.currentTimeMillis().toString() + ".png",
            0
        )
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", getString(R.string.app_name))
        params.putString("summary", "一笔一划，皆为创作！")
        params.putString("imageLocalUrl", file.path)
        params.putString(
            "targetUrl",
            SpUtils.getString(
                activity,
                "sp_app_share_url_wandoujia",
                "https://www.wandoujia.com/apps/com.priritia.makewords"
            )
        )
        params.putString("appName", getString(R.string.app_name))
        // mTencent is nullable, so nothing is shared if it was never set. QQIUiListener receives
        // the outcome.
        MyApplication.mTencent?.shareToQQ(activity, params, QQIUiListener())
    }

    private fun setUserInfo() {
        var userName = SpUtils.getString(activity, "user_name", "")
        val userHeadImgUrl = SpUtils.getString(activity, "user_head_img_url", "")
        // A stored user name means the user is logged in, so the name is shown and the login
        // button hidden. Otherwise the app name is shown and login is offered.
        if (StringUtils.isNotEmpty(userName)) {
            tvLogin.text = userName
            btnOpLogin.visibility = View.GONE
        } else {
            userName = getString(R.string.app_name)
            tvLogin.text = userName
            btnOpLogin.visibility = View.VISIBLE
        }
        // The expiry is in epoch milliseconds. The default 0 lies in the past, so an unset expiry
        // shows MAKE WORDS. Any value at or after now is formatted as yyyy-MM-dd.
        val vipExpiresDate = SpUtils.getLong(requireContext(), "vip_expires_date", 0L)
        if (vipExpiresDate >= Date().time){
            val date = Date(vipExpiresDate)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            tvVipInfo.text = String.format("VIP至：%s", simpleDateFormat.format(date))
        }else{
            tvVipInfo.text = "MAKE WORDS"
        }
        // A stored avatar URL is loaded with Glide. Without one, the launcher icon is shown.
        if (StringUtils.isNotEmpty(userHeadImgUrl)) {
            Glide.with(activity!!).load(userHeadImgUrl).into(ivIcLauncher)
        } else {
            Glide.with(activity!!).load(R.mipmap.ic_launcher).into(ivIcLauncher)
        }
    }

    /**
     * Turns a bitmap into JPEG bytes for the WeChat thumbnail. The shorter side sets the square
     * size, the top-left square of bmp is drawn into an RGB_565 bitmap, and that is compressed at
     * quality 100. For a 300×200 input, i = j = 200 and the left 200×200 region is kept; a 200×200
     * thumbnail passes through whole. The copy is recycled, and so is the source when needRecycle
     * is true.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var i: Int
        var j: Int
        if (bmp.height > bmp.width) {
            i = bmp.width
            j = bmp.width
        } else {
            i = bmp.height
            j = bmp.height
        }

        // RGB_565 has no alpha channel, and JPEG output has no transparency either.
        val localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565)
        val localCanvas = Canvas(localBitmap)

        while (true) {
            localCanvas.drawBitmap(
                bmp, Rect(0, 0, i, j), Rect(0, 0, i, j),
                null
            )
            if (needRecycle)
                bmp.recycle()
            val output = ByteArrayOutputStream()
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            localBitmap.recycle()
            val result = output.toByteArray()
            try {
                output.close()
                return result
            } catch (e: Exception) {
            }

            i = bmp.height
            j = bmp.height
        }
    }

    /**
     * Sticky delivery lets a login result posted while this fragment was stopped arrive as soon as
     * onStart registers it. Removing the event stops it from being delivered again on the next
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: WxLoginEventMessage) {
        EventBus.getDefault().removeStickyEvent(event)
        // The host is cast to BaseActivity to sync the user with the code, and the callback
        // redraws the header.
        val wxCode = event.wxCode
        (activity as BaseActivity).synUserInfo(wxCode) { setUserInfo() }
    }

    override fun onStart() {
        super.onStart()
        // Registration pairs with the unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
