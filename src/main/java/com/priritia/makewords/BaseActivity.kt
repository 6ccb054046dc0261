/*
 * Base screen for the app's activities: onCreate sets the subclass layout and then calls initView,
 * initListener and initData in that order. The IBaseView callbacks give subclasses one reused
 * toast, a shared loading popup and reminder dialogs. Two RxJava network flows keep their
 * subscriptions in fields so that onDestroy can dispose them. The update check passes its result
 * to a DownloadManager and records the check time and force flag in preferences. The WeChat login
 * chain turns an authorization code into a user profile, registers it with the app's backend and
 * stores the name, avatar, open id and VIP expiry.
 */
package com.priritia.makewords

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.priritia.makewords.bmob.UpdateBean
import com.priritia.makewords.h5.H5Activity
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import com.priritia.makewords.views.popwindow.LoadingDialog
import com.priritia.makewords.views.popwindow.RemindDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

abstract class BaseActivity : AppCompatActivity(), IBaseView {
    /**
     * Kept so that repeated reminders replace the text of one toast instead of stacking new ones.
     */
    var toast: Toast? = null
    /**
     * Subscription of the login chain started by synUserInfo; disposed in onDestroy.
     */
    private var subscribe: Disposable? = null
    /**
     * Subscription of the update check started by checkForUpdate; disposed in onDestroy.
     */
    private var installSubscribe: Disposable? = null

    var remainCount: Int = 0
    /**
     * uuid and expiredTime are filled by synUserInfo before its chain reads them in the final
     * backend request.
     */
    var uuid = ""
    var expiredTime = ""

