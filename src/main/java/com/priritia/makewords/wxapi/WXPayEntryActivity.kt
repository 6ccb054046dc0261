package com.priritia.makewords.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.priritia.makewords.MyApplication
import com.priritia.makewords.event.WxPayEvenMessage
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

/**
 * WeChat returns here after a payment handed over by PayChannelActivity. The outcome is posted as a
 * WxPayEvenMessage(errCode, errStr); the screen always closes at once.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        if (MyApplication.wxapi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayEvenMessage(resp.errCode, resp.errStr))
        }
        finish()
    }
}
