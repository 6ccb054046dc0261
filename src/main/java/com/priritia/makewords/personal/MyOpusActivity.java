/*
 * Lists saved works from the local database and reloads them on every resume. Tapping an item
 * opens EditActivity on that work's table id. The delete button removes the row from the database
 * and from the list, and shows an empty view once nothing is left.
 */
package com.priritia.makewords.personal;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.EditActivity;
import com.priritia.makewords.MyApplication;
import com.priritia.makewords.R;
import com.priritia.makewords.room.OptConfig;
import com.priritia.makewords.room.RoomUtils;
import com.priritia.makewords.room.WordsOpusInfo;
import com.priritia.makewords.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyOpusActivity extends BaseActivity {


    private RecyclerView rvList;
    /**
     * Backing list handed to the adapter; initData refills this same object instead of replacing
     * it.
     */
    private List<WordsOpusInfo> opusInfoList = new ArrayList<>();
    private MyOpusAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_opus;
    }

    @Override
    public void initView() {
        super.initView();
        ((CommonTitleView) findViewById(R.id.ctv_title)).setOnCommonTitleBackClickListener(this::onFinish);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyOpusAdapter(R.layout.item_my_opus_view, opusInfoList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, EditActivity.class);
            // edit_type is added only when the stored config has a base config; is_from_history
            // marks the edit as reopened from this list.
            intent.putExtra("table_id", opusInfoList.get(position).getTableId());
            OptConfig optConfig = RoomUtils.getOptConfigFromJson(opusInfoList.get(position).getConfig());
            if (optConfig.getBaseConfig() != null) {
                intent.putExtra("edit_type", optConfig.getBaseConfig().getEditType());
            }
            intent.putExtra("is_from_history", true);
            startActivity(intent);
        });
        adapter.setOnDeleteClickListener(position -> {
            // Deletes from the database first and then from the list by position, so the position
            // still points at the same item during the delete.
            MyApplication.mAppDatabase.getWordsOpusInfo().deleteWordsOpus(opusInfoList.get(position).getTableId());
            opusInfoList.remove(position);
            adapter.notifyDataSetChanged();
            if (opusInfoList.size() == 0) {
                adapter.setEmptyView(R.layout.view_opts_empty);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        List<WordsOpusInfo> list = MyApplication.mAppDatabase.getWordsOpusInfo().getWordsOpusList();
        // Clearing and refilling the adapter's list makes every reload replace the previous rows
        // rather than append to them.
        opusInfoList.clear();
        opusInfoList.addAll(list);
        adapter.notifyDataSetChanged();
        if (opusInfoList.size() == 0) {
            adapter.setEmptyView(R.layout.view_opts_empty);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return, so works saved or changed in the editor show up here.
        super.onResume();
        initData();
    }
}
