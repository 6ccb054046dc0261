/*
 * Runs a stroke-composition editor: SingleTouchView strokes sit on rlCanvas inside flOptView, over
 * a background layer, and the background, material and effect choices are kept in optConfig.
 * Strokes come from a stroke picker, from CustomStrokeEditActivity or from a picked photo. Each
 * stroke's bitmap is loaded on a background thread and handed to a main-thread callback. Every
 * change is stored as a pair of JSON snapshots (optConfig plus the stroke list) in a history
 * table, and historyIdList indexes that table so revokeFromHistory can rebuild the previous state.
 * onEditStart/onEditEnd and onSettingStart/onSettingEnd must run in pairs: the start call keeps a
 * snapshot, and the end call compares against it and then clears it. The canvas can be saved to
 * the opus table, written as a PNG or captured for sharing, and isSaveLatestChange decides whether
 * leaving the screen first offers to save.
 */
package com.priritia.makewords

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.jph.takephoto.model.TResult
import com.priritia.makewords.bmob.BmobContent
import com.priritia.makewords.impl.OnEditProcessListener
import com.priritia.makewords.impl.QQIUiListener
import com.priritia.makewords.personal.BuyProActivity
import com.priritia.makewords.room.OptConfig
import com.priritia.makewords.room.RoomUtils
import com.priritia.makewords.room.StrokeBaseInfo
import com.priritia.makewords.room.StrokeConfig
import com.priritia.makewords.room.WordsOpusInfo
import com.priritia.makewords.room.WordsOpusInfoHistory
import com.priritia.makewords.setting.CustomStrokeEditActivity
import com.priritia.makewords.utils.BitmapUtils
import com.priritia.makewords.utils.FileUtils
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import com.priritia.makewords.utils.UserInfoHelper
import com.priritia.makewords.views.BgRelativeLayout
import com.priritia.makewords.views.CanvasRelativeLayout
import com.priritia.makewords.views.CommonTitleView
import com.priritia.makewords.views.SingleTouchView
import com.priritia.makewords.views.popwindow.ChargeDialog
import com.priritia.makewords.views.popwindow.ChargeRemindDialog
import com.priritia.makewords.views.popwindow.LoadingStaticDialog
import com.priritia.makewords.views.popwindow.OpusSettingDialogFragment
import com.priritia.makewords.views.popwindow.PhotoSelectDialog
import com.priritia.makewords.views.popwindow.RemindDialog
import com.priritia.makewords.views.popwindow.ShareChannelSelectDialog
import com.priritia.makewords.views.popwindow.SlideEditDialogFragment
import com.priritia.makewords.views.popwindow.StrokeSelectDialogFragment
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

/**
 * Implements OnEditProcessListener so that the canvas and every stroke view added through
 * addStrokeViewToParent report their edit start and end back to this activity.
 */
class EditActivity : TakePhotoActivity(), OnEditProcessListener {
    
    lateinit var ctvTitle: CommonTitleView
    lateinit var llTitle: LinearLayout
    lateinit var ivBack: ImageView
    /**
     * The container captured by decodeGroupViewAsBitmap for download and both share paths, so
     * whatever it draws, including edit handles, ends up in the image.
     */
    lateinit var flOptView: FrameLayout
    /**
     * Background layer, redrawn from optConfig.backgroundConfig by resetOptConfig and by the
     * settings dialog listeners.
     */
    lateinit var rlOptBg: BgRelativeLayout
    /**
     * Holds the stroke views and the current option mode (OP, SELECT or SELECT_OP), which decides
     * whether a tap selects a single stroke.
     */
    lateinit var rlCanvas: CanvasRelativeLayout
    lateinit var llRoot: ConstraintLayout
    lateinit var groupRefer: Group
    /**
     * One of the EDIT_TYPE_* constants. It is read from the intent in onPostCreate and stays 0
     * (EDIT_TYPE_BHZZ) until then.
     */
    private var editType: Int = 0

