/*
 * Shows a fixed list of open-source libraries used by the app, where tapping a row opens that
 * library's page in a browser. initView fills the in-memory list, wires a RecyclerView adapter to
 * it and maps clicks back to list entries, while initListener hooks the title bar's back button.
 * initListener reads the title view found in initView, so initView must run first.
 */
package com.priritia.makewords.personal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开源协议说明
 * */
public class OpenSourceProtocolActivity extends BaseActivity {

    /**
     * Entries are appended in initView, not replaced, so each run of initView adds another ten
     * rows.
     */
    private List<OpenSourceBean> openSourceBeanList=new ArrayList<>();
    private CommonTitleView commonTitleView;

    @Override
    public void initView(){
        super.initView();
        openSourceBeanList.add(new OpenSourceBean("MPAndroidChart","https://github.com/PhilJay/MPAndroidChart"));
        openSourceBeanList.add(new OpenSourceBean("colorpicker","https://github.com/sample-user/colorpicker"));
        openSourceBeanList.add(new OpenSourceBean("butterknife","https://github.com/JakeWharton/butterknife"));
        openSourceBeanList.add(new OpenSourceBean("okhttp","https://github.com/square/okhttp"));
        openSourceBeanList.add(new OpenSourceBean("retrofit","https://github.com/square/retrofit"));
        openSourceBeanList.add(new OpenSourceBean("okio","https://github.com/square/okio"));
        openSourceBeanList.add(new OpenSourceBean("RxJava","https://github.com/ReactiveX/RxJava"));
        openSourceBeanList.add(new OpenSourceBean("BasePopup","https://github.com/razerdp/BasePopup"));
        openSourceBeanList.add(new OpenSourceBean("BaseRecyclerViewAdapterHelper","https://github.com/CymChad/BaseRecyclerViewAdapterHelper"));
        openSourceBeanList.add(new OpenSourceBean("RichText","https://github.com/zzhoujay/RichText"));
        commonTitleView=findViewById(R.id.ctv_title);
        RecyclerView rvList=findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        OpenSourceProtocolAdapter openSourceProtocolAdapter=new OpenSourceProtocolAdapter(R.layout.item_open_source,openSourceBeanList);
        // The click position is used directly as an index into openSourceBeanList, which works
        // because the adapter was built from this same list in the same order.
        openSourceProtocolAdapter.setOnItemClickListener((adapter, view, position)->{
            openBrowser(openSourceBeanList.get(position).getUrl(),"开源协议");
        });
        rvList.setAdapter(openSourceProtocolAdapter);
    }
    @Override
    public void initListener(){
        super.initListener();
        // commonTitleView is assigned in initView; if that has not run, this call fails with a
        // null reference.
        commonTitleView.setOnCommonTitleBackClickListener(()->{
            onFinish();
        });
    }
    @Override
    public int getLayoutId(){
        return R.layout.activity_open_source_protocol;
    }

    public static class OpenSourceProtocolAdapter extends BaseQuickAdapter<OpenSourceBean,BaseViewHolder>{
        public OpenSourceProtocolAdapter(int layoutResId, List<OpenSourceBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, OpenSourceBean item) {
            helper.setText(R.id.tv_protocol_name,item.getName());
        }
    }

    /**
     * Mutable name and URL pair; the name is the row label and the URL is the page opened on tap.
     */
    public static class OpenSourceBean{

        private String name;
        private String url;

        public OpenSourceBean(String name,String url){
            this.name=name;
            this.url=url;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
