/*
 * Covers the opus settings dialog with a loading indicator while a background is applied.
 * Afterwards it sizes the operation area for the new background and hides the indicator.
 */
package com.priritia.makewords

import android.graphics.Bitmap

import com.priritia.makewords.views.CanvasRelativeLayout

class OpusBgSettingListener(private val activity: EditActivity, private val bgType: Int) :
    CanvasRelativeLayout.OnBgSettingListener {

    override fun onBgSetStart() {
        activity.onShowLoading(activity.opusSettingDialogFragment?.requireView()!!)
    }

    override fun onBgSetEnd(bitmap: Bitmap?) {
        if (bgType == 2 && bitmap != null) {
            activity.flOptView.layoutParams.height =
                (activity.flOptView.width * (bitmap.height * 1.0f / bitmap.width)).toInt()
        } else {
            // Any other background type, or a null bitmap, collapses the area to zero height.
            activity.flOptView.layoutParams.height = 0
        }
        activity.onDismissLoading()
    }
}