    @SuppressLint("ClickableViewAccessibility", "InflateParams", "SetTextI18n")
    override fun initView() {
        /**
         * 非VIP用户禁止截图
         * */
        if (!UserInfoHelper.isVip()) {
            // The flag stays for the whole life of the activity unless onActivityResult receives
            // request code 400 with result 200, which clears it.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The lateinit view fields are assigned only after the base initView call returns. Reading
        // any of them earlier throws UninitializedPropertyAccessException.
        super.initView()
        ctvTitle = findViewById(R.id.ctv_title)
        llTitle = findViewById(R.id.ll_title)
        ivBack = findViewById(R.id.iv_come_back)
        flOptView = findViewById(R.id.fl_opt_view)
        rlOptBg = findViewById(R.id.rl_opt_bg)
        rlCanvas = findViewById(R.id.rl_canvas)
        
        llRoot = findViewById(R.id.ll_root)
        groupRefer = findViewById(R.id.group_refer)
    }
    
    
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        /**
         * 设置画布编辑状态变化的监听
         * */
        rlCanvas.setOnEditProcessListener(this)
        /**
         * 设置标题回退
         * */
        ctvTitle.setOnCommonTitleBackClickListener {
            // Routes the title's back button through the same unsaved-changes check as the back
            // key and the top back icon.
            onExitRemind()
        }
        /**
         * 设置画布点击，点击后取消选中状态
         * */
        rlCanvas.setOnClickListener {
            // Only views tracked in viewList are cleared. A stroke removed by its delete button
            // has also been removed from the list, so it is skipped here.
            viewList.forEach { view ->
                view.setEditable(false)
            }
        }
        /**
         * 设置顶部返回
         * */
        ivBack.setOnClickListener {
            onExitRemind()
        }
        
        /**
         * 设置位置复原按钮（暂无操作）
         * */
        findViewById<View>(R.id.iv_op_location_restore).setOnClickListener {
        
        }
        
        // Switches between single-region selection and selection plus operation. The box is
        // visible only while cb_area_select is checked.
        findViewById<CheckBox>(R.id.cb_option_mz).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                rlCanvas.setOptionMode(CanvasRelativeLayout.OPTION_MODE_SELECT_OP)
            } else {
                rlCanvas.setOptionMode(CanvasRelativeLayout.OPTION_MODE_SELECT)
            }
        }
        // Ordering matters when the box is unchecked. Unchecking cb_option_mz fires its listener,
        // which sets OPTION_MODE_SELECT, and the setOptionMode call that follows then overrides
        // it, so the canvas ends in OPTION_MODE_OP.
        findViewById<CheckBox>(R.id.cb_area_select).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<View>(R.id.cb_option_mz).visibility = View.VISIBLE
                rlCanvas.setOptionMode(CanvasRelativeLayout.OPTION_MODE_SELECT)
            } else {
                findViewById<CheckBox>(R.id.cb_option_mz).isChecked = false
                findViewById<CheckBox>(R.id.cb_option_mz).visibility = View.GONE
                rlCanvas.setOptionMode(CanvasRelativeLayout.OPTION_MODE_OP)
            }
        }
        
        /**
         * 辅助线显示切换
         * */
        findViewById<View>(R.id.iv_ruler).setOnClickListener {
            // Toggles the reference-line group between VISIBLE and GONE on each tap.
            groupRefer.visibility = if (groupRefer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        
        // The dialog gets the canvas and the live viewList, so it works on the same stroke objects
        // this activity saves.
        findViewById<View>(R.id.iv_slide_setting).setOnClickListener {
            val dialogFragment = SlideEditDialogFragment()
            dialogFragment.notifyViewSetChange(rlCanvas, viewList)
            dialogFragment.show(supportFragmentManager, "edit")
            // The stroke snapshot is taken before the mode switch below, so onEditEnd(2) on
            // dismiss compares against the state at the moment the dialog opened.
            onEditStart(2)
            // Trace from OP mode: clicking cb_area_select checks it, sets SELECT and shows
            // cb_option_mz. Clicking cb_option_mz then checks it and sets SELECT_OP. In a select
            // mode, both boxes are left as they are.
            if (rlCanvas.getOptionMode() == CanvasRelativeLayout.OPTION_MODE_OP) {
                findViewById<CheckBox>(R.id.cb_area_select).performClick()
                findViewById<CheckBox>(R.id.cb_option_mz).performClick()
            }
            // Unchecking both boxes goes through the cb_area_select listener and returns the
            // canvas to OPTION_MODE_OP. The history entry is written afterwards by onEditEnd(2),
            // and only if the stroke list changed.
            dialogFragment.onDismissListener = DialogInterface.OnDismissListener {
                //没有选中的笔画时，退出区域选择模式
                if (viewList.none { temp -> temp.isChecked() }) {
                    findViewById<CheckBox>(R.id.cb_area_select).isChecked = false
                    findViewById<CheckBox>(R.id.cb_option_mz).isChecked = false
                }
                onEditEnd(2)
            }
        }
        
        /**
         * 设置当前编辑选中的View切换
         * */
        findViewById<View>(R.id.iv_switch_select).setOnClickListener {
            changeEditableView()
        }
        
        /**
         * 设置增加笔画按钮
         * */
        findViewById<View>(R.id.btn_add_stroke).setOnClickListener {
            // Each edit type adds content differently. BHZZ opens the stroke picker, ZPMH opens
            // the custom stroke editor, and SFHK sets takePhotoType to 3 so that takeSuccess adds
            // the picked photo as a stroke.
            when (editType) {
                EDIT_TYPE_BHZZ -> showAddStrokeDialog()
                EDIT_TYPE_ZPMH -> addCustomStroke(null)
                EDIT_TYPE_SFHK -> {
                    takePhotoType = 3
                    showPicSelectDialog()
                }
            }
        }
        
        /**
         * 撤回操作
         * */
        findViewById<View>(R.id.btn_revoke).setOnClickListener {
            // Steps back one history entry. With one or zero entries it clears the canvas and
            // restores the default config.
            revokeFromHistory()
        }
        
        /**
         * 设置左上角的配置信息按钮
         * */
        findViewById<View>(R.id.btn_setting).setOnClickListener {
            showOpusSettingDialog()
        }
        
        /**
         * 设置点击下载按钮
         * 点击之后调用分享样式，携带下载参数
         * 选择完成渠道之后，调用下载按钮所调用的方法
         * */
        findViewById<View>(R.id.btn_download).setOnClickListener {
            // Both listeners receive this activity. Picking a channel or download ends up in
            // shareOrDownload, and from there in doOnClick.
            ShareChannelSelectDialog(this)
                .isContainsDownload(true)
                .setOnShareDialogClickListener(ShareChannelClickListener(this))
                .setOnDownloadClickListener(DownloadClickListener(this))
                .showPopupWindow()
            
            /**
             * 取消所有View的编辑状态以便于分享截图以及下载图片时无按钮
             * */
            viewList.forEach { v ->
                v.setEditable(false)
            }
            // Redraws at once so the cleared edit state is on screen before a channel is picked
            // and flOptView is captured.
            rlCanvas.invalidate()
        }
    }
    
    /**
     * Values of the edit_type intent extra. They are also copied into
     * optConfig.baseConfig.editType, so they are serialized with each opus.
     */
    companion object {
        const val EDIT_TYPE_BHZZ = 0
        const val EDIT_TYPE_ZPMH = 1
        const val EDIT_TYPE_SFHK = 2
    }
    
    /**
     * Runs the intent-driven setup here, where the view fields from initView are already assigned:
     * it either loads a stored opus or applies the preference defaults for a new one.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        
        // -1 marks a new opus. The same field later decides between insert and update in
        // saveOrUpdateOpus, and it is part of the exit check.
        tableId = intent.getLongExtra("table_id", -1)
        editType = intent.getIntExtra("edit_type", EDIT_TYPE_BHZZ)
        // When a stored opus is loaded, paintOpusWithTableId replaces the whole optConfig, so this
        // value is overwritten by the editType saved with that opus.
        optConfig.baseConfig.editType = editType
        /**
         * 处理标题样式切换
         * */
        when (editType) {
            EDIT_TYPE_BHZZ -> {
                llTitle.visibility = View.VISIBLE
                ctvTitle.visibility = View.GONE
            }
            EDIT_TYPE_ZPMH -> {
                // INVISIBLE rather than GONE keeps llTitle's space in the layout while the common
                // title view is shown instead.
                llTitle.visibility = View.INVISIBLE
                ctvTitle.visibility = View.VISIBLE
                ctvTitle.setTvTitle("作品美化")
            }
            EDIT_TYPE_SFHK -> {
                llTitle.visibility = View.INVISIBLE
                ctvTitle.visibility = View.VISIBLE
                ctvTitle.setTvTitle("书法画框")
            }
        }
        /**
         * 判断进入EditActivity是需读取作品数据还是设置默认数据
         * */
        if (tableId != -1L) {
            // paintOpusWithTableId calls saveToHistory, which sets isSaveLatestChange to false. It
            // is set back to true here because the loaded state matches the stored row.
            paintOpusWithTableId(tableId)
            isSaveLatestChange = true
        } else {
            /**
             * 进入编辑界面，若未选择某项则需要设置为默认
             * */
            if (SpUtils.getBoolean(this, "setting_bg_trans_default", false)) {
                // The background is stored as the drawable resource id in string form with type 0,
                // the same form the default white background uses in optConfig.
                optConfig.backgroundConfig.configBgType = 0
                optConfig.backgroundConfig.setcBgUri(R.drawable.bg_edit_transparent.toString())
                //设置背景为透明色
                rlOptBg.setBackgroundBg(0, optConfig.backgroundConfig.getcBgUri(), -1, null)
            }
            // The preference defaults to true, so the effect is turned off (type 2) only when it
            // has been explicitly disabled.
            if (!SpUtils.getBoolean(this, "setting_open_shadow_effect", true)) {
                optConfig.effectConfig.configEfType = 2//2:无效果
                rlCanvas.setEffect(
                    2, optConfig.effectConfig.getcEfShadowX(),
                    optConfig.effectConfig.getcEfShadowY(),
                    optConfig.effectConfig.getcEfEmbossLevel()
                )
            }
            // A new opus starts with no history entry. The first one is written when an edit or
            // settings session actually changes something.
            if (editType == EDIT_TYPE_BHZZ) {
                showAddStrokeDialog()
            } else {
                showOpusSettingDialog()
            }
        }
        
    }
    
    /**
     * 根据tableId读取作品并重新绘制
     * */
    private fun paintOpusWithTableId(tableId: Long) {
        // The DAO read runs on the calling thread, here the main thread, before anything is drawn.
        val tempOpus = MyApplication.mAppDatabase.getWordsOpusInfo().getWordsOpus(tableId)
        // Replaces the whole optConfig object, including base config fields set earlier in
        // onPostCreate.
        optConfig = RoomUtils.getOptConfigFromJson(tempOpus.config)
        /**
         * 重置背景、材质等配置
         * */
        resetOptConfig(optConfig)
        /**
         * 重置笔划内容
         * */
        val strokeInfoList = RoomUtils.getStrokeInfoListFromJson(tempOpus.strokeInfoJson)
        Log.e("stroke02", RoomUtils.toStrokeInfoListJson(strokeInfoList))
        // Each stroke starts its own bitmap load, and its geometry is applied later through
        // addStrokeWithConfig's posted runnable.
        strokeInfoList.forEach { stroke ->
            addStrokeWithConfig(stroke)
        }
        /**
         * 将初始保存的数据放入到历史中
         * */
        val optConfigJson = RoomUtils.toOptConfigJson(optConfig)
        // From the stored list: the stroke views are still loading and not on the canvas yet.
        val strokeInfoJson = RoomUtils.toStrokeInfoListJson(strokeInfoList)
        // This entry becomes the baseline. While it is the only id in historyIdList,
        // revokeFromHistory clears everything and restores defaults instead of reloading it.
        saveToHistory(optConfigJson, strokeInfoJson)
    }
    
    private fun showPicSelectDialog() {
        // Explains the storage access first. The picker opens only after confirmation, with
        // cropping and a limit of one image, and the result arrives in takeSuccess according to
        // takePhotoType.
        RemindDialog(this)
            .setMessage("", "选择书法图片需要您提供一张图片作为素材，您可以从手机相册选取，为此可能需要您根据对应选择，提供应用程序【读取手机存储/相册/视频】等相关权限")
            .setOnSureClickListener { dialog ->
                dialog.dismiss()
                PhotoSelectDialog.Builder(this, this)
                    .setTitle("选择书法图片")
                    .setOnCancelClickListener {

                    }
                    .setCrop(true)
                    .setLimit(1)
                    .setSquare(false)
                    .create()
                    .show()
            }
            .setOnCancelClickListener { dialog ->
                dialog.dismiss()
            }
            .showPopupWindow()
    }
    
    private fun showAddStrokeDialog() {
        /**
         * 选择默认类型添加笔画
         * */
        val strokeSelectDialogFragment = StrokeSelectDialogFragment()
        // The listener holds a reference to the fragment so it can dismiss the picker after a
        // stroke is chosen.
        strokeSelectDialogFragment.onStrokeSelectListener = object :
            StrokeSelectDialogFragment.OnStrokeSelectListener {
            override fun onWordsSideTypeSelect(selectIndex: Int, selectWordsSidesByPY: String) {
                // Picking a side type only shows a message here; no stroke is added.
                onShowRemind("笔划类型")
                
            }
            
            override fun onStrokeSelected(uriStr: String, isChecked: Boolean) {
                if (uriStr != null) {
                    
                    // Adds the chosen stroke with the picker's checked flag, which is passed on to
                    // AddStrokeBitmapCallback.
                    addStroke(uriStr, isChecked)
                }
                strokeSelectDialogFragment.dismiss()
            }
            
            // Opens the custom stroke editor without dismissing the picker. The returned file is
            // added in onActivityResult under request code 300.
            override fun onCustomStrokeAdd() {
                /**
                 * 选择自定义类型添加笔画
                 * */
                addCustomStroke(strokeSelectDialogFragment.getView())
            }
            
        }
        strokeSelectDialogFragment.show(supportFragmentManager, "dialog")
    }
    
    /**
     * 添加 自定义笔画
     * */
    private fun addCustomStroke(view: View?) {
        // Every path starts CustomStrokeEditActivity with request code 300. A result code of 200
        // with a file_path extra then adds a checked stroke through onActivityResult.
        if (!UserInfoHelper.isVip()) {//如果不是VIP会员
            if (SpUtils.getBoolean(MyApplication.context, "is_charge", true)) {//如果平台允许收费
                if (!SpUtils.getBoolean(MyApplication.context, "vip_src_use_remind", false)) {
                    startActivityForResult(Intent(this, CustomStrokeEditActivity::class.java), 300)
                    return
                }
            } else {
                startActivityForResult(Intent(this, CustomStrokeEditActivity::class.java), 300)
                return
            }
        }
        startActivityForResult(Intent(this, CustomStrokeEditActivity::class.java), 300)
    }
    
    /**
     * Created once and reused, so its listeners are attached only on the first call. Later calls
     * just show it again and re-register the dismiss listener.
     */
    var opusSettingDialogFragment: OpusSettingDialogFragment? = null
    
    /**
     * 设置对应背景、材质以及特效
     * */
    private fun showOpusSettingDialog() {
        if (opusSettingDialogFragment == null) {
            opusSettingDialogFragment = OpusSettingDialogFragment()
            opusSettingDialogFragment?.setEditType(editType)
            opusSettingDialogFragment?.setOnBgChooseListener(object :
                OpusSettingDialogFragment.OnBgSelectListener {
                override fun onBgSelected(configType: Int, uri: String, color: Int) {
                    // bg_custom leaves configBgType unchanged. The type is set to 0 only in
                    // takeSuccess, once a picture has actually been picked.
                    if (StringUtils.notEqual(uri, "bg_custom")) {
                        optConfig.backgroundConfig.configBgType = configType
                    }
                    when {
                        StringUtils.equal(uri, "bg_custom") -> {
                            takePhotoType = 0
                            RemindDialog(this@EditActivity)
                                .setMessage("", "选择背景图片需要您提供一张图片作为素材，您可以从手机相册选取，为此可能需要您根据对应选择，提供应用程序【读取手机存储/相册/视频】等相关权限")
                                .setOnSureClickListener { dialog ->
                                    dialog.dismiss()
                                    PhotoSelectDialog.Builder(this@EditActivity, this@EditActivity)
                                        .setTitle("选择背景图片")
                                        .setCrop(false)
                                        .setLimit(1)
                                        .setSquare(false)
                                        .create()
                                        .show()
                                }
                                .setOnCancelClickListener { dialog ->
                                    dialog.dismiss()
                                }
                                .showPopupWindow()
                            // Dismissing the fragment fires its dismiss listener and so
                            // onSettingEnd, before any image is picked. The background set later
                            // in takeSuccess is therefore not part of that settings snapshot.
                            opusSettingDialogFragment?.dismiss()
                        }
                        // Types 0 to 2 carry a resource uri, which is stored before drawing.
                        // OpusBgSettingListener receives the type for the loading callback.
                        configType == 0 || configType == 1 || configType == 2 -> {//资源下标类型
                            optConfig.backgroundConfig.setcBgUri(uri)//保存背景资源uri
                            rlOptBg.setBackgroundBg(configType, uri, -1, OpusBgSettingListener(this@EditActivity, configType))//设置当前对应标识的背景资源
                        }
                        else -> {//颜色
                            // Any other type is a plain color. The color is saved and passed to
                            // the layer with the unchanged uri.
                            optConfig.backgroundConfig.setcBgColor(color)
                            rlOptBg.setBackgroundBg(configType, uri, color, null)
                        }
                    }
                    
                }
            })
            opusSettingDialogFragment?.setOnMaterialSelectListener(object :
                OpusSettingDialogFragment.OnMaterialSelectListener {
                override fun onMaterialSelected(configType: Int, uri: String, color: Int) {
                    if (StringUtils.notEqual(uri, "mt_custom")) {
                        // As with the background, mt_custom does not change the stored type until
                        // takeSuccess handles the picked image under takePhotoType 1.
                        optConfig.materialConfig.configMtType = configType
                    }
                    when {
                        StringUtils.equal(uri, "mt_custom") -> {
                            takePhotoType = 1
                            RemindDialog(this@EditActivity)
                                .setMessage("", "选择材质图片需要您提供一张图片作为素材，您可以从手机相册选取，为此可能需要您根据对应选择，提供应用程序【读取手机存储/相册/视频】等相关权限")
                                .setOnSureClickListener { dialog ->
                                    dialog.dismiss()
                                    PhotoSelectDialog.Builder(this@EditActivity, this@EditActivity)
                                        .setTitle("选择材质图片")
                                        .setCrop(false)
                                        .setLimit(1)
                                        .setSquare(false)
                                        .create()
                                        .show()
                                }
                                .setOnCancelClickListener { dialog -> dialog.dismiss() }
                                .showPopupWindow()
                            opusSettingDialogFragment?.dismiss()
                        }
                        // Type 0 is an image material. Only its uri is stored, and
                        // OpusMaterialSettingListener receives the loading result.
                        configType == 0 -> {
                            optConfig.materialConfig.setcMtUri(uri)
                            rlCanvas.setMaterialBitmap(configType, uri, -1, OpusMaterialSettingListener(this@EditActivity))
                        }
                        configType == 1 -> {//颜色
                            optConfig.materialConfig.setcMtColor(color)
                            rlCanvas.setMaterialBitmap(configType, "", color, null)
                        }
                        configType == 2 -> {
                            // Type 2 passes the fixed uri mt_origin and stores nothing beyond the
                            // type set above.
                            rlCanvas.setMaterialBitmap(configType, "mt_origin", color, null)
                        }
                    }
                }
            })
            opusSettingDialogFragment?.onEffectChangeListener = object :
                OpusSettingDialogFragment.OnEffectChangeListener {
                override fun onEffectSettingChange(
                    configType: Int,
                    shadowX: Float,
                    shadowY: Float,
                    embossLevel: Float
                ) {
                    // All four values are copied into optConfig before the canvas is updated, so
                    // the next snapshot or save serializes exactly what is drawn.
                    optConfig.effectConfig.configEfType = configType
                    optConfig.effectConfig.setcEfShadowX(shadowX)
                    optConfig.effectConfig.setcEfShadowY(shadowY)
                    optConfig.effectConfig.setcEfEmbossLevel(embossLevel)
                    rlCanvas.setEffect(configType, shadowX, shadowY, embossLevel)
                }
            }
        }
        opusSettingDialogFragment?.show(supportFragmentManager, "setting")
        /**
         * 记录对应数据，还需要添加到history
         * */
        onSettingStart()
        opusSettingDialogFragment?.onDismissListener = DialogInterface.OnDismissListener {
            onSettingEnd()
        }
    }
    
    /**
     * 从Config重新构建笔画
     * */
    private fun addStrokeWithConfig(strokeInfo: StrokeBaseInfo) {
        // The view is created at once but gets its bitmap only when the background load completes.
        // The `!!` in map turns a null bitmap into an error, so the failure branch shows the
        // message.
        val view = SingleTouchView(this@EditActivity)
        view.setUri(strokeInfo.strokeUri)
        val task = Single.just(strokeInfo.strokeUri)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .map { url ->
                BitmapUtils.getBitmapWithDiffType(this@EditActivity, url)!!
            }
            .observeOn(AndroidSchedulers.mainThread())
        // Every subscription is kept in subscribe, and onDestroy disposes them all.
        subscribe.add(task
            .subscribe({ bitmap ->
                AddStrokeWithConfigBitmapCallback(view, this@EditActivity).invoke(bitmap)
            }) {
                onShowRemind("资源添加失败！")
            })
        // The stored geometry is applied in a runnable posted to the view's queue, so it runs
        // after this method returns. The stored Double values are narrowed to Float.
        view.post {
            view.setCenterPoint(PointF(strokeInfo.centerX.toFloat(), strokeInfo.centerY.toFloat()))
            Log.e("stroke03", "centerX:" + view.centerPoint.x + " centerY:" + view.centerPoint.y)
            view.setScaleXY(strokeInfo.scaleX.toFloat(), strokeInfo.scaleY.toFloat())
            view.setImageDegree(strokeInfo.degree.toFloat())
            val singleTouchInfo = RoomUtils.getStrokeConfigFromJson(strokeInfo.configJson)
            // Restored strokes always start non-editable. Their effect and material flags come
            // from the per-stroke config JSON.
            view.setEditable(false)
            view.setOpenEffect(singleTouchInfo.isEffect)
            view.setOpenMaterial(singleTouchInfo.isMaterial)
            // Restoring the stored number lets getCurrentStrokeList reuse it instead of generating
            // one.
            view.setNo(singleTouchInfo.no)
            view.visibility = View.VISIBLE
        }
    }
    
    /**
     * Same load path as addStrokeWithConfig but with no stored geometry. The isChecked flag goes
     * to AddStrokeBitmapCallback, and a failed or null load shows a message instead.
     */
    private fun addStroke(uri: String, isChecked: Boolean) {
        val view = SingleTouchView(this@EditActivity)
        view.setUri(uri)
        Log.e("strokeURI", uri)
        val task = Single.just(view.getUri())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .map { url ->
                BitmapUtils.getBitmapWithDiffType(this@EditActivity, url)!!
            }
            .observeOn(AndroidSchedulers.mainThread())
        
        subscribe.add(task
            .subscribe({ bitmap ->
                AddStrokeBitmapCallback(view, isChecked, this@EditActivity).invoke(bitmap)
            }) {
                onShowRemind("暂未获取到图片信息！")
            })
    }
    
    /**
     * 添加笔画View到Parent中
     * */
    private val subscribe = CompositeDisposable()
    /**
     * Registers a stroke in both the canvas and viewList. Every listener set up here keeps the two
     * in step when the stroke is deleted.
     */
    internal fun addStrokeViewToParent(view: SingleTouchView) {
        rlCanvas.addView(view)
        view.setOnClickListener {
            // Removing and re-adding the view moves it to the last child position, so it is drawn
            // on top. viewList order, which is what gets saved, does not change.
            rlCanvas.removeView(it)
            rlCanvas.addView(it)
            view.setEditable(true)
            changeEditableStatus(view)//单选状态下处理其他的编辑状态为false
        }
        view.setOnEditProcessListener(this)
        // Deletion removes the view from both collections. History is written only if this happens
        // inside an onEditStart/onEditEnd pair.
        view.setOnDeleteClickListener {
            rlCanvas.removeView(view)
            viewList.remove(view)
        }
        // Keeps the view in editView so that the result for request code 301 can replace this
        // stroke's image in place.
        view.setOnEditClickListener {
            val intent = Intent(this@EditActivity, CustomStrokeEditActivity::class.java)
            intent.putExtra("uri", view.getUri())
            editView = view
            startActivityForResult(intent, 301)
        }
        // The toggle also shows a message with the new state, then redraws the canvas so the
        // change is visible.
        view.setOnMaterialChangeListener {
            onShowRemind("切换当前笔划材质状态为：${if (it) "开启" else "关闭"}")
            view.setOpenMaterial(it)
            rlCanvas.invalidate()
        }
        view.setOnEffectChangeListener {
            onShowRemind("切换当前笔划特效状态为：${if (it) "开启" else "关闭"}")
            view.setOpenEffect(it)
            rlCanvas.invalidate()
        }
        // viewList keeps insertion order, and getCurrentStrokeList serializes strokes in that
        // order.
        viewList.add(view)
    }
    
    internal fun changeEditableStatus(view: SingleTouchView) {
        // Only in OPTION_MODE_OP does one stroke at a time stay editable. In the selection modes
        // the other strokes keep their state.
        if (rlCanvas.getOptionMode() == CanvasRelativeLayout.OPTION_MODE_OP) {
            view.setEditable(true)
            //通知其他view取消编辑状态
            viewList.filter { it != view }.forEach {
                it.setEditable(false)
            }
        }
    }
    
    /**
     * 切换编辑View
     * */
    private fun changeEditableView() {
        // Trace with children [A,B,C] and C editable: C loses edit state, index 2 is the last
        // child, so A is clicked. A moves to the end and becomes editable, leaving [B,C,A]. The
        // next press clicks B in the same way, so strokes take turns. If the editable stroke is
        // not the last child, it is only cleared.
        if (rlCanvas.getOptionMode() == CanvasRelativeLayout.OPTION_MODE_OP) {
            for (index in 0 until rlCanvas.childCount) {
                if (rlCanvas.getChildAt(index) is SingleTouchView) {
                    Log.e("childEdit", "$index")
                    if ((rlCanvas.getChildAt(index) as SingleTouchView).isEditable()) {
                        (rlCanvas.getChildAt(index) as SingleTouchView).setEditableWithNoInvalidate(false)
                        if (index + 1 >= rlCanvas.childCount) {
                            (rlCanvas.getChildAt(0) as SingleTouchView).performClick()
                            return
                        }
                        return
                    }
                }
            }
            // When no stroke is editable, the first child is clicked, which selects it and moves
            // it on top.
            if (rlCanvas.childCount > 0) (rlCanvas.getChildAt(0) as SingleTouchView).performClick()
        } else {
            onShowRemind("当前为区域编辑模式，不可指定内容为编辑状态")
        }
    }
    
    /**
     * 保存或更新当前作品
     * */
    var tableId: Long = -1//默认为-1，说明是新的
    /**
     * Serializes the current config and strokes and writes them synchronously on the calling
     * thread. currentTime becomes updatedAt, and also createdAt on the first insert.
     */
    private fun saveOrUpdateOpus(currentTime: String) {
        val strokeBaseInfoList = getCurrentStrokeList()
        
        /**
         * 系列信息整理
         * */
        val optsConfigJson = RoomUtils.toOptConfigJson(optConfig)
        val strokeConfigJson = RoomUtils.toStrokeInfoListJson(strokeBaseInfoList)
        
        val wordsOpusInfo = WordsOpusInfo()
        // Sync flag, related id and description are fixed values on every save.
        wordsOpusInfo.isSync = 0
        wordsOpusInfo.relatedId = 0
        wordsOpusInfo.description = "新建笔划作品"
        wordsOpusInfo.config = optsConfigJson
        wordsOpusInfo.strokeInfoJson = strokeConfigJson
        Log.e("stroke 保存操作", wordsOpusInfo.strokeInfoJson)
        wordsOpusInfo.updatedAt = currentTime
        // The first save creates the row and keeps its id in tableId, so later saves update the
        // same row. The new id is the wall-clock time in milliseconds.
        if (tableId == -1L) {
            wordsOpusInfo.tableId = System.currentTimeMillis()
            tableId = wordsOpusInfo.tableId
            // opusId is always tableId + 1, both on insert and on update.
            wordsOpusInfo.opusId = (wordsOpusInfo.tableId + 1)
            wordsOpusInfo.createdAt = currentTime
            MyApplication.mAppDatabase.getWordsOpusInfo().insertWordsOpusInfo(wordsOpusInfo)
        } else {
            wordsOpusInfo.tableId = tableId
            wordsOpusInfo.opusId = (wordsOpusInfo.tableId + 1)
            MyApplication.mAppDatabase.getWordsOpusInfo().updateWordsOpusInfo(wordsOpusInfo)
        }
        // The opus row now matches the live state, so leaving the screen does not prompt until the
        // next history write.
        isSaveLatestChange = true
    }
    
    /**
     * Builds a fresh snapshot from viewList in list order, not in canvas child order. Both history
     * and saving use it.
     */
    internal fun getCurrentStrokeList(): ArrayList<StrokeBaseInfo> {
        val strokeList = ArrayList<StrokeBaseInfo>()
        viewList.forEach { view ->
            val strokeBaseInfo = StrokeBaseInfo()
            val singleTouchInfo = StrokeConfig()
            strokeBaseInfo.strokeUri = view.getUri()
            strokeBaseInfo.degree = view.getImageDegree().toDouble()
            strokeBaseInfo.scaleX = view.getScaleX().toDouble()
            strokeBaseInfo.scaleY = view.getScaleY().toDouble()
            strokeBaseInfo.centerX = view.getCenterPoint().x.toDouble()
            strokeBaseInfo.centerY = view.getCenterPoint().y.toDouble()
            // The editable state is always written as false, so selecting or deselecting a stroke
            // never changes a snapshot.
            singleTouchInfo.isEditable = false
            singleTouchInfo.isEffect = view.isOpenEffect()
            singleTouchInfo.isMaterial = view.isOpenMaterial()
            // A stroke whose number is 0 gets the current thread time from SystemClock at each
            // call, and that value is not written back to the view.
            singleTouchInfo.no = if (view.getNo() == 0L) SystemClock.currentThreadTimeMillis() else view.getNo()
            strokeBaseInfo.configJson = RoomUtils.toStrokeConfigJson(singleTouchInfo)
            strokeList.add(strokeBaseInfo)
        }
        return strokeList
    }
    
    /**
     * 分享或下载点击，并记录本次使用信息
     * */
    private var content: BmobContent? = null
    
    /**
     * Runs the chosen action first through doOnClick, then fills a BmobContent record for that
     * use.
     */
    internal fun shareOrDownload(view: View) {//0下载 1微信 2 QQ 3朋友圈
        if (UserInfoHelper.isVip()) {//如果是vip用户
        } else {
            //普通用户
            if (!SpUtils.getBoolean(MyApplication.context, "is_charge", true)) {//如果当前模式不为收费模式
            }
        }
        doOnClick(view)
        content = BmobContent()
        content!!.uuid = SpUtils.getString(this, "sp_phone_uuid", "devices-uuid-xxxxxx")
        // Counts the strokes tracked in viewList at the time of the click.
        content!!.count = viewList.size//统计当前视图中的笔画数量
        content!!.isCharge = isCharge
        content!!.isPay = UserInfoHelper.isVip()
        content!!.isUseCoupon = false
        content!!.bgType = 0
        when (view.id) {
            R.id.iv_download -> {
                // Mapping from view id to saveType: download 0, session share 1, QQ 2, timeline
                // share 3.
                content!!.saveType = 0
            }
            R.id.iv_wx -> {
                content!!.saveType = 1
            }
            R.id.iv_qq -> {
                content!!.saveType = 2
            }
            R.id.iv_friends -> {
                content!!.saveType = 3
            }
        }
        
    }
    
    protected var chargeDialog: ChargeDialog? = null
    private var isCharge: Boolean = false
    private var isFreePay: Boolean = false
    
    protected var staticLoadingDialog: LoadingStaticDialog? = null
    protected var priceToPay: Long = 99
    
    /**
     * 显示收费提醒弹窗
     * */
    protected fun showChargeRemindDialog() {
        // Opens a stroke edit session with type 4. It is closed only in the delete branch; the
        // other two choices leave startStrokeHistoryJson set until the next onEditStart overwrites
        // it.
        onEditStart(4)
        val dialog = ChargeRemindDialog(this)
            .show(object : ChargeRemindDialog.OnChargeOptClickListener {
                override fun onBuyProClicked(dialog: ChargeRemindDialog?) {
                    startActivity(Intent(this@EditActivity, BuyProActivity::class.java))
                    dialog?.dismiss()
                }
                
                override fun onSrcDeleteClicked(dialog: ChargeRemindDialog?) {
                    dialog?.dismiss()
                    // Removes the first stroke whose uri contains the application package name.
                    // The loop stops after that match, so one such stroke is removed per click.
                    for (view in viewList) {
                        if (view.getUri().toString().contains(application.packageName)) {
                            rlCanvas.removeView(view)
                            viewList.remove(view)
                            break
                        }
                    }
                    //如果背景是自定义的资源，则替换为白色
                    if (optConfig.backgroundConfig.configBgType == 1) {
                        val color = ContextCompat.getColor(this@EditActivity, R.color.white)
                        optConfig.backgroundConfig.configBgType = 2
                        optConfig.backgroundConfig.setcBgUri("")
                        optConfig.backgroundConfig.setcBgColor(color)
                        rlOptBg.setBackgroundColor(color)
                    }
                    onEditEnd(4)
                }
                
                override fun onCancelClicked(dialog: ChargeRemindDialog?) {
                    dialog?.dismiss()
                }
            })
    }
    
    /**
     * 处理点击动作
     * */
    protected fun doOnClick(view: View) {
        // Dispatches on the same view ids shareOrDownload uses. Any other id does nothing.
        when (view.id) {
            R.id.iv_download -> {//下载
                downloadPic()
            }
            R.id.iv_wx -> {//分享到微信
                shareToWx(false)
            }
            R.id.iv_qq -> {//分享到QQ
                shareToQQ()
            }
            R.id.iv_friends -> {//分享到朋友圈
                shareToWx(true)
            }
        }
    }
    
    private fun downloadPic() {
        // On API 23 and above a missing permission is requested with code 200, and the download
        // continues in onRequestPermissionsResult. Older versions go straight to download.
        val checkPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200)
            } else {
                download()
            }
        } else {
            download()
        }
    }
    
    private fun download() {
        // An empty canvas is reported and neither saved nor exported.
        if (viewList.size == 0) {
            onShowRemind("您还未添加任何作品内容！")
            return
        }
        onShowStaticLoading()
        // One timestamp string serves both as the opus updatedAt value and as the PNG file name.
        val currentTime = System.currentTimeMillis().toString()
        saveOrUpdateOpus(currentTime)
        // The capture and file write run on the io scheduler. A null file becomes onError, which
        // reaches the failure branch of the subscriber.
        val openCreation = Observable.create<File> { emitter ->
            val bitmap = BitmapUtils.getInstance().decodeGroupViewAsBitmap(flOptView)
            val file = FileUtils.getInstance().bitmapToFile(this, bitmap, "${currentTime}.png", 2)
            if (file == null) {
                emitter.onError(Throwable("文件保存失败"))
                return@create
            }
            emitter.onNext(file)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        openCreation.subscribe({
            // Registers the written file with MediaStore so it shows in the gallery. The scanner
            // takes the existing path; newer MediaStore versions refuse an inserted _data path.
            MediaScannerConnection.scanFile(this, arrayOf(it.absolutePath), arrayOf("image/png"), null)
            //显示对应的下载地址
            RemindDialog(this)
                .setMessage("文件保存成功（请至相册或文件夹查看）", it.path
                    .replace("storage/emulated/0", "内部存储"))
                .showPopupWindow()
            onDismissStaticLoading()
        }, {
            onShowRemind("文件保存失败")
            onDismissStaticLoading()
        })
    }
    
    private fun shareToWx(isSendToCircle: Boolean) {
        onShowStaticLoading()
        // The capture goes through bitmap2BytesWithCompress with the limit 300 before being
        // wrapped in a WXImageObject.
        val bitmap = BitmapUtils.getInstance().decodeGroupViewAsBitmap(flOptView)
        val wxImageObject = WXImageObject(BitmapUtils.bitmap2BytesWithCompress(bitmap, 300))
        val wxMediaMessage = WXMediaMessage(wxImageObject)
        val req = SendMessageToWX.Req()
        req.message = wxMediaMessage
        // The transaction is the current time in milliseconds as a string.
        req.transaction = Date().time.toString()
        if (isSendToCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        // If wxapi is null, no request is sent, and the loading dialog below is still dismissed.
        MyApplication.wxapi?.sendReq(req)
        // The loading dialog closes as soon as the request is handed off, not when the share
        // finishes.
        onDismissStaticLoading()
    }
    
    private fun shareToQQ() {
        onShowStaticLoading()
        val bitmap = BitmapUtils.getInstance().decodeGroupViewAsBitmap(flOptView)
        // Unlike download, this writes the file synchronously on the main thread and passes 0 as
        // the last argument.
        val file = FileUtils.getInstance().bitmapToFile(
            this, bitmap,
            "${System.currentTimeMillis()}.png", 0
        )
        if (file == null) {
            onShowRemind("文件保存失败")
            onDismissStaticLoading()
            return
        }
        val params = Bundle()
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
        params.putString(QQShare.SHARE_TO_QQ_TITLE, getString(R.string.app_name))
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "make words")
        // The share uses the local file path of the image just written.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.path)
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com")
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name))
        MyApplication.mTencent?.shareToQQ(this, params, QQIUiListener())
        onDismissStaticLoading()
    }
    
    /**
     * 处理权限回调方法
     * */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 is handled, and only the first permission and grant result in the
        // arrays are checked.
        if (requestCode == 200 && grantResults.isNotEmpty()) {//下载
            if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                //判断是否获取了文件存储权限
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//没权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果是安卓6.0以上版本，需要动态权限处理
                        // When a rationale should be shown, confirming the dialog calls
                        // downloadPic, which asks again. Otherwise the user is pointed to system
                        // settings and nothing is downloaded.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            /**
                             * 说明需要的权限，确认后再次请求
                             * */
                            onShowRemindDialog("下载生成的图片需要以下权限（否则无法保存）：", "文件的存储（写）权限")
                            { dialog ->
                                dialog.dismiss()
                                downloadPic()
                            }
                            return
                        } else {
                            //提示用户前往设置中开启权限
                            onShowRemindDialog(
                                "您已拒绝以下权限，暂时无法生成图片，请前往设置->应用管理->权限管理 中开启",
                                if (grantResults[0] == PackageManager.PERMISSION_DENIED) "文件的存储（写）权限" else "",
                                null
                            )
                            return
                        }
                    }
                } else {
                    //表明有文件存储权限
                    download()
                }
            }
        }
    }
    
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 300 is the custom stroke editor. A 200 result adds the returned file_path as a
        // checked stroke, and the `!!` throws if the extra is missing.
        if (requestCode == 300 && resultCode == 200) {
            if (data != null) {
                val filepath = data.getStringExtra("file_path")!!
                addStroke(filepath, true)
            }
        } else if (requestCode == 301 && resultCode == 200) {
            //修改原来View的内容
            if (data != null && editView != null) {
                // Request 301 is the edit of an existing stroke started from its edit button, and
                // needs editView still set.
                val filepath = data.getStringExtra("file_path")
                editView?.let { view ->
                    // The same view is kept and only its uri and bitmap change, so position, scale
                    // and flags survive. They change, and editView is cleared, only when loading
                    // succeeds.
                    subscribe.add(Single.just(filepath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .map { url ->
                            BitmapUtils.getBitmapWithDiffType(this@EditActivity, url)!!
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bitmap ->
                            view.setUri(filepath)
                            view.setImageBitmap(bitmap)
                            rlCanvas.invalidate()
                            editView = null
                        }) {
                            onShowRemind("暂未获取到图片信息！")
                        })
                }
            }
        } else if (requestCode == 400 && resultCode == 200) {
            // Request 400 with result 200 lifts the screenshot block set in initView.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    
    /**
     * The dialog is created on first use and reused after that, so repeated calls show the same
     * instance.
     */
    protected fun onShowStaticLoading() {
        if (staticLoadingDialog == null) {
            staticLoadingDialog = LoadingStaticDialog(this)
        }
        staticLoadingDialog?.showPopupWindow()
    }
    
    /**
     * Dismisses only a dialog that exists and is showing, so calling this twice or before any show
     * does nothing.
     */
    protected fun onDismissStaticLoading() {
        if (staticLoadingDialog != null) {
            if (staticLoadingDialog!!.isShowing) {
                staticLoadingDialog?.dismiss()
            }
        }
    }
    
    /**
     * Set right before each picker opens: 0 for background, 1 for material, 3 for a stroke. The
     * value stays until the next picker sets it.
     */
    private var takePhotoType = 0
    
    /**
     * 处理选取图片成功的回调：0背景 1材质 3书法图片
     * */
    override fun takeSuccess(result: TResult?) {
        // A null result is ignored. The picked file's original path is used as given.
        if (result != null) {
            when (takePhotoType) {
                0 -> {
                    //背景
                    rlOptBg.background = BitmapDrawable(resources, BitmapFactory.decodeFile(result.image.originalPath))
                    // The path is stored as a type 0 uri, the same type resetOptConfig later
                    // passes to setBackgroundBg when reloading or revoking.
                    optConfig.backgroundConfig.configBgType = 0
                    optConfig.backgroundConfig.setcBgUri(result.image.originalPath)
                }
                1 -> {
                    //材质
                    rlCanvas.setMaterialBitmap(0, result.image.originalPath, -1, null)
                    optConfig.materialConfig.configMtType = 0
                    optConfig.materialConfig.setcMtUri(result.image.originalPath)
                }
                3 -> {
                    //原图
                    addStroke(result.image.originalPath, false)
                }
            }
        }
    }
    
    /**
     * Holds the stroke being edited in CustomStrokeEditActivity. It is cleared only after its
     * replacement bitmap has loaded.
     */
    private var editView: SingleTouchView? = null
    
    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
        // Shows the picture-selection failure string after the base class handling.
        onShowRemind(getString(R.string.picture_select_failure))
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite cancels bitmap loads still pending. The history table is then
        // emptied, so history never outlives this screen.
        subscribe.dispose()
        MyApplication.mAppDatabase.getWordsOpusHistory().clearHistory()
    }
    
    /**
     * 开始编辑时记录当前笔画信息，结束编辑时与之比较
     * 一致就没必要存入历史
     * */
    override fun onEditStart(type: Int) {
        //点击后直接保存当前的存下来
        startStrokeHistoryJson = RoomUtils.toStrokeInfoListJson(getCurrentStrokeList())
    }
    
    override fun onEditEnd(type: Int) {
        // Example: a stroke dragged from (100,100) to (120,100) gives a different JSON, so a
        // history pair of the current optConfig and the new stroke list is written. An unchanged
        // list, or a missing start snapshot, writes nothing.
        val endStrokeHistoryJson = RoomUtils.toStrokeInfoListJson(getCurrentStrokeList())
        if (StringUtils.isNotEmpty(startStrokeHistoryJson) && StringUtils.notEqual(
                startStrokeHistoryJson,
                endStrokeHistoryJson
            )
        ) {
            Log.e("json", "startJson:$startStrokeHistoryJson")
            Log.e("json", "endJson:$endStrokeHistoryJson")
            /**
             * 如果说获取的String不相等，则说明有对应编辑操作，执行写入
             * */
            saveToHistory(
                RoomUtils.toOptConfigJson(optConfig),
                endStrokeHistoryJson
            )
        }
        // Clearing the snapshot means an end call without a matching start never writes history.
        startStrokeHistoryJson = null
    }
    
    private var startStrokeHistoryJson: String? = null
    private var startOptSettingHistoryJson: String? = null
    
    /**
     * 打开设置时记录当前配置，关闭设置时与之比较，不一致则存入历史
     * */
    private fun onSettingStart() {
        // Captures only optConfig. The stroke list is taken when the settings dialog closes.
        startOptSettingHistoryJson = RoomUtils.toOptConfigJson(optConfig)
        Log.e("reverse", "setting start:$startOptSettingHistoryJson")
    }
    
    private fun onSettingEnd() {
        val endOptSettingHistoryJson = RoomUtils.toOptConfigJson(optConfig)
        Log.e("reverse", "setting end:$endOptSettingHistoryJson")
        // A change such as a new background color makes the two JSON strings differ, and the pair
        // of new config and current strokes is saved.
        if (StringUtils.isNotEmpty(startOptSettingHistoryJson) && StringUtils.notEqual(
                startOptSettingHistoryJson,
                endOptSettingHistoryJson
            )
        ) {
            Log.e("reverse", "setting save to history")
            /**
             * 保存历史直接保存当前的包括编辑状态ListJson
             * */
            saveToHistory(
                endOptSettingHistoryJson,
                RoomUtils.toStrokeInfoListJson(getCurrentStrokeList())
            )
        }
        startOptSettingHistoryJson = null
    }
    
    /**
     * The stroke views this activity tracks. It is the source for snapshots, saves and the exit
     * check.
     */
    private val viewList = ArrayList<SingleTouchView>()
    
    /**
     * 需要注意的是，OptsConfig的JSON串不是Null
     * */
    internal fun saveToHistory(optSettingJson: String, strokeListInfoJson: String) {
        // Writes one history row synchronously and records its id. Each call adds exactly one id
        // to historyIdList.
        Log.e("history", "saveToHistory: config:$optSettingJson stroke:$strokeListInfoJson")
        val wordsOpusHistory = WordsOpusInfoHistory()
        // The row id is the wall-clock time in milliseconds, raised past the previous id so two
        // saves in one millisecond differ; tableId and relatedId share it.
        val currentTimeMillis = maxOf(System.currentTimeMillis(), (historyIdList.lastOrNull() ?: 0L) + 1)
        
        historyIdList.add(currentTimeMillis)
        wordsOpusHistory.tableId = currentTimeMillis
        wordsOpusHistory.isSync = 0
        wordsOpusHistory.relatedId = currentTimeMillis
        // As in saveOrUpdateOpus, opusId is the row id plus one.
        wordsOpusHistory.opusId = (wordsOpusHistory.tableId + 1)
        wordsOpusHistory.description = "新建笔划作品"
        wordsOpusHistory.config = optSettingJson
        wordsOpusHistory.strokeInfoJson = strokeListInfoJson
        Log.e(
            "stroke saveToHistory",
            wordsOpusHistory.relatedId.toString() + "  " + wordsOpusHistory.strokeInfoJson
        )
        wordsOpusHistory.updatedAt = System.currentTimeMillis().toString()
        MyApplication.mAppDatabase.getWordsOpusHistory().insertWordsOpusHistory(wordsOpusHistory)
        // Any recorded change marks the opus as unsaved, so onExitRemind may offer to save.
        isSaveLatestChange = false
    }
    
    private val historyIdList = ArrayList<Long>()
    
    /**
     * 0-1条的时候，可以直接把rlcanvas里面的文字都杀完，同时，optConfig也可以设置到默认配置
     * */
    private fun revokeFromHistory() {
        // The canvas and viewList are always cleared first, whichever branch follows.
        rlCanvas.removeAllStrokeViews()
        viewList.clear()
        Log.e("reverse", "history size : ${historyIdList.size}")
        // Example with ids [a,b,c]: c is removed and b is loaded. b stays last in the list, so the
        // next revoke removes b and loads a.
        if (historyIdList.size != 1 && historyIdList.size != 0) {
            //移除当前最后一项
            historyIdList.removeAt(historyIdList.size - 1)
            val previousHistoryId = historyIdList[historyIdList.size - 1]
            val wordsOpusHistory =
                MyApplication.mAppDatabase.getWordsOpusHistory().getWordsOpusHistory(previousHistoryId)
                    ?: return
            val optConfigFromJson = RoomUtils.getOptConfigFromJson(wordsOpusHistory.config)
            // optConfig is replaced before the redraw, so later snapshots and saves use the
            // restored config.
            optConfig = optConfigFromJson
            resetOptConfig(optConfigFromJson)
            /**
             * 重置笔划内容
             * */
            val strokeInfoList = RoomUtils.getStrokeInfoListFromJson(wordsOpusHistory.strokeInfoJson)
            Log.e(
                "reverse",
                previousHistoryId.toString() + "  " + RoomUtils.toStrokeInfoListJson(strokeInfoList)
            )
            strokeInfoList.forEach { stroke ->
                addStrokeWithConfig(stroke)
            }
        } else {
            //一条或零条记录时，全部清除，回到初始状态
            historyIdList.clear()
            // With one or zero entries, everything returns to the default config.
            // isSaveLatestChange is not changed by either branch.
            optConfig.reset()
            resetOptConfig(optConfig)
        }
    }
    
    private fun resetOptConfig(optsConfig: OptConfig) {
        // Posted to the canvas so the redraw runs on its message queue after pending view work.
        rlCanvas.post {
            rlOptBg.setBackgroundBg(
                optsConfig.backgroundConfig.configBgType,
                optsConfig.backgroundConfig.getcBgUri(),
                optsConfig.backgroundConfig.getcBgColor(),
                BgSettingListener(optsConfig, this@EditActivity)
            )
            rlCanvas.setMaterialBitmap(
                optsConfig.materialConfig.configMtType,
                optsConfig.materialConfig.getcMtUri(),
                optsConfig.materialConfig.getcMtColor(),
                null
            )
            rlCanvas.setEffect(
                optsConfig.effectConfig.configEfType,
                optsConfig.effectConfig.getcEfShadowX(),
                optsConfig.effectConfig.getcEfShadowY(),
                optsConfig.effectConfig.getcEfEmbossLevel()
            )
        }
    }
    
    /**
     * Starts true so an untouched new opus exits without a prompt. saveToHistory sets it to false,
     * and loading or saving sets it back to true.
     */
    private var isSaveLatestChange = true
    
    /**
     * Defaults for a new opus: a white background from a drawable resource id string, a black
     * material color with a default image uri, and the canvas's own shadow and emboss constants.
     */
    internal var optConfig = OptConfig(
        OptConfig.BaseConfig(0),
        OptConfig.BackgroundConfig(
            0, Color.WHITE, R.drawable.bg_edit_white.toString()
        ),
        OptConfig.MaterialConfig(
            0, Color.BLACK, R.drawable.bg_edit_08.toString()
        ),
        OptConfig.EffectConfig(
            0,
            CanvasRelativeLayout.SHADOW_X,
            CanvasRelativeLayout.SHADOW_Y,
            CanvasRelativeLayout.EMBOSS_LEVEL
        )
    )
    
    private var saveId = ""
    
    /**
     * The back key goes through the same unsaved-changes check as the two back buttons.
     */
    override fun onBackPressed() {
        onExitRemind()
    }
    
    private fun onExitRemind() {
        // Example: a new opus with no strokes but a changed background has a history entry, so
        // isSaveLatestChange is false. Because viewList is empty and tableId is -1, it still exits
        // without a prompt.
        if (!isSaveLatestChange && (viewList.size != 0 || tableId != -1L)) {//有未保存的修改时提示
            RemindDialog(this).setMessage("", "检测到您的作品还未保存，是否保存后退出？")
                .setSureBtnText("保存后退出")
                .setCancelBtnText("直接退出")
                .setOnSureClickListener { dialog ->
                    dialog.dismiss()
                    // Saves with the current time first, then finishes, so the insert or update
                    // completes before the screen closes.
                    saveOrUpdateOpus(System.currentTimeMillis().toString())
                    onFinish()
                }
                .setOnCancelClickListener { dialog ->
                    dialog.dismiss()
                    onFinish()
                }
                .showPopupWindow()
        } else onFinish()
    }
    
    /**
     * Supplies the layout to the base class, which must inflate it before initView looks up the
     * views.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }
    
}
