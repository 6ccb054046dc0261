/*
 * Puts a loaded bitmap on the given stroke view, hides the view and attaches it to the editor
 * canvas, without the scaling or history saving done when a stroke is added normally.
 */
package com.priritia.makewords

import android.graphics.Bitmap
import android.view.View

import com.priritia.makewords.views.SingleTouchView

/**
 * 添加笔画（配置）callback
 */
internal class AddStrokeWithConfigBitmapCallback(
    private val singleTouchView: SingleTouchView,
    private val activity: EditActivity
) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        singleTouchView.setImageBitmap(bitmap)
        singleTouchView.visibility = View.INVISIBLE
        activity.addStrokeViewToParent(singleTouchView)
    }

}
