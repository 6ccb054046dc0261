/*
 * Base activity that owns one lazily built TakePhoto and passes the activity's state, result and
 * permission callbacks to it; subclasses reach it through getTakePhoto. TakePhoto's onCreate and
 * onSaveInstanceState run before the base versions, while results and permission answers reach the
 * base first. Of the take callbacks, only takeFail does anything, logging the message.
 */
package com.priritia.makewords

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.model.TResult

abstract class TakePhotoActivity : BaseActivity(), TakePhoto.TakeResultListener {
    private val mTakePhoto: TakePhoto by lazy { TakePhotoImpl(this, this) }

    override fun getTakePhoto(): TakePhoto {
        return mTakePhoto
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getTakePhoto().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getTakePhoto().onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getTakePhoto().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun takeSuccess(result: TResult?) {
    }

    override fun takeFail(result: TResult?, msg: String?) {
        Log.w("TakePhotoActivity", "takeFail: $msg")
    }

    override fun takeCancel() {
    }
}
