// Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZViewHolder (not served by any registry here), written from this app's calls, not the vendor's code.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
