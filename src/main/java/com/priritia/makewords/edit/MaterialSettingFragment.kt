/*
 * Lets the user pick the background material for an opus from three radio tabs: a grid of picture
 * materials, a custom colour picker, or no material. initView binds the views and gives the grid
 * adapter resInfoList as its data. initListener turns tab switches, colour changes and grid clicks
 * into onMaterialChoose calls that carry bgType, a resource string and a colour. initListData puts
 * two fixed entries in resInfoList, then adds materials from the local database, or fetches them
 * from the network and caches them when the database has none. onResume checks the tab saved in
 * the latest history config, which runs the same tab listener.
 */
package com.priritia.makewords.edit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.colorpickerview.ColorPickerView
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.bmob.OthersResInfo
import com.priritia.makewords.bmob.OthersResRoom
import com.priritia.makewords.edit.adapter.MaterialChooseAdapter
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.room.RoomUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 笔画设置
 *
 */
class MaterialSettingFragment : BaseFragment() {
    lateinit var cpvColor: ColorPickerView
    lateinit var llCustomColor: LinearLayout
    lateinit var rbPic: RadioButton
    lateinit var rbColor: RadioButton
    lateinit var rbNoMaterial: RadioButton
    lateinit var svNoMaterial: ScrollView
    lateinit var rgSetting: RadioGroup
    lateinit var rvList: RecyclerView
    lateinit var materialChooseAdapter: MaterialChooseAdapter
    /**
     * Receives every choice. It stays null until setOnMaterialChooseListener is called, and each
     * call site skips the callback while it is null.
     */
    private var onMaterialChooseListener: OnMaterialChooseListener? = null
    /**
     * The adapter shares this list. After each initListData, index 0 holds mt_custom, index 1
     * holds mt_origin, and loaded materials start at index 2.
     */
    private val resInfoList = arrayListOf<OthersResInfo>()
    //选中的背景类型（图片、颜色、无背景）
    /**
     * 0 表示选中的是图片
     * 1 表示现在选中的是自定义颜色
     * 2 表示现在选中的是无背景
     */
    private var bgType = 0
    //当前列表选中的背景
    private var tabType = bgType
    //当前选中的颜色背景
    private var selectColor = Color.WHITE
    //仍在进行的素材请求
    private var request: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_opus_material_setting
    }

    override fun initView(view: View) {
        super.initView(view)
        rvList = view.findViewById(R.id.rv_bg_list)
        rgSetting = view.findViewById(R.id.rg_setting)
        rbColor = view.findViewById(R.id.rb_color)
        rbPic = view.findViewById(R.id.rb_pic)
        rbNoMaterial = view.findViewById(R.id.rb_no_material)
        llCustomColor = view.findViewById(R.id.ll_color_custom)
        cpvColor = view.findViewById(R.id.cpv_color)
        rvList.layoutManager = GridLayoutManager(context, 4)
        materialChooseAdapter =
            MaterialChooseAdapter(R.layout.item_edit_material_choose, resInfoList)
        // Adds a description row from header_material_dsc above the grid items. It is inflated
        // with rvList as the parent but not attached, so the adapter places it itself.
        materialChooseAdapter.addHeaderView(
            LayoutInflater.from(context).inflate(R.layout.header_material_dsc, rvList, false)
        )
        rvList.adapter = materialChooseAdapter
        svNoMaterial = view.findViewById(R.id.sv_no_material)
    }

    override fun initListener() {
        super.initListener()
        // Every colour change sets bgType to 1, whatever tab is showing, and reports the colour
        // with an empty uri.
        cpvColor.setOnColorChangeListener { color ->
            bgType = 1
            selectColor = color
            onMaterialChooseListener?.onMaterialChoose(bgType, "",color)
        }
        // tabType only records which panel is visible. Here bgType changes only for the
        // no-material tab, so switching to the picture or colour tab keeps the last applied
        // background until an item or colour is picked.
        rgSetting.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_color -> {
                    tabType = 1
                    llCustomColor.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                    svNoMaterial.visibility = View.GONE
                }
                R.id.rb_pic -> {
                    tabType = 0
                    llCustomColor.visibility = View.GONE
                    svNoMaterial.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                    // Reloads the list each time the picture tab is chosen. The layout starts with
                    // this tab checked, so onResume checking it again does not load a second list.
                    initListData()
                }
                R.id.rb_no_material -> {
                    bgType = 2
                    tabType = 2
                    llCustomColor.visibility = View.GONE
                    rvList.visibility = View.GONE
                    svNoMaterial.visibility = View.VISIBLE
                    // The colour argument is -1 whenever the choice is not a custom colour, here
                    // and in the item click path.
                    onMaterialChooseListener?.onMaterialChoose(bgType, "mt_origin",-1)
                }
            }
        }
        //选中列表的某一项
        materialChooseAdapter.setOnItemClickListener { _, _, position ->
            val uriBg = when (tabType) {
                // On the picture tab, position 1 gives mt_origin, position 0 gives mt_custom, and
                // any other position builds a remote address from that entry's uri; for example,
                // position 3 uses resInfoList[3].uri. Position 0 keeps the previous bgType.
                0 -> {
                    if (position != 0) {
                        bgType = 0
                    }
                    when (position) {
                        1 -> "mt_origin"
                        0 -> "mt_custom"
                        else -> "http://res.example/makewords/strokes/${resInfoList[position].uri}"
                    }
                }
                // The colour is sent as its decimal string while the colour argument stays -1; for
                // example, Color.WHITE is the int -1, so the string is "-1".
                1 -> {
                    bgType = 1
                    selectColor.toString()
                }
                else -> {
                    bgType = 2
                    "mt_origin"
                }
            }
            onMaterialChooseListener?.onMaterialChoose(bgType, uriBg,-1)
        }
    }

    /**
     * Loads the list once when data is first set up; after that, choosing the picture tab reloads
     * it.
     */
    override fun initData() {
        super.initData()
        initListData()
    }

    override fun onResume() {
        super.onResume()
        // Reads every history entry on the calling thread but uses only the last one.
        val historyList = MyApplication.mAppDatabase.wordsOpusHistory.wordsOpusHistoryList
        if (historyList.isNotEmpty()) {
            // configMtType is used as a child index of rgSetting, so it picks the tab by its place
            // in the layout. Checking that tab runs the tab listener, which shows the matching
            // panel and, for the no-material tab, reports that choice at once.
            val config = RoomUtils.getOptConfigFromJson(historyList[historyList.size - 1].config)
            (rgSetting.getChildAt(config.materialConfig.configMtType) as RadioButton).isChecked = true
        }
    }

    private fun initListData() {
        // This database read runs on the calling thread before the list is rebuilt.
        val resList = MyApplication.mAppDatabase.othersRes.getMaterialRes()
        // A request still pending from an earlier load is dropped, so its reply is not added too.
        request?.dispose()
        // Clearing first keeps repeated loads from duplicating entries, since every picture-tab
        // selection runs this method.
        resInfoList.clear()
        resInfoList.add(OthersResInfo().apply {
            uri = "mt_custom"
        })
        resInfoList.add(OthersResInfo().apply {
            uri = "mt_origin"
        })
        // A null or empty cache means no materials are stored yet, so type 2 is fetched. The
        // request runs on a new thread, and its reply is handled on the main thread.
        if (resList == null || resList.isEmpty()) {
            request = ApiFactory.getMwApi().queryOtherResByType(2).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ otherResBean ->
                    resInfoList.addAll(otherResBean.data)
                    materialChooseAdapter.notifyDataSetChanged()
                    // Caching each fetched entry means later loads take the database branch. The
                    // int vip flag becomes a boolean here, and only the value 1 counts as true.
                    otherResBean.data.forEach { info ->
                        MyApplication.mAppDatabase.othersRes.insertOthersRes(OthersResRoom().apply {
                            this.uri = info.uri
                            this.type = info.type
                            this.remark = info.remark
                            this.setVip(info.isVip == 1)
                        })
                    }
                }, {
                    // On failure only a message is shown, and the grid keeps just the two fixed
                    // entries.
                    onShowRemind("请求出错！")
                })
        } else {
            resList.forEach { room ->
                resInfoList.add(OthersResInfo().apply {
                    this.uri = room.uri
                    this.type = room.type
                    this.remark = room.remark
                    // Turns the stored boolean back into the 1/0 form that the fetched entries
                    // carry.
                    this.setVip(if (room.isVip()) 1 else 0)
                })
            }
            materialChooseAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending request keeps its reply from reaching the adapter after the view
        // is gone.
        request?.dispose()
    }

    fun setOnMaterialChooseListener(onMaterialChooseListener: OnMaterialChooseListener) {
        this.onMaterialChooseListener = onMaterialChooseListener
    }

    interface OnMaterialChooseListener {
        /**
         * bgType uses the 0/1/2 meaning of the field. resUri is a fixed key, a remote address, a
         * colour string or empty. color is the picked colour or -1.
         */
        fun onMaterialChoose(bgType: Int, resUri: String,color:Int)
    }
}
