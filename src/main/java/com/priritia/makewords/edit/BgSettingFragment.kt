/*
 * Lets the user pick a background for a word opus from picture, frame and scene tabs or a custom
 * color, and reports each pick through OnBgChooseListener as a type, a resource path and a color.
 * initView builds a four-column grid and hides the picture and color tabs when edit_type is 2.
 * initListener wires the color picker, the tab switches and the item clicks, and initData picks
 * the starting tab. Every tab switch calls initListData, which refills the shared resInfoList from
 * the local database, or from the server when the local table is empty, and caches the server
 * results. onResume re-checks the tab saved in the newest history entry, and onDestroyView drops
 * any pending request.
 */
package com.priritia.makewords.edit

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.colorpickerview.ColorPickerView
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.bmob.OthersResInfo
import com.priritia.makewords.bmob.OthersResRoom
import com.priritia.makewords.edit.adapter.BgChooseAdapter
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.room.RoomUtils
import com.priritia.makewords.room.WordsOpusInfoHistory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BgSettingFragment : BaseFragment() {
    private var onBgChooseListener: OnBgChooseListener? = null
    lateinit var rvList: RecyclerView
    lateinit var rgSetting: RadioGroup
    lateinit var rbColor: RadioButton
    lateinit var rbPic: RadioButton
    lateinit var rbFrame: RadioButton
    lateinit var adapter: BgChooseAdapter
    lateinit var llCustomColor: LinearLayout
    lateinit var cpvColor: ColorPickerView
    /**
     * This is the same list instance the adapter gets in initView, so it is only cleared and
     * refilled in place, and notifyDataSetChanged follows each change.
     */
    private var resInfoList = ArrayList<OthersResInfo>()
    private var tabType = 0 //当前选项卡的类型
    /**
     * Kept between picks: clicking item 0 on the picture tab reports whatever type the previous
     * pick left here.
     */
    private var bgType = 0 //发回选择的类型 0普通 1骨骼 2场景 3自定义颜色
    private var selectColor = Color.WHITE //选择的颜色
    private var editType = 0 //当前实际的编辑类型 普通模式/骨骼模式(2)
    private var request: Disposable? = null //上一个选项卡仍在进行的请求

    override fun getLayoutId(): Int {
        return R.layout.fragment_opus_bg_setting
    }

    override fun initView(view: View) {
        super.initView(view)
        rvList = view.findViewById(R.id.rv_bg_list)
        rgSetting = view.findViewById(R.id.rg_setting)
        rbColor = view.findViewById(R.id.rb_color)
        rbPic = view.findViewById(R.id.rb_pic)
        rbFrame = view.findViewById(R.id.rb_frame)
        llCustomColor = view.findViewById(R.id.ll_color_custom)
        cpvColor = view.findViewById(R.id.cpv_color)
        rvList.layoutManager = GridLayoutManager(context, 4)
        adapter = BgChooseAdapter(R.layout.item_edit_bg_choose, resInfoList)
        rvList.adapter = adapter
        // Only a null arguments bundle gives 2 here; a bundle without the key gives 0 from getInt,
        // which is ordinary mode.
        editType = arguments?.getInt("edit_type") ?: 2
        if (editType == 2) {
            //骨骼编辑不可以选择普通背景和颜色背景
            rbPic.visibility = View.GONE
            rbColor.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        // Color picks report type 3 with an empty uri and the real color, while item clicks always
        // pass -1 as the color.
        cpvColor.setOnColorChangeListener {
            selectColor = it
            bgType = 3
            onBgChooseListener?.onBgChoose(bgType, "", it)
        }
        // tabType decides how item clicks build the uri, and adapter.bgType is set to 1 for both
        // frames and scenes. The color tab loads nothing and hides the grid.
        rgSetting.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pic -> {
                    tabType = 0
                    llCustomColor.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                    adapter.bgType = 0
                    initListData(0)
                }
                R.id.rb_frame -> {
                    tabType = 1
                    llCustomColor.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                    adapter.bgType = 1
                    initListData(1)
                }
                R.id.rb_color -> {
                    tabType = 3
                    llCustomColor.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                }
                R.id.rb_scene -> {
                    tabType = 2
                    llCustomColor.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                    adapter.bgType = 1
                    initListData(2)
                }
            }
        }

        // Example on the picture tab: position 0 sends bg_custom and keeps bgType, position 1
        // sends bg_white with type 0, and position 5 sends the server prefix joined to that item's
        // stored relative path.
        adapter.setOnItemClickListener { _, _, position ->
            val realUri = //uri是数据库保存的相对路径 realUri拼接上服务器的前缀
                when (tabType) {
                    0 -> {
                        if (position != 0) //第一项保持当前的背景类型
                            bgType = 0
                        if (position == 0 || position == 1 || position == 2)
                            resInfoList[position].getUri() //前三项为内置的特殊背景,直接使用名称
                        else
                            "http://www.res-host.example/makewords/strokes/" + resInfoList[position].getUri()
                    }
                    1 -> {
                        bgType = 1
                        "http://www.res-host.example/makewords/strokes/" + resInfoList[position].getUri()
                    }
                    2 -> {
                        bgType = 2
                        "http://www.res-host.example/makewords/strokes/" + resInfoList[position].getUri()
                    }
                    else -> {
                        // The grid is hidden on the color tab, and the color goes out as its
                        // signed decimal ARGB text, so white is "-1".
                        bgType = 3
                        selectColor.toString()
                    }
                }
            // The color argument is -1 for every item pick, and only the color picker sends a real
            // color.
            onBgChooseListener?.onBgChoose(bgType, realUri, -1)
        }
    }

    override fun initData() {
        super.initData()
        if (editType == 2) {
            //骨骼编辑模式默认显示骨骼背景
            // Checking the tab fires the checked listener, which sets tabType and adapter.bgType
            // to 1 and loads the frames once; without it item clicks would still be handled as
            // tabType 0.
            rbFrame.performClick()
        } else {
            //普通编辑模式显示普通背景
            adapter.bgType = 0
            initListData(0)
        }
    }

    override fun onResume() {
        super.onResume()
        //按最近一条历史记录的背景类型选中选项卡
        val optLogList: List<WordsOpusInfoHistory> =
            MyApplication.mAppDatabase.getWordsOpusHistory().wordsOpusHistoryList
        // Only the newest history entry counts. With no history, or in mode 2 (frames only, as
        // initData shows them), the current tab is left unchanged.
        if (optLogList.isNotEmpty() && editType != 2) {
            val config =
                RoomUtils.getOptConfigFromJson(optLogList[optLogList.size - 1].config)
            // The stored type is used as a child index of the RadioGroup, so the layout's tab
            // order must match the type values. Checking the button fires the tab listener, which
            // reloads the list.
            val childView = rgSetting.getChildAt(config.backgroundConfig.configBgType)
            (childView as RadioButton).isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps a late network result from touching views that no longer exist.
        request?.dispose()
    }

    fun setOnBgChooseListener(onBgChooseListener: OnBgChooseListener) {
        this.onBgChooseListener = onBgChooseListener
    }

    /**
     * type 0 loads plain pictures, 1 loads frames, and any other value loads scenes.
     */
    private fun initListData(type: Int) {
        val localResList =
            when (type) {
                0 -> MyApplication.mAppDatabase.othersRes.normalBgRes
                1 -> MyApplication.mAppDatabase.othersRes.frameBgRes
                else -> MyApplication.mAppDatabase.othersRes.sceneBgRes
            }
        // Old items are cleared and shown as gone before any network call, and the previous tab's
        // pending request is dropped, so a slow request never puts its items on this tab.
        request?.dispose()
        resInfoList.clear()
        rvList.adapter?.notifyDataSetChanged()
        // These three built-in entries take positions 0 to 2, which the item click handler sends
        // by name with no server prefix.
        if (type == 0) { //普通背景选择时添加几个内置的特殊项
            OthersResInfo().also {
                it.setUri("bg_custom")
                resInfoList.add(it)
            }
            OthersResInfo().also {
                it.setUri("bg_white")
                resInfoList.add(it)
            }
            OthersResInfo().also {
                it.setUri("bg_transparent")
                resInfoList.add(it)
            }
        }
        if (localResList == null || localResList.isEmpty()) {
            /** 本地没有该配置 从服务器端获取 */
            val resType = if (type == 2) 4 else type
            request = ApiFactory.getMwApi().queryOtherResByType(resType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Server items are added after any built-in entries and then saved locally, so
                    // the next load of this type takes the local branch.
                    resInfoList.addAll(it.data)
                    rvList.adapter?.notifyDataSetChanged()
                    for (elem: OthersResInfo in it.data) {
                        val ormRes = OthersResRoom().apply {
                            uri = elem.getUri()
                            this.type = elem.getType()
                            remark = elem.getRemark()
                            // isVip is stored as true when the server value is 0, and the local
                            // branch turns true back into 0, so the value survives the round trip.
                            isVip = elem.isVip() == 0
                        }
                        MyApplication.mAppDatabase.othersRes.insertOthersRes(ormRes)
                    }
                }, {
                    // On failure the list keeps only the built-in entries, if any.
                    onShowRemind("请求出错！")
                })
        } else {
            for (elem: OthersResRoom in localResList) {
                val orm = OthersResInfo().also {
                    it.setUri(elem.uri)
                    it.setType(elem.type)
                    it.setRemark(elem.remark)
                    it.setVip(if (elem.isVip) 0 else 1)
                }
                resInfoList.add(orm)
            }
            adapter.notifyDataSetChanged()
        }
    }

    interface OnBgChooseListener {
        fun onBgChoose(bgType: Int, resUri: String, color: Int)
    }
}
