/*
 * Binds each saved work to a row: its description with spaces stripped, its update time shown as a
 * date, and a cover loaded from a PNG named after that time. Delete taps are forwarded to a
 * listener set by the owner, as the row's current position.
 */
package com.priritia.makewords.personal;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritia.makewords.R;
import com.priritia.makewords.room.WordsOpusInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyOpusAdapter extends BaseQuickAdapter<WordsOpusInfo,BaseViewHolder> {

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private OnDeleteClickListener onDeleteClickListener;
    public MyOpusAdapter(int layoutResId, List<WordsOpusInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WordsOpusInfo item) {
        // Covers live under DCIM/MakeWords on external storage, named by the updatedAt text plus
        // .png.
        String baseFilePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "MakeWords";
        File coverFile = new File(baseFilePath + File.separator + item.getUpdatedAt() + ".png");
        // updatedAt must be a millisecond count in decimal, because a non-numeric value makes
        // Long.parseLong throw.
        helper.setText(R.id.tv_main, item.getDescription().replaceAll(" ", ""))
                .setText(R.id.tv_time, simpleDateFormat.format(new Date(Long.parseLong(item.getUpdatedAt()))));
        // A missing or unreadable cover shows the error drawable instead.
        Glide.with(getContext()).load(coverFile).error(R.drawable.icon_error).placeholder(R.drawable.icon_placeholder)
                .into((ImageView) helper.getView(R.id.iv_seal));
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is read at click time, so it stays correct after earlier rows
                    // are deleted; nothing happens when no listener is set.
                    onDeleteClickListener.onDeleteClicked(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClicked(int position);
    }
}
