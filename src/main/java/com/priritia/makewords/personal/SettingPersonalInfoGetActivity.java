/*
 * Shows a fixed, read-only table of what personal data the app collects: onCreate builds four
 * PersonInfoBean rows through getList and hands them to PersonalInfoAdapter, whose convert copies
 * each bean's four strings into the matching text views of one list item. The list is built once
 * per onCreate and never changes afterwards. The title bar's back click ends the screen through
 * onFinish.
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

public class SettingPersonalInfoGetActivity extends BaseActivity implements CommonTitleView.OnCommonTitleBackClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonTitleView ctvTitle = findViewById(R.id.ctv_title);
        // The activity itself is the back listener, answered by onTitleBackClick below.
        ctvTitle.setOnCommonTitleBackClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        PersonalInfoAdapter adapter = new PersonalInfoAdapter(R.layout.item_setting_personal_info_get, getList());
        rvList.setAdapter(adapter);
    }

    /**
     * Each row gives a usage scene, its purpose, how the data is obtained and which information
     * types are involved, in display order: sign-in, camera, file and album access, feedback. All
     * four fields are set on every bean created here.
     */
    private List<PersonInfoBean> getList(){
        List<PersonInfoBean> list = new ArrayList<>();
        PersonInfoBean infoBean1 = new PersonInfoBean();
        infoBean1.setScenes("注册登录（微信）");
        infoBean1.setTarget("服务器认证用户身份");
        infoBean1.setHandle("用户授权");
        infoBean1.setInfoType("账号信息，包括用户ID、昵称、头像等");
        list.add(infoBean1);
        PersonInfoBean infoBean2 = new PersonInfoBean();
        infoBean2.setScenes("相机拍照/录像");
        infoBean2.setTarget("调用手机相机，文件上传时可进行拍照或者录像");
        infoBean2.setHandle("用户输入/App收集");
        infoBean2.setInfoType("图片和/或其他拍摄内容信息");
        list.add(infoBean2);
        PersonInfoBean infoBean3 = new PersonInfoBean();
        infoBean3.setScenes("文件/相册读写");
        infoBean3.setTarget("调用手机相册或者文件使用手机图片资源");
        infoBean3.setHandle("用户输入/App收集");
        infoBean3.setInfoType("图片信息");
        list.add(infoBean3);
        PersonInfoBean infoBean4 = new PersonInfoBean();
        infoBean4.setScenes("意见反馈");
        infoBean4.setTarget("当您通过客服提出意见反馈，进行投诉、申诉或咨询相关问题时，为了确保您的账号与系统的安全，您需要向我们提供账号信息，以便我们对您的用户身份进行核验。");
        infoBean4.setHandle("用户输入/App收集");
        infoBean4.setInfoType("账号信息(包括账号ID，用户昵称)，以及用户输入的联系方式");
        list.add(infoBean4);
        return list;
    }

    /**
     * Registered in onCreate; closes the screen through the base class's onFinish.
     */
    @Override
    public void onTitleBackClick() {
        onFinish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_personal_info_get;
    }


    /**
     * Binds one PersonInfoBean per item; the four view ids used in convert must exist in the item
     * layout passed to the constructor, item_setting_personal_info_get here.
     */
    public static class PersonalInfoAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder>{

        public PersonalInfoAdapter(int layoutResId, List<PersonInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonInfoBean item) {
            helper.setText(R.id.tv_scenes,item.getScenes());
            helper.setText(R.id.tv_target,item.getTarget());
            helper.setText(R.id.tv_handle,item.getHandle());
            helper.setText(R.id.tv_info_type,item.getInfoType());
        }
    }

    /**
     * Plain holder for one table row; fields stay null until their setter is called.
     */
    public static class PersonInfoBean{
        private String scenes;
        private String target;
        private String handle;
        private String infoType;

        public String getScenes() {
            return scenes;
        }

        public void setScenes(String scenes) {
            this.scenes = scenes;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getHandle() {
            return handle;
        }

        public void setHandle(String handle) {
            this.handle = handle;
        }

        public String getInfoType() {
            return infoType;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }
    }
}
