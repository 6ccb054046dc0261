/*
 * Shows each file in the app's external pictures directory in a five-column grid of custom
 * strokes. Stroke clicks, the add action and long presses go from the adapter to
 * OnWordsSideOpListener, which the host sets. initView has to run before initListener, because the
 * listener is attached to the adapter created there, and initData then fills the shared list.
 */
package com.priritia.makewords.edit

import android.os.Environment
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priritia.makewords.BaseFragment
import com.priritia.makewords.R
import com.priritia.makewords.edit.adapter.CustomStrokeAdapter

class CustomStrokeSelectFragment : BaseFragment() {
    lateinit var customStrokeAdapter: CustomStrokeAdapter
    var onWordsSideOpListener: OnWordsSideOpListener? = null
    /**
     * This list is handed to the adapter, so initData clears and refills it in place and never
     * replaces it.
     */
    var customStrokeList = ArrayList<String>()

    override fun initView(view: View) {
        super.initView(view)
        customStrokeAdapter = CustomStrokeAdapter(requireContext(), customStrokeList)
        view.findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            GridLayoutManager(requireContext(), 5)
        view.findViewById<RecyclerView>(R.id.rv_list).adapter = customStrokeAdapter
    }

    override fun initListener() {
        super.initListener()
        customStrokeAdapter.onStrokeSelectListener = object :
            CustomStrokeAdapter.OnStrokeItemClickListener {
            override fun onStrokeItemClicked(uri: String) {
                onWordsSideOpListener?.onWordsSideSelected(uri)
            }

            override fun onAddCustomStrokeClicked() {
                onWordsSideOpListener?.onCustomStrokeAdd()
            }

            override fun onItemLongClicked(uri: String) {
                // The fragment is passed along with the uri, so the receiver gets both the stroke
                // path and the fragment that raised the long press.
                onWordsSideOpListener?.onItemLongClicked(uri, this@CustomStrokeSelectFragment)
            }
        }
    }

    override fun initData() {
        super.initData()
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // If the directory is missing or listFiles returns null, the list stays as it was.
        // Subdirectories are skipped, and files are added in listFiles order, which has no
        // guaranteed sorting.
        if (dir?.isDirectory == true) {
            val files = dir.listFiles()
            if (files != null) {
                customStrokeList.clear()
                for (elem in files) {
                    if (elem.isFile) {
                        customStrokeList.add(elem.path)
                    }
                }
                customStrokeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_custom_stroke_select

    interface OnWordsSideOpListener {
        fun onWordsSideSelected(imgUri: String)
        fun onCustomStrokeAdd()
        fun onItemLongClicked(uri: String, fragment: BaseFragment)
    }
}
