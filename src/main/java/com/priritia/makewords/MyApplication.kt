/*
 * Holds process-wide state in its companion: a weak reference to the application context, the Room
 * database built at startup, and the WeChat and QQ API handles. The third-party SDKs are
 * initialized only once the stored protocol flag is true, either at startup on later launches or
 * through initSDK when MainActivity records the user's acceptance.
 */
package com.priritia.makewords

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.room.Room

import com.priritia.makewords.room.AppDataBase
import com.priritia.makewords.utils.SpUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataSDKConfig

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first because initTalkingData reads it through the context getter.
        weakReference = WeakReference(applicationContext)
        initRoom()
        if (SpUtils.getBoolean(this, "is_not_show_notice_again", false)) {
            initSDK()
        }
    }

    private fun initRoom() {
        // allowMainThreadQueries lets database calls run on the UI thread without Room throwing.
        mAppDatabase = Room.databaseBuilder(
            applicationContext,
            AppDataBase::class.java,
            "makewords.db"
        ).allowMainThreadQueries().build()
    }

    /** 初始化QQ */
    private fun initQQ() {
        mTencent = Tencent.createInstance(QQ_APP_KEY, applicationContext)
    }

    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(("/proc/$pid/cmdline")))
            var processName = reader.readLine()

            if (!TextUtils.isEmpty(processName)) {
                // cmdline arguments are NUL-separated; trimming every char up to ' ' also strips
                // the NUL padding. Any failure returns null.
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            if (null != reader) {
                try {
                    reader.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }

            }
        }
        return null
    }

    /** 初始化微信 */
    private fun initWx() {
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        wxapi?.registerApp(WX_APP_ID)
    }

    companion object {
        /**
         * The getter throws if onCreate has not set the reference, and it returns null once the
         * context has been collected.
         */
        val context: Context?
            get() = weakReference!!.get()

        lateinit var mAppDatabase: AppDataBase

        var weakReference: WeakReference<Context>? = null

        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
        var wxapi: IWXAPI? = null
        const val QQ_APP_KEY = "YOUR_QQ_APP_ID"
        var mTencent: Tencent? = null
    }

    // 用户同意协议后才初始化第三方SDK
    internal fun initSDK() {
        initTalkingData()
        initWx()
        initQQ()
        initBugly()

    }


    private fun initTalkingData() {

        val config = TalkingDataSDKConfig()
        // The config turns off IMEI, MAC, app-list, location and Wi-Fi collection, and it is
        // applied before initSDK.
        config.setIMEIAndMEIDEnabled(false)
            .setMACEnabled(false)
            .setAppListEnabled(false)
            .setLocationEnabled(false)
            .setWifiEnabled(false)
        TalkingDataSDK.setConfig(config)
        TalkingDataSDK.initSDK(
            context,
            "YOUR_TALKINGDATA_APP_ID",
            "xiaomi",
            ""
        )
        TalkingDataSDK.startA(context)
    }

    private fun initBugly() {
    }
}
