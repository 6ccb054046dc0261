/*
 * Implements the Tencent IUiListener share callback by only logging completion, cancellation, and
 * errors with their code, message and detail under one tag.
 */
package com.priritia.makewords.impl

import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QQIUiListener : IUiListener {

    override fun onComplete(response: Any) {
        Log.e("qqShare", "onComplete")
    }

    override fun onError(uiError: UiError) {
        Log.e("qqShare", "onError:" + uiError.errorCode + " " + uiError.errorMessage + " " + uiError.errorDetail)
    }

    override fun onCancel() {
        Log.e("qqShare", "onCancel")
    }
}
