package com.priritia.makewords.wxapi

import com.priritia.makewords.event.WxPayEvenMessage
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

import org.greenrobot.eventbus.EventBus

/**
 * WeChat returns here after a payment handed over by PayChannelActivity. The outcome is posted as a
 * WxPayEvenMessage(errCode, errStr); the intent hand-on is WXEntryActivity's and the screen always closes at once.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayEvenMessage(resp.errCode, resp.errStr))
        }
        finish()
    }
}
