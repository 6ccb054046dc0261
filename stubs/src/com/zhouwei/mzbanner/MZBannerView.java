// Stand-in for MZBannerView's com.zhouwei.mzbanner.MZBannerView (not served by any registry here): a FrameLayout around an androidx ViewPager that turns pages every 3 s; not the vendor's code.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns pages by adding one to the index and wrapping from the last page back to page 0, which
 * smooth-scrolls back across every page in between. It draws no indicator dots. MZBannerView shows
 * indicators and, when looping, keeps scrolling forward through a padded page count.
 */
public class MZBannerView<T> extends FrameLayout {
    private static final long TURN_DELAY = 3000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private boolean started;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        this.datas.clear();
        this.datas.addAll(datas);
        holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.postDelayed(turnPage, TURN_DELAY);
    }

    public void pause() {
        started = false;
        handler.removeCallbacks(turnPage);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
