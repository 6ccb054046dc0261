/*
 * Shows a loading indicator over the settings dialog when a material change starts, and hides it
 * when the change ends.
 */
package com.priritia.makewords

import com.priritia.makewords.views.CanvasRelativeLayout

class OpusMaterialSettingListener(private val activity: EditActivity) :
    CanvasRelativeLayout.OnMaterialSettingListener {
    override fun onSetStart() {
        activity.onShowLoading(activity.opusSettingDialogFragment?.requireView()!!)
    }

    override fun onSetEnd() {
        activity.onDismissLoading()
    }
}
