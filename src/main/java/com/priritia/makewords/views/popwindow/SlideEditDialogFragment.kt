/*
 * A full-height panel slides in at the window's end edge and lets the user check, hide, delete,
 * move and rotate the stroke views drawn on a canvas. The caller passes in the canvas and its list
 * of SingleTouchView through notifyViewSetChange. The list reference is stored rather than copied,
 * so deletions made here also change the caller's list. onCreateView sets up the window and the
 * toolbar, and onViewCreated builds the list adapter, whose checkboxes write each view's isChecked
 * for the move and rotate buttons to read. changeViewStatus switches between the list and an empty
 * placeholder.
 */
package com.priritia.makewords.views.popwindow

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.makewords.R
import com.priritia.makewords.edit.adapter.EditItemStrokeAdapter
import com.priritia.makewords.views.CommonRVItemDividerDecoration
import com.priritia.makewords.views.SingleTouchView

/**
 * 编辑图层
 */
class SlideEditDialogFragment : DialogFragment() {

    private var rvStrokeList: RecyclerView? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * This field is replaced wholesale by notifyViewSetChange. Every handler reads the field when
     * it runs, so each one acts on the latest list.
     */
    private var viewList = ArrayList<SingleTouchView>()
    private var llEmptyView: LinearLayout? = null
    private var rlContentView: RelativeLayout? = null
    private var strokeCanvasView: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before the dialog gets its content, so this call
        // comes first. MATCH_PARENT with END gravity pins the panel to the end side, and the
        // default ColorDrawable is transparent, so only the inflated layout shows.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.END
        lp?.windowAnimations = R.style.RightDialogAnimation
        dialog?.window?.attributes = lp
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        val v = View.inflate(context, R.layout.dialog_stroke_edit_slide, null)
        initDialog(v)
        return v
    }

    private fun initDialog(v: View) {
        val vLeft = v.findViewById<View>(R.id.view_left)
        val ivBack = v.findViewById<ImageView>(R.id.iv_back)
        val btnVisible = v.findViewById<Button>(R.id.btn_visible)
        val ivMoveTop = v.findViewById<ImageView>(R.id.iv_move_top)
        val ivMoveDown = v.findViewById<ImageView>(R.id.iv_move_down)
        val ivMoveLeft = v.findViewById<ImageView>(R.id.iv_move_left)
        val ivMoveRight = v.findViewById<ImageView>(R.id.iv_move_right)
        val ivRotateClockwise = v.findViewById<ImageView>(R.id.iv_rotate_clockwise)
        val ivRotateOuterClockwise = v.findViewById<ImageView>(R.id.iv_rotate_outer_clockwise)
        rvStrokeList = v.findViewById(R.id.rv_stroke_list)
        llEmptyView = v.findViewById(R.id.ll_empty_view)
        rlContentView = v.findViewById(R.id.rl_content_view)

        vLeft.setOnClickListener {
            dismiss()
        }
        ivBack.setOnClickListener {
            dismiss()
        }
        rvStrokeList?.let {
            it.layoutManager = LinearLayoutManager(activity)
        }
        rvStrokeList?.let {
            it.addItemDecoration(CommonRVItemDividerDecoration(activity))
        }
        //设置整个图层画布的隐藏显示
        btnVisible.setOnClickListener {
            // INVISIBLE hides the whole canvas layer while keeping its space, so toggling does not
            // shift the layout.
            val visibleFlag = rlContentView!!.visibility
            rlContentView?.let {
                it.visibility = if (visibleFlag == View.VISIBLE) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
        //根据用户勾选上移
        ivMoveTop.setOnClickListener {
            // Each tap nudges the checked strokes by 4. Screen y grows downward, so moving up uses
            // -4.
            exeMoveView(0f, -4f)
        }
        //根据用户勾选下移
        ivMoveDown.setOnClickListener {
            exeMoveView(0f, 4f)
        }
        //根据用户勾选左移
        ivMoveLeft.setOnClickListener {
            exeMoveView(-4f, 0f)
        }
        //根据用户勾选右移
        ivMoveRight.setOnClickListener {
            exeMoveView(4f, 0f)
        }
        //根据用户勾选顺时针旋转90度
        ivRotateClockwise.setOnClickListener {
            // Unlike the move buttons, rotating with nothing checked shows no hint. The loop
            // simply changes nothing.
            viewList.forEach { singleTouchView ->
                if (singleTouchView.isChecked) {
                    singleTouchView.rotateView(90f)
                }
            }
        }
        //根据用户勾选逆时针旋转90度
        ivRotateOuterClockwise.setOnClickListener {
            viewList.forEach { singleTouchView ->
                if (singleTouchView.isChecked) {
                    singleTouchView.rotateView(-90f)
                }
            }
        }
        // The placeholder state is based on the list held right now, which is empty unless
        // notifyViewSetChange ran first.
        changeViewStatus(viewList)
    }

    //执行位移操作的逻辑
    private fun exeMoveView(dx: Float, dy: Float) {
        // The count lets a single hint cover both an empty list and a list with nothing checked.
        // For example, with three strokes and none checked, nothing moves and the toast appears.
        var checkedCount = 0
        viewList.forEach { singleTouchView ->
            if (singleTouchView.isChecked) {
                checkedCount++
                singleTouchView.moveView(dx, dy)
            }
        }
        if (checkedCount == 0) {
            Toast.makeText(activity, "请先勾选需要移动的笔划！", Toast.LENGTH_SHORT).show()
        }
    }

    fun notifyViewSetChange(
        strokeCanvasView: ViewGroup,
        viewList: ArrayList<SingleTouchView>
    ) {
        // If the view is not created yet, there is no adapter, so only the fields are set and
        // onViewCreated later builds the adapter on this list.
        this.strokeCanvasView = strokeCanvasView
        this.viewList = viewList
        // A panel already showing moves its rows to the new list and keeps their listeners.
        (rvStrokeList?.adapter as EditItemStrokeAdapter?)?.let { old ->
            rvStrokeList?.adapter = EditItemStrokeAdapter(context, viewList).also {
                // The copied handlers still work on the new list because they read the fragment's
                // viewList field at call time.
                it.onItemCheckedChangeListener = old.onItemCheckedChangeListener
                it.onItemStatusChangeListener = old.onItemStatusChangeListener
            }
        }
        changeViewStatus(viewList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvStrokeList?.let {
            it.adapter = EditItemStrokeAdapter(context, viewList)
        }
        rvStrokeList?.let {
            val adapter = it.adapter
            adapter?.notifyDataSetChanged()
        }
        (rvStrokeList?.adapter as EditItemStrokeAdapter).let {
            it.onItemCheckedChangeListener = object :
                EditItemStrokeAdapter.OnItemCheckedChangeListener {
                override fun onItemCheckedChange(position: Int, isChecked: Boolean) {
                    viewList.get(position).let {
                        // This flag is what exeMoveView and the rotate buttons check.
                        it.isChecked = isChecked
                    }
                }
            }
        }
        (rvStrokeList?.adapter as EditItemStrokeAdapter).let {
            it.onItemStatusChangeListener = object :
                EditItemStrokeAdapter.OnItemStatusChangeListener {
                override fun onItemDeleteClicked(position: Int) {
                    // The stroke is removed from the canvas before removeAt, because afterwards
                    // the same index would point at the next stroke. A full refresh follows since
                    // every later position shifts down by one.
                    strokeCanvasView?.let {
                        it.removeView(viewList.get(position))
                    }
                    viewList.removeAt(position)
                    rvStrokeList?.let {
                        it.adapter?.notifyDataSetChanged()
                    }
                    changeViewStatus(viewList)
                }

                override fun onItemVisibleChanged(position: Int, visible: Boolean) {
                    //在切换显示隐藏的时候
                    viewList.get(position).let {
                        if (visible) {
                            // INVISIBLE leaves the stroke on the canvas in its place, so it can be
                            // shown again unchanged.
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.INVISIBLE
                        }
                    }
                    rvStrokeList?.let {
                        it.adapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    fun changeViewStatus(viewList: ArrayList<SingleTouchView>) {
        // Exactly one of the placeholder and the list is shown at a time: an empty list hides the
        // RecyclerView, and otherwise the placeholder is removed with GONE.
        if (viewList.size == 0) {
            llEmptyView?.let {
                it.visibility = View.VISIBLE
            }
            rvStrokeList?.let {
                it.visibility = View.INVISIBLE
            }
        } else {
            llEmptyView?.let {
                it.visibility = View.GONE
            }
            rvStrokeList?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's listener runs only after DialogFragment's own dismiss handling has
        // finished.
        onDismissListener?.onDismiss(dialog)
    }
}
