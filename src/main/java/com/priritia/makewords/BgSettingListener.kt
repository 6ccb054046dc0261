/*
 * Resizes the editor's operation area once a background has finished applying.
 */
package com.priritia.makewords

import android.graphics.Bitmap

import com.priritia.makewords.room.OptConfig
import com.priritia.makewords.views.CanvasRelativeLayout

/**
 * 背景设置listener
 */
class BgSettingListener(private val optsConfig: OptConfig, private val activity: EditActivity) :
    CanvasRelativeLayout.OnBgSettingListener {

    override fun onBgSetEnd(bitmap: Bitmap?) {
        // For background type 2 with a bitmap, the height becomes the width times the bitmap's
        // aspect ratio: a 1080-wide view and a 400x600 bitmap give 1620. In every other case the
        // height is left as it was.
        if (optsConfig.backgroundConfig.configBgType == 2 && bitmap != null) {
            activity.flOptView.layoutParams.height =
                (activity.flOptView.width * (bitmap.height * 1.0f / bitmap.width)).toInt()
        }
    }

    override fun onBgSetStart() {}

}
