/*
 * Shows a read-only screen listing the third-party SDKs the app embeds, with what each collects,
 * when, why, who owns it, how it is collected and its privacy policy link. onCreate hooks the
 * title bar's back button to this activity, then fills a RecyclerView with an SDKAdapter over the
 * fixed list that getList builds in memory. Each SDKBean is a plain record of seven strings, and
 * the adapter copies those strings into one row's text views. No data is loaded from storage or
 * the network, so the screen changes only when getList is edited.
 */
package com.priritia.makewords.personal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class SettingThirdSDKActivity extends BaseActivity implements CommonTitleView.OnCommonTitleBackClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls that follow need the content view to be in place by the time
        // super.onCreate returns; getLayoutId names that layout.
        super.onCreate(savedInstanceState);
        ((CommonTitleView) findViewById(R.id.ctv_title)).setOnCommonTitleBackClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        // Rows use item_setting_sdk, which must contain every view id that SDKAdapter.convert
        // writes to.
        recyclerView.setAdapter(new SDKAdapter(R.layout.item_setting_sdk, getList()));
    }

    /**
     * Builds a new list on each call and fills all seven fields of every entry, so the adapter
     * never gets an unset field from here. The order of the add calls is the order of the rows on
     * screen: four entries, four rows.
     */
    private List<SDKBean> getList() {
        List<SDKBean> list = new ArrayList<>();
        // Each entry follows the same steps: create the bean, set the display name, collected
        // data, trigger scenario, purpose, owner, collection method and policy link, then append
        // it to the list.
        SDKBean talkingData = new SDKBean();
        talkingData.setName("TalkingData SDK");
        talkingData.setUserInfo("唯一设备识别符（OAID,Android ID和ODID）、IP地址、IDFV、IDFA");
        talkingData.setScenes("用户打开app并同意隐私政策后时");
        talkingData.setTarget("用于应用统计分析和移动广告监测业务统计分析场景，具备统计应用活跃度、访问时长、广告归因等能力");
        talkingData.setBelongTo("北京腾云天下科技有限公司");
        talkingData.setObtainType("SDK本机采集，不涉及数据共享");
        talkingData.setPrivacyLink("https://www.talkingdata.com/sdkprivacy.jsp?languagetype=zh_cn");
        list.add(talkingData);
        SDKBean qqhl = new SDKBean();
        qqhl.setName("QQ互联SDK");
        qqhl.setUserInfo("网络访问，获取Wi-Fi状态，读取电话状态，写入外部存储，读取外部存储，设备标识信息【MAC地址信息、IMEI、IMSI、Android ID 、CPU ID 序列号】");
        qqhl.setScenes("用户每次选择QQ分享时");
        qqhl.setTarget("帮助用户使用QQ分享制作好的图片");
        qqhl.setBelongTo("深圳市腾讯计算机系统有限公司");
        qqhl.setObtainType("SDK本机采集，不涉及数据共享");
        qqhl.setPrivacyLink("https://wiki.connect.qq.com/qq互联sdk隐私保护声明");
        list.add(qqhl);
        SDKBean alipay = new SDKBean();
        alipay.setName("支付宝（支付宝安全）SDK");
        alipay.setUserInfo("设备信息（设备屏幕密度），设备标识码（Adroid ID），网络信息（网络类型、当前连接WiFi信息、BSSID、SSID、运营商），应用信息（访问外部存储卡），已安装应用包名/应用安装列表/应用列表");
        alipay.setScenes("使用支付宝支付时");
        alipay.setTarget("提供支付宝支付服务");
        alipay.setBelongTo("支付宝（杭州）信息技术有限公司");
        alipay.setObtainType("SDK本机采集，不涉及数据共享");
        alipay.setPrivacyLink("https://opendocs.alipay.com/open/54/01g6qm");
        list.add(alipay);
        SDKBean wx = new SDKBean();
        wx.setName("微信开放平台SDK");
        wx.setUserInfo("安装微信APP的状态，分享的图片或内容，运行列表/运行中进程/任务列表，IP地址，位置信息");
        wx.setScenes("使用微信账号登录、分享内容到微信平台、使用微信支付时");
        wx.setTarget("提供微信账号授权登录、微信分享、微信支付服务");
        wx.setBelongTo("深圳市腾讯计算机系统有限公司");
        wx.setObtainType("SDK本机采集，不涉及数据共享");
        wx.setPrivacyLink("https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8");
        list.add(wx);
        return list;
    }

    @Override
    public void onTitleBackClick() {
        // The title bar calls this through OnCommonTitleBackClickListener, which onCreate
        // registers; it hands off to onFinish.
        onFinish();
    }

    /**
     * Mutable holder for one disclosure row. Every field stays null until its setter runs, and the
     * getters return the stored string unchanged.
     */
    public static class SDKBean {
        private String name;
        private String userInfo;
        private String target;
        private String scenes;
        private String obtainType;
        private String belongTo;
        private String privacyLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getScenes() {
            return scenes;
        }

        public void setScenes(String scenes) {
            this.scenes = scenes;
        }

        public String getObtainType() {
            return obtainType;
        }

        public void setObtainType(String obtainType) {
            this.obtainType = obtainType;
        }

        public String getBelongTo() {
            return belongTo;
        }

        public void setBelongTo(String belongTo) {
            this.belongTo = belongTo;
        }

        public String getPrivacyLink() {
            return privacyLink;
        }

        public void setPrivacyLink(String privacyLink) {
            this.privacyLink = privacyLink;
        }
    }

    /**
     * Binds SDKBean rows to the item layout passed to the constructor; the data list given there
     * is the list the adapter shows.
     */
    public static class SDKAdapter extends BaseQuickAdapter<SDKBean, BaseViewHolder> {

        public SDKAdapter(int layoutResId, List<SDKBean> data) {
            super(layoutResId, data);
        }

        /**
         * Called once per bound row. It sets all seven text views on every call, so a recycled row
         * never keeps text from an earlier item. The mapping is not one-to-one by name: userInfo
         * goes to tv_personal_info and belongTo goes to tv_belong.
         */
        @Override
        protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, SDKBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_personal_info, item.getUserInfo());
            helper.setText(R.id.tv_target, item.getTarget());
            helper.setText(R.id.tv_scenes, item.getScenes());
            helper.setText(R.id.tv_belong, item.getBelongTo());
            helper.setText(R.id.tv_obtain_type, item.getObtainType());
            helper.setText(R.id.tv_privicy_link, item.getPrivacyLink());
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the screen's layout resource, which must hold ctv_title and rv_list for
        // onCreate.
        return R.layout.activity_setting_third_sdk;
    }
}
