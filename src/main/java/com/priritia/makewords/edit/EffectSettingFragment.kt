/*
 * Lets the user pick a text effect (none, shadow or emboss) and tune it with three seek bars,
 * reporting every change to an outside listener. initView wires the radio group and the seek bars.
 * Each of them writes into the shared fields effectType, shadowX, shadowY and embossLevel, then
 * reports all four values together. onResume reads the latest saved history entry and drives the
 * same widgets, so a restore goes through the same listeners and reaches the callback as ordinary
 * changes.
 */
package com.priritia.makewords.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.room.RoomUtils
import com.priritia.makewords.views.CanvasRelativeLayout

class EffectSettingFragment : BaseFragment() {

    /**
     * These views are bound in initView and must be set before onResume touches them, since
     * lateinit fields throw if read unset.
     */
    private lateinit var rgSetting: RadioGroup
    private lateinit var llShadowX: LinearLayout
    private lateinit var llShadowY: LinearLayout
    private lateinit var llEmboss: LinearLayout
    private lateinit var sbHorizontal: SeekBar
    private lateinit var sbVertical: SeekBar
    private lateinit var sbEmboss: SeekBar

    /**
     * 特效设置变动监听
     */
    var onEffectSettingChangeListener: OnEffectSettingChangeListener? = null

    /**
     * 特效类型
     */
    private var effectType: Int = 0

    /**
     * 阴影坐标
     */
    private var shadowX: Float = CanvasRelativeLayout.SHADOW_X
    /**
     * Shadow offsets start at the layout defaults and are rescaled by the seek bars; progress 50,
     * the midpoint, gives back exactly these defaults.
     */
    private var shadowY: Float = CanvasRelativeLayout.SHADOW_Y

    /**
     * 浮雕强度
     */
    private var embossLevel = CanvasRelativeLayout.EMBOSS_LEVEL

    override fun getLayoutId(): Int {
        return R.layout.fragment_effect_setting
    }

    override fun initView(view: View) {
        super.initView(view)
        rgSetting = view.findViewById(R.id.rg_setting)
        llShadowX = view.findViewById(R.id.ll_shadow_x)
        llShadowY = view.findViewById(R.id.ll_shadow_y)
        llEmboss = view.findViewById(R.id.ll_emboss)
        sbHorizontal = view.findViewById(R.id.sb_horizontal)
        sbVertical = view.findViewById(R.id.sb_vertical)
        sbEmboss = view.findViewById(R.id.sb_emboss)

        // Each branch stores a type code (none 2, shadow 0, emboss 1), shows only the rows for
        // that effect, and reports all current values, including those of hidden controls.
        rgSetting.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_non_effect -> {
                    effectType = 2
                    llShadowX.visibility = View.GONE
                    llShadowY.visibility = View.GONE
                    llEmboss.visibility = View.GONE
                    onEffectSettingChangeListener?.onEffectSettingChange(
                            effectType,
                            shadowX,
                            shadowY,
                            embossLevel
                    )
                }

                R.id.rb_shadow -> {
                    effectType = 0
                    llShadowX.visibility = View.VISIBLE
                    llShadowY.visibility = View.VISIBLE
                    llEmboss.visibility = View.GONE
                    onEffectSettingChangeListener?.onEffectSettingChange(
                            effectType,
                            shadowX,
                            shadowY,
                            embossLevel
                    )
                }
                R.id.rb_emboss -> {
                    effectType = 1
                    llShadowX.visibility = View.GONE
                    llShadowY.visibility = View.GONE
                    llEmboss.visibility = View.VISIBLE
                    onEffectSettingChangeListener?.onEffectSettingChange(
                            effectType,
                            shadowX,
                            shadowY,
                            embossLevel
                    )
                }
            }
        }

        sbHorizontal.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress maps linearly around the midpoint: 50 gives SHADOW_X, 0 gives zero, and
                // 75 gives (1 + 25/50) = 1.5 times SHADOW_X. The subtraction is integer but the
                // division is by a float, so fractions are kept.
                shadowX = CanvasRelativeLayout.SHADOW_X * (1 + (progress - 50) / 50F)
                onEffectSettingChangeListener?.onEffectSettingChange(
                        effectType,
                        shadowX,
                        shadowY,
                        embossLevel
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        sbVertical.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same mapping as the horizontal bar, applied to SHADOW_Y.
                shadowY = CanvasRelativeLayout.SHADOW_Y * (1 + (progress - 50) / 50F)
                onEffectSettingChangeListener?.onEffectSettingChange(
                        effectType,
                        shadowX,
                        shadowY,
                        embossLevel
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        sbEmboss.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same midpoint scaling against EMBOSS_LEVEL; for example, progress 25 gives 0.5
                // times the default.
                embossLevel = CanvasRelativeLayout.EMBOSS_LEVEL * (1 + (progress - 50f) / 50F)
                onEffectSettingChangeListener?.onEffectSettingChange(
                        effectType, shadowX, shadowY, embossLevel
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }

    /**
     * Restores the settings from the last entry in the saved history; with an empty history the
     * widgets keep their current state.
     */
    override fun onResume() {
        super.onResume()
        val wordsOpusHistoryList = MyApplication.mAppDatabase.wordsOpusHistory.wordsOpusHistoryList
        if (wordsOpusHistoryList.isNotEmpty()) {
            // The stored type is used directly as the child index in the radio group. Checking a
            // button that changes state fires the checked listener above, which updates row
            // visibility and notifies.
            val optConfig = RoomUtils.getOptConfigFromJson(
                    wordsOpusHistoryList[wordsOpusHistoryList.size - 1].config
            )
            (rgSetting.getChildAt(optConfig.effectConfig.configEfType) as RadioButton).isChecked = true

            // Inverts the seek bar mapping as progress = 50 × value / default, so a saved offset
            // of 1.5 × SHADOW_X restores progress 75, and toInt drops any fraction. Each actual
            // change of progress fires onProgressChanged and sends another notification carrying
            // the updated value.
            sbHorizontal.progress = (50 * optConfig.effectConfig.getcEfShadowX() / CanvasRelativeLayout.SHADOW_X).toInt()
            sbVertical.progress = (50 * optConfig.effectConfig.getcEfShadowY() / CanvasRelativeLayout.SHADOW_Y).toInt()
            sbEmboss.progress = (50 * optConfig.effectConfig.getcEfEmbossLevel() / CanvasRelativeLayout.EMBOSS_LEVEL).toInt()
        }
    }

    /**
     * Receives the effect type code and all three values on every change, whichever effect is
     * selected.
     */
    interface OnEffectSettingChangeListener {
        fun onEffectSettingChange(
                effectType: Int,
                x: Float,
                y: Float,
                emboss: Float
        )
    }
}