    /**
     * Passed to setContentView before any init hook runs, so initView can already look up its
     * views.
     */
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The order matters: views exist before listeners are attached, and data loading can rely
        // on both.
        initView()
        initListener()
        initData()
    }

    open fun initView() {

    }

    open fun initListener() {

    }

    open fun initData() {

    }

    /**
     * An empty message is ignored. The first call creates the toast; later calls only change its
     * text and show it again, so a new message replaces the one on screen.
     */
    override fun onShowRemind(str: String) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT)
            toast?.duration = Toast.LENGTH_SHORT
            toast?.show()
        } else {
            toast?.setText(str)
            toast?.show()
        }
    }

    /**
     * Created lazily by whichever onShowLoading overload runs first, then reused by both overloads
     * and by fragments through BaseFragment.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * The popup is transparent and does not close on an outside touch; a back press that reaches
     * the listener dismisses it and finishes the activity through onFinish.
     */
    override fun onShowLoading() {
        if (loadingDialog == null) {
            val dialog = LoadingDialog(this)
            loadingDialog = dialog
            loadingDialog?.setBackgroundColor(Color.TRANSPARENT)
            loadingDialog?.setAllowDismissWhenTouchOutside(false)
            loadingDialog?.setBackPressEnable(false)
            loadingDialog?.setOnBackPressedListener(object : LoadingDialog.OnBackPressedListener {
                override fun onBackPressed() {
                    dialog.dismiss()
                    onFinish()
                }
            })
        }
        loadingDialog?.showPopupWindow()
    }

    /**
     * Same setup as onShowLoading(), but anchors the popup to the given view; because the dialog
     * is built once, the first call fixes its settings.
     */
    open fun onShowLoading(view: View) {
        if (loadingDialog == null) {
            val dialog = LoadingDialog(this)
            loadingDialog = dialog
            loadingDialog?.setBackgroundColor(Color.TRANSPARENT)
            loadingDialog?.setAllowDismissWhenTouchOutside(false)
            loadingDialog?.setBackPressEnable(false)
            loadingDialog?.setOnBackPressedListener(object : LoadingDialog.OnBackPressedListener {
                override fun onBackPressed() {
                    dialog.dismiss()
                    onFinish()
                }
            })
        }
        loadingDialog?.showPopupWindow(view)
    }

    /**
     * Does nothing if no popup has been created yet.
     */
    override fun onDismissLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun onFinish() {
        finish()
    }

    /**
     * A new RemindDialog is built on every call, so no state carries over between calls.
     */
    override fun onShowRemindDialog(
        title: String?,
        content: String?,
        onSureClickListener: RemindDialog.OnSureClickListener?
    ) {
        val mRemindDialog = RemindDialog(this)
        mRemindDialog.setMessage(title, content)
        mRemindDialog.setOnSureClickListener(onSureClickListener)
        mRemindDialog.showPopupWindow()
    }

    /**
     * Disposing both subscriptions stops their callbacks from running against this finished
     * activity when a network reply arrives late.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog = null
        if (subscribe != null && !subscribe!!.isDisposed) {
            subscribe!!.dispose()
        }
        installSubscribe?.dispose()
    }

    /**
     * Holds the DownloadManager last configured by checkForUpdate.
     */
    var manager: DownloadManager? = null

    /**
     * 检测版本更新
     */
    protected fun checkForUpdate(activity: Activity, isAuto: Boolean, isShowRemind: Boolean) {
        // Automatic checks are throttled. They return early when the last recorded check is under
        // 48 hours old (48*60*60*1000 = 172,800,000 ms) and the previous result did not force an
        // update. For example, a check saved 10 hours ago with no force flag stops here. abs means
        // a stored time in the future also counts as recent.
        if (isAuto) {
            val lastTime =
                SpUtils.getLong(this, "sp_lasttime_check_update", 0)
            val isForceUpdate =
                SpUtils.getBoolean(this, "sp_is_force_update", false)
            if (abs(System.currentTimeMillis() - lastTime) < 48 * 60 * 60 * 1000 && !isForceUpdate) {
                return
            }
        }

        // Only manual checks show the loading popup, and only they close it in either result
        // callback.
        if (!isAuto) {
            onShowLoading()
        }
        // The request runs on a new thread and its result comes back on the main thread, where
        // dialogs can be shown.
        val observable = ApiFactory.getMwApi().checkUpdate().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        installSubscribe = observable.subscribe({ bean: UpdateBean? ->
            if (!isAuto) {
                onDismissLoading()
            }
            // A null body or null data ends the check without saving the check time, so the next
            // automatic call asks the server again.
            if (bean == null || bean.data == null) {
                return@subscribe
            }
            val data = bean.data
            val newVersionCode = data.newVersionCode
            val newVersionName = data.newVersionName
            val newVersionDesc = data.newVersionDesc
            val newVersionSize = data.newVersionSize
            val downloadUrl = data.downloadUrl
            // A server value of 1 forces the update; flavorMustUpdate can force it as well.
            var isForceUpdate = data.isForceUpdate == 1
            val flavorMustUpdate = data.flavorMustUpdate
            // flavorMustUpdate is a dash-separated list. Ignoring case, an entry forces the update
            // when it equals the build flavor, the version name, or flavor_version. For example,
            // flavor "free" with version "1.2" matches the entry "FREE_1.2".
            if (StringUtils.isNotEmpty(flavorMustUpdate)) {
                val splitArray = flavorMustUpdate.split("-").toTypedArray()
                for (mustUpdateName in splitArray) {
                    if (StringUtils.equal(
                            BuildConfig.FLAVOR.lowercase(Locale.ROOT),
                            mustUpdateName.lowercase(Locale.ROOT)
                        ) ||
                        StringUtils.equal(
                            BuildConfig.VERSION_NAME.lowercase(),
                            mustUpdateName.lowercase()
                        ) ||
                        StringUtils.equal(
                            (BuildConfig.FLAVOR.lowercase(Locale.ROOT) + "_" + BuildConfig.VERSION_NAME.lowercase(Locale.ROOT)),
                            mustUpdateName.lowercase(Locale.ROOT)
                        )
                    ) {
                        isForceUpdate = true
                    }
                }
            }
            // The button listener and the download listener are empty, so taps and progress add
            // nothing beyond the library's own handling.
            val configuration: UpdateConfiguration = UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(isForceUpdate)
                .setButtonClickListener { }
                .setOnDownloadListener(object : OnDownloadListenerAdapter() {
                    override fun downloading(max: Int, progress: Int) {
                    }
                })
            // The APK file is named after app_name, and the newer-version toast flag is set only
            // for manual checks.
            manager = DownloadManager.getInstance(activity)
            manager?.setApkName(resources.getString(R.string.app_name) + ".apk")
                ?.setApkUrl(downloadUrl)
                ?.setSmallIcon(R.mipmap.ic_launcher)
                ?.setShowNewerToast(!isAuto)
                ?.setConfiguration(configuration)
                ?.setApkVersionCode(newVersionCode)
                ?.setApkVersionName(newVersionName)
                ?.setApkSize(newVersionSize)
                ?.setApkDescription(newVersionDesc)
                ?.download()
            // The force flag and time are saved after the download is handed off, so a forced
            // result makes later automatic calls skip the 48-hour throttle.
            SpUtils.put(activity, "sp_is_force_update", isForceUpdate)
            SpUtils.put(
                activity,
                "sp_lasttime_check_update",
                System.currentTimeMillis()
            )
        }) { throwable: Throwable ->
            val message = throwable.message ?: throwable.toString()
            // On failure the error text is shown and the check time is not saved; for manual
            // checks the popup is also closed.
            onShowRemind(message)
            if (!isAuto) {
                onDismissLoading()
            }
        }
    }

    /**
     * Opens H5Activity, passing url and title as the extras "url" and "title".
     */
    protected open fun openBrowser(url: String, title: String) {
        val intent = Intent(this, H5Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * Runs three requests in sequence. It exchanges the WeChat code for an access token and open
     * id, fetches the user profile with them, then sends that profile with the device uuid and
     * current expiry to the backend. loginSuccess receives whether the stored expiry lies in the
     * future after the reply.
     */
    open fun synUserInfo(wxCode: String, loginSuccess: (isVip: Boolean) -> Unit) {
        val urlStr =
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=${wxCode}&grant_type=authorization_code"
        // Falls back to a fixed default when no device uuid is stored.
        uuid = SpUtils.getString(MyApplication.context, "sp_phone_uuid", "devices-uuid-xxxxxx")
        val expiresTime =
            SpUtils.getLong(MyApplication.context, "vip_expires_date", 0)
        // A stored expiry already in the past, including the 0 default, is sent as a fixed past
        // timestamp; a future one is formatted as yyyy-MM-dd, which drops the time of day.
        expiredTime = if (expiresTime < System.currentTimeMillis()) {
            "1999-01-01 12:00:00"
        } else {
            val date = Date(expiresTime)
            SimpleDateFormat("yyyy-MM-dd").format(date)
        }
        val observable = ApiFactory.getMwApi().wxLogin(urlStr)
            .subscribeOn(Schedulers.newThread())
            .flatMap { wxLoginBean ->
                val urlStr =
                    "https://api.weixin.qq.com/sns/userinfo?access_token=${wxLoginBean.access_token}&openid=${wxLoginBean.openid}"
                ApiFactory.getMwApi().wxUserInfo(urlStr)
            }.flatMap { wxUserInfo ->
                ApiFactory.getMwApi().wxLogin(
                    wxUserInfo.openid,
                    wxUserInfo.nickname,
                    wxUserInfo.sex,
                    wxUserInfo.province,
                    wxUserInfo.city,
                    wxUserInfo.country,
                    wxUserInfo.headimgurl,
                    wxUserInfo.unionid,
                    uuid,
                    expiredTime
                )
            }.observeOn(AndroidSchedulers.mainThread())
        // On success the nickname is shown and the name, avatar and open id are saved for later
        // screens.
        subscribe = observable.subscribe({ bean ->
            onShowRemind(bean.data.nickname + "登录成功")
            SpUtils.put(this, "user_name", bean.data.nickname)
            SpUtils.put(this, "user_head_img_url", bean.data.headimgurl)
            SpUtils.put(this, "wx_open_id", bean.data.openid)
            val expiredTime = bean.data.expiredTime
            // The backend expiry is parsed as yyyy-MM-dd and stored as milliseconds at the start
            // of that day in the default time zone; an unparseable value is only logged, and the
            // previously stored expiry stays.
            if (StringUtils.isNotEmpty(expiredTime)) {
                val sd = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                try {
                    val time = sd.parse(expiredTime)
                    SpUtils.put(
                        MyApplication.context,
                        "vip_expires_date",
                        time.time
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // Read back from preferences, so isVip reflects the new expiry if it parsed and the
            // old one otherwise.
            val expiresTime =
                SpUtils.getLong(MyApplication.context, "vip_expires_date", 0)
            val isVip = expiresTime > System.currentTimeMillis()
            loginSuccess(isVip)
        }) { e ->
            e.printStackTrace()
            // A failure in any of the three requests lands here, and loginSuccess is not called.
            onShowRemind("登录失败：" + e.message)
        }
    }
}
