package com.priritia.makewords.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.priritia.makewords.MyApplication
import com.priritia.makewords.event.WxLoginEventMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

/**
 * WeChat returns here after a login or share. A granted login is posted as a sticky
 * WxLoginEventMessage, taken by the waiting screen once it is started again; the screen always
 * closes at once.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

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
        // wxapi is null until the user has accepted the protocol and the SDKs are set up.
        if (MyApplication.wxapi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    open override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().postSticky(WxLoginEventMessage(resp.code))
        }
        finish()
    }
}
