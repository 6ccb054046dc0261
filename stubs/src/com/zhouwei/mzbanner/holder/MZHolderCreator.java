// Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZHolderCreator (not served by any registry here), written from this app's calls, not the vendor's code.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
