/*
 * Home screen fragment that opens EditActivity with an edit_type extra chosen by whichever card or
 * add button is tapped. It also shows a three-image banner: initView fills bannerList and binds
 * it, then onResume starts it and onPause pauses it.
 */
package com.priritia.makewords.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.priritia.makewords.BaseFragment
import com.priritia.makewords.EditActivity
import com.priritia.makewords.R
import com.priritia.makewords.views.banner.BannerViewHolder
import com.zhouwei.mzbanner.MZBannerView

class MainFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initView(view: View) {
        super.initView(view)
        // One Intent is shared by all four listeners, and each click overwrites edit_type before
        // starting, so the value just put is the one sent.
        val intent = Intent(activity, EditActivity::class.java)
        view.findViewById<CardView>(R.id.cv_bhzz).setOnClickListener {
            intent.putExtra("edit_type", 0)
            startActivity(intent)
        }
        view.findViewById<CardView>(R.id.cv_zpmh).setOnClickListener {
            intent.putExtra("edit_type", 1)
            startActivity(intent)
        }
        view.findViewById<CardView>(R.id.cv_sfzb).setOnClickListener {
            intent.putExtra("edit_type", 2)
            startActivity(intent)
        }
        // The add button reuses the first card's type 0.
        view.findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            intent.putExtra("edit_type", 0)
            startActivity(intent)
        }

        // Cleared first so a repeated initView does not append duplicate drawables.
        bannerList.clear()
        bannerList.add(R.drawable.bg_banner01)
        bannerList.add(R.drawable.bg_banner02)
        bannerList.add(R.drawable.bg_banner03)
        banner = view.findViewById(R.id.banner)
        banner?.setPages(bannerList) { BannerViewHolder() }
    }

    override fun onResume() {
        super.onResume()
        banner?.start()
    }

    override fun onPause() {
        super.onPause()
        banner?.pause()
    }

    private val bannerList = ArrayList<Int>()
    private var banner: MZBannerView<Int>? = null
}
