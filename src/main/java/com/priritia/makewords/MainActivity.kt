/*
 * Hosts a two-tab screen where tab selection and pager swipes are kept in step by two listeners,
 * and each selection restyles both custom tab views. The tab, pager and tab views are set up in
 * initView, so initListener must run after it. On startup initData shows a protocol dialog until
 * the user accepts, then checks for updates, and either refreshes the stored VIP expiry for a
 * logged-in user or prompts a VIP without a stored user name to log in with WeChat. onResume can
 * block the app with a dialog, and the back key needs two presses within two seconds to exit.
 */
package com.priritia.makewords

import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.priritia.makewords.main.MainFragment
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.personal.PersonalFragment
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import com.priritia.makewords.utils.UserInfoHelper
import com.priritia.makewords.views.TabPagerAdapter
import com.priritia.makewords.views.popwindow.EnforceRemindDialog
import com.priritia.makewords.views.popwindow.RemindDialog
import com.priritia.makewords.views.popwindow.UserProtocolDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : BaseActivity() {
    /**
     * Set in initView; reading these or the tab views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tbLayout: TabLayout
    lateinit var vpContainer: ViewPager

    /**
     * Disposed in onDestroy only if it is set and not already disposed.
     */
    private var subscribe: Disposable? = null

    /** fragment集合 */
    val fgList: ArrayList<Fragment> = ArrayList()

    /**
     * Kept as fields so the tab listener can restyle the icon and label inside each custom tab.
     */
    lateinit var tab01: View
    lateinit var tab02: View
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        super.initView()
        tbLayout = findViewById(R.id.tb_layout)
        vpContainer = findViewById(R.id.vp_container)
        // tbLayout is passed only to resolve layout params; attaching is left to setCustomView,
        // hence attachToRoot is false.
        tab01 = LayoutInflater.from(this).inflate(R.layout.tab_01, tbLayout, false)
        tab02 = LayoutInflater.from(this).inflate(R.layout.tab_02, tbLayout, false)
        tbLayout.addTab(tbLayout.newTab().setCustomView(tab01))
        tbLayout.addTab(tbLayout.newTab().setCustomView(tab02))


        fgList.add(MainFragment())
        fgList.add(PersonalFragment())


        // Pages and tabs share indices because both come from the same two-entry order.
        vpContainer.adapter = TabPagerAdapter(supportFragmentManager, fgList)
    }

    override fun onResume() {
        super.onResume()

        // The blocking dialog appears when the stored string contains this lowercased literal; the
        // default "abc" never contains it, so nothing shows until a value is stored under that
        // key.
        val message = "xiaomi3.0.2".lowercase(Locale.getDefault())
        val uselessChannelVersion =
            SpUtils.getString(this, "useless_channel_version", "abc")
        if (uselessChannelVersion.contains((message))) {
            val dialog = EnforceRemindDialog(this)
            dialog.setMessage("版本不可用", "当前版本不可用，请至应用中心下载最新版本")
            dialog.setOnSureClickListener {
                onFinish()
            }
            // Checked on every resume, so the dialog returns each time the activity comes back to
            // the foreground.
            dialog.showPopupWindow()
        }
    }

    override fun initListener() {
        super.initListener()
        tbLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab falls back to page 0. Both tabs are then restyled: the selected one gets
            // its select icon and the 333333 colour, the other gets unselect and 666666. For
            // example, position 1 leaves tab01 unselected and grey and marks tab02 as selected.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                vpContainer.setCurrentItem(tab?.position ?: 0, true)
                tab01.findViewById<ImageView>(R.id.iv_tab_icon).setImageResource(
                    if (tab?.position == 0) {
                        R.drawable.icon_menu_home_select
                    } else {
                        R.drawable.icon_menu_home_unselect
                    }
                )
                tab01.findViewById<TextView>(R.id.tv_tab_name).setTextColor(
                    if (tab?.position == 0) {
                        ContextCompat.getColor(this@MainActivity, R.color.color_tx_333333)
                    } else {
                        ContextCompat.getColor(this@MainActivity, R.color.color_tx_666666)
                    }
                )
                tab02.findViewById<ImageView>(R.id.iv_tab_icon).setImageResource(
                    if (tab?.position == 1) {
                        R.drawable.icon_menu_about_select
                    } else {
                        R.drawable.icon_menu_about_unselect
                    }
                )
                tab02.findViewById<TextView>(R.id.tv_tab_name).setTextColor(
                    if (tab?.position == 1) {
                        ContextCompat.getColor(this@MainActivity, R.color.color_tx_333333)
                    } else {
                        ContextCompat.getColor(this@MainActivity, R.color.color_tx_666666)
                    }
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        vpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab triggers onTabSelected above, which restyles the tabs and
                // points the pager at the page it already shows.
                tbLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


    /**
     * Time of the last counted back press; starting at 0 means the first press always shows the
     * toast.
     */
    private var firstClickTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back key-down while the window has focus is handled here; every other key goes to
        // super.
        if (hasWindowFocus() && keyCode == KeyEvent.KEYCODE_BACK &&
            event != null && event.action == KeyEvent.ACTION_DOWN
        ) {

            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
            // is 1500 ms later and finishes; a press at 12500 ms would be 2500 ms later, so it
            // shows the toast again and restarts the window.
            if (System.currentTimeMillis() - firstClickTime > 2000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstClickTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Consuming the event keeps super from running its default back handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        super.initData()

        // The flag stays false until the user accepts. MyApplication.onCreate reads the same flag
        // to initialize the SDKs on later launches, so it is written before initSDK is called
        // here.
        if (!SpUtils.getBoolean(this, "is_not_show_notice_again", false)) {
            UserProtocolDialog(this).setOnOptionClickListener(object :
                UserProtocolDialog.OnOptionClickListener {
                override fun onSureClick(dialog: UserProtocolDialog?) {
                    dialog?.dismiss()
                    SpUtils.put(this@MainActivity, "is_not_show_notice_again", true)
                    (MyApplication.weakReference?.get()?.applicationContext as MyApplication).initSDK()
                    checkForUpdate(this@MainActivity, true, false)
                }

                override fun onCancelClick(dialog: UserProtocolDialog?) {
                    dialog?.dismiss()
                    // Declining the protocol closes the activity.
                    onFinish()
                }

                override fun onServerClick(dialog: UserProtocolDialog?) {
                    // Both protocol pages are HTML files bundled in the app assets.
                    openBrowser("file:///android_asset/web/user_protocol.html", "用户服务协议")
                }

                override fun onSecretClick(dialog: UserProtocolDialog?) {
                    openBrowser("file:///android_asset/web/private_protocol.html", "隐私政策")
                }
            }).showPopupWindow()
        } else {
            // The protocol was already accepted, so only the update check runs.
            checkForUpdate(this@MainActivity, true, false)
        }

        // A non-empty stored user name counts as logged in.
        if (StringUtils.isNotEmpty(
                SpUtils.getString(
                    this,
                    "user_name",
                    ""
                )
            )
        ) {
            // With no stored expiry, the current time is used. It is sent to the server as
            // "yyyy-MM-dd HH:mm:ss" text.
            val expiresDate = SpUtils.getLong(this, "vip_expires_date", Date().time)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val vipDateStr = simpleDateFormat.format(Date(expiresDate))

            // The request runs on a new thread and its result is observed on the main thread. Both
            // callbacks are empty, so success and error are ignored.
            val subscribe =
                ApiFactory.getMwApi().refreshExpireTime(
                    SpUtils.getString(this, "wx_open_id", ""),
                    vipDateStr
                )
                    .subscribeOn(Schedulers.newThread())//调度器的线程
                    .observeOn(AndroidSchedulers.mainThread())//回调
                    .subscribe({}, {})

        } else {
            // The dialog cannot be closed by an outside touch or the back key, only by its two
            // buttons.
            if (UserInfoHelper.isVip()) {
                val dialog = RemindDialog(this)
                dialog.setOutSideDismiss(false)
                dialog.setBackPressEnable(false)
                dialog.setMessage(
                    "登录提醒",
                    "检测到您已是会员，我们强烈建议您进行【微信登录】操作，方便保存您的会员信息"
                )
                dialog.setSureBtnText("立即登录")
                dialog.setCancelBtnText("暂不登录")
                dialog.setOnSureClickListener {
                    it.dismiss()
                    // 微信登陆
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        state = "wechat_sdk_demo_test"
                    }
                    MyApplication.wxapi!!.sendReq(req)
                }
                dialog.setOnCancelClickListener { it.dismiss() }
                dialog.showPopupWindow()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (subscribe != null) {
            if (!subscribe!!.isDisposed) subscribe?.dispose()
        }
    }

    /** 初始化微信 */
    private fun initWx() {
        MyApplication.wxapi = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID, true)
        MyApplication.wxapi?.registerApp(MyApplication.WX_APP_ID)
    }

    /** 初始化QQ */
    private fun initQQ() {
        MyApplication.mTencent = Tencent.createInstance(MyApplication.QQ_APP_KEY, applicationContext)
    }

    /** 首次生成设备标识：渠道-品牌-时间戳 */
    private fun initUuid() {
        // The sentinel default means no id has been stored yet, so the id is built only once. For
        // example, brand "Redmi" gives the fixed prefix, then "-redmi-", then the current millis.
        if (StringUtils.equal(
                SpUtils.getString(this, "sp_phone_uuid", "devices-uuid-xxxxxx"),
                "devices-uuid-xxxxxx"
            )
        ) {
            val builder = StringBuilder("xiaomi")
            try {
                builder.append("-")
                builder.append(Build.BRAND.lowercase(Locale.getDefault()))
                builder.append("-")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SpUtils.put(this, "sp_phone_uuid", builder.append(Date().time).toString())
        }
    }

}
