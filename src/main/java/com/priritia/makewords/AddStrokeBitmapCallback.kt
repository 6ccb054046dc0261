package com.priritia.makewords

import android.graphics.Bitmap

import com.priritia.makewords.room.RoomUtils
import com.priritia.makewords.views.SingleTouchView

import kotlin.math.min

/**
 * 添加笔画callback
 */
internal class AddStrokeBitmapCallback(
    private val singleTouchView: SingleTouchView,
    private val isOpenMaterial: Boolean,
    private val activity: EditActivity
) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        singleTouchView.setOpenEffect(isOpenMaterial)
        singleTouchView.setOpenMaterial(isOpenMaterial)
        activity.changeEditableStatus(singleTouchView)
        // Shrinks the stroke to fit within half the canvas on both axes, keeping its aspect ratio.
        // With a 1000x800 canvas and an 800x200 bitmap, widthScale is 0.625 and heightScale is 2.0, so the scale
        // is 0.625.
        if (bitmap.width > activity.rlCanvas.width / 2f || bitmap.height > activity.rlCanvas.height / 2f) {
            val widthScale = activity.rlCanvas.width / 2f / bitmap.width
            val heightScale = activity.rlCanvas.height / 2f / bitmap.height
            val scale = min(widthScale, heightScale)
            singleTouchView.setScaleXY(scale, scale)
        }
        singleTouchView.setImageBitmap(bitmap)
        activity.addStrokeViewToParent(singleTouchView)
        // Runs after the view is added, so the saved stroke list includes the new stroke.
        val configJson = RoomUtils.toOptConfigJson(activity.optConfig)
        val strokeListJson = RoomUtils.toStrokeInfoListJson(activity.getCurrentStrokeList())
        activity.saveToHistory(configJson, strokeListJson)
    }

}
