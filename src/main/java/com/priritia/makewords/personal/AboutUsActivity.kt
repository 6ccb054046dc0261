/*
 * Shows the about screen: initView writes a fixed version string into the version label, and the
 * title bar's back button closes the activity.
 */
package com.priritia.makewords.personal

import android.widget.TextView

import com.priritia.makewords.BaseActivity
import com.priritia.makewords.R
import com.priritia.makewords.views.CommonTitleView

class AboutUsActivity : BaseActivity() {
    override fun initView() {
        super.initView()
        // The version text is a literal set on each creation.
        findViewById<TextView>(R.id.tv_version).text= "v3.0.2"
    }

    override fun initListener() {
        super.initListener()
        findViewById<CommonTitleView>(R.id.ctv_title).setOnCommonTitleBackClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
