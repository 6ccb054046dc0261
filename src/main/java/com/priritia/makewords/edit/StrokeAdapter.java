/*
 * Shows a row of stroke images from an array of resource ids and reports the position the user
 * taps to an optional listener. The constructor's array sets the item count and is read by
 * position during binding. The context is used only to start Glide loads. Each bind loads its
 * image through Glide and sets a click listener that forwards the bound position.
 */
package com.priritia.makewords.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * description 笔顺
 */
public final class StrokeAdapter extends RecyclerView.Adapter<StrokeAdapter.StrokeViewHolder> {
    private Integer[] resIds = new Integer[0];
    private StrokeAdapter.OnStrokeSelectListener strokeSelectListener;
    private Context context;

    @Override
    public StrokeAdapter.StrokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                2131427393, parent, false);
        return new StrokeAdapter.StrokeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StrokeAdapter.StrokeViewHolder holder, final int position) {
        // Both memory and disk caching are skipped, so each bind decodes the resource again
        // instead of reusing a cached image.
        Glide.with(this.context).load(this.resIds[position]).skipMemoryCache(true).diskCacheStrategy(
                DiskCacheStrategy.NONE).into(holder.getImageView());
        ImageView imageView = holder.getImageView();
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is fetched at click time, so one set after binding still
                    // receives the tap. With no listener set, taps are ignored.
                    StrokeAdapter.OnStrokeSelectListener listener = getOnStrokeSelectListener();
                    if (listener != null) {
                        listener.onStrokeSelected(position);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.resIds.length;
    }

    public final StrokeAdapter.OnStrokeSelectListener getOnStrokeSelectListener() {
        return this.strokeSelectListener;
    }

    public final void setOnStrokeSelectListener(StrokeAdapter.OnStrokeSelectListener listener) {
        this.strokeSelectListener = listener;
    }

    public StrokeAdapter(Context context, Integer[] resList) {
        super();
        this.context = context;
        this.resIds = resList;
    }

    public static final class StrokeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public final ImageView getImageView() {
            return this.imageView;
        }

        public StrokeViewHolder(View view) {
            super(view);
            // This view is null if the layout lacks the id, and binding checks for that before
            // adding the click handler.
            this.imageView = (ImageView) view.findViewById(2131230868);
        }
    }

    public interface OnStrokeSelectListener {
        void onStrokeSelected(int position);
    }
}
