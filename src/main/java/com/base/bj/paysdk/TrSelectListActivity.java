/*
 * Shows a one-column list whose content depends on the "reqCode" int extra: 1 starts BankLoadTask
 * on a new thread and titles the page for opening banks, 2 fills in two fixed card types at once.
 * The list, the adapter, the handler and the extraItems list are fields so the loader, handler and
 * click listeners, built with this activity, can share them.
 */
package com.base.bj.paysdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class TrSelectListActivity extends Activity {
    ListView listView;
    private TextView titleView;
    ArrayAdapter adapter = null;
    /**
     * Stays -1 when the extra is absent; then neither branch runs and the list stays empty under
     * the layout's own title.
     */
    int requestCode = -1;

    /**
     * The adapter wraps this list directly, so added or removed items show only after
     * notifyDataSetChanged is called on the main thread.
     */
    List items = new ArrayList(); //列表显示的数据
    List extraItems = new ArrayList();
    Handler handler = new SelectListHandler(this);

    static void showToast(TrSelectListActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tr_activity_select_list);
        listView = findViewById(R.id.lv_select_data);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.tr_back_bt).setOnClickListener(new BackClickListener(this));

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

        requestCode = getIntent().getIntExtra("reqCode", -1);
        if (requestCode == 1) {   //BankInfo
            //获取开户行
            new Thread(new BankLoadTask(this)).start();
            titleView.setText("选择开户行");
        } else if (requestCode == 2) {   //selectCardType
            titleView.setText("选择卡的类型");
            items.clear();
            items.add("0-借记卡");
            items.add("1-信用卡");
            adapter.notifyDataSetChanged();
        }
    }

}
