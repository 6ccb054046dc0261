/*
 * Shows the welcome screen for two seconds, then opens MainActivity and finishes. During that wait
 * it stores a one-time device identifier in shared preferences and fetches remote settings,
 * copying their fields into preferences for other screens to read.
 */
package com.priritia.makewords

import android.content.Context
import android.content.Intent
import android.os.Build
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class WelcomeActivity :BaseActivity() {
    private val timer = Timer()

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initData() {
        super.initData()

        // Runs on the Timer's own thread after 2000 ms; cancelling the timer in onDestroy drops
        // this task if the screen closes first.
        timer.schedule(object : TimerTask() {
            override fun run() {
                startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                finish()
            }
        }, 2000)

        //首次启动时生成设备标识
        if (StringUtils.equal(SpUtils.getString(this,"sp_phone_uuid","devices-uuid-xxxxxx"),
                "devices-uuid-xxxxxx")){

            // The id is "xiaomi-", the lowercased brand, "-" and the current epoch milliseconds;
            // the stored placeholder value means no id was saved yet.
            val sBuilder=StringBuilder("xiaomi")
            try {
                sBuilder.append("-")
                    .append(Build.BRAND.lowercase())
                    .append("-")

            }catch (e:Exception){
                e.printStackTrace()
            }
            sBuilder.append(Date().time)

            SpUtils.put(this,"sp_phone_uuid",sBuilder.toString())
        }


        //全局通信配置
        val activity=this
        // The request runs on a new thread and is handled on the main thread; the empty error
        // consumer leaves earlier preference values unchanged.
        ApiFactory.getMwApi().getSettingInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it!=null&&it.resultCode==200){
                    val mwConfig=it.data
                    // Only an isCharge of 1 stores true. A null uselessCV or vipPrice falls back
                    // to the literal default below.
                    SpUtils.put(activity,"is_charge",mwConfig.isCharge==1)

                    SpUtils.put(activity,"sp_app_share_url_wandoujia", mwConfig.appShareUrl)
                    SpUtils.put(activity,"useless_channel_version", mwConfig.uselessCV?:"abc")
                    SpUtils.put(activity,"vip_price", mwConfig.vipPrice?:"[{\"day\":732,\"price\":4990,\"oldPrice\":7990,\"des\":\"1年vip\",\"selected\":false}]")
                }
            }, Consumer {

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
