/*
 * Drives the settings screen: initView binds the views and seeds the two switches from
 * preferences, initListener wires each row and button, and initData plus onResume refresh the
 * version label, the membership line and which account buttons show. Switch changes are written
 * back under the same keys they were read from, so stored value and switch stay in step. Signing
 * out clears the stored account keys locally, while removing the account first calls the remote
 * API and clears the same keys only when the reply's result code is 200. The request's Disposable
 * is kept in a field so onDestroy can cancel it.
 */
package com.priritia.makewords.personal;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.R;
import com.priritia.makewords.bmob.WxUserInfoBean;
import com.priritia.makewords.net.ApiFactory;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.utils.StringUtils;
import com.priritia.makewords.utils.UserInfoHelper;
import com.priritia.makewords.views.CommonTitleView;
import com.priritia.makewords.views.popwindow.RemindDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：应用设置
 */
public class SettingActivity extends BaseActivity {
    private CommonTitleView ctvTitle;
    private LinearLayout llBuyPro,llCheckUpdate,llOpenSourceProtocol,llUserProtocol;
    private LinearLayout llPersonInfo,llSDK;
    private Button btnBuyPro,btnLogout,btnLogoff;
    private TextView tvVersion,tvUserLevel;
    private Switch swOpenShadowEffect,swBgTrans;
    /**
     * Holds the account-removal request started in loginOff; null until the first such request,
     * and disposed in onDestroy if still running.
     */
    private Disposable subscribe;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        ctvTitle = findViewById(R.id.ctv_title);
        llBuyPro = findViewById(R.id.ll_buy_pro);
        btnBuyPro = findViewById(R.id.btn_buy_pro);
        tvVersion = findViewById(R.id.tv_version);
        tvUserLevel = findViewById(R.id.tv_user_level);
        swOpenShadowEffect = findViewById(R.id.sw_open_shadow_effect);
        swBgTrans = findViewById(R.id.sw_bg_trans);
        llCheckUpdate = findViewById(R.id.ll_check_update);
        llOpenSourceProtocol = findViewById(R.id.ll_open_source_protocol);
        llUserProtocol = findViewById(R.id.ll_user_protocol);
        llPersonInfo = findViewById(R.id.ll_personal_info_list);
        llSDK=findViewById(R.id.ll_sdk_list);

        // Defaults differ on purpose of the stored keys: background transparency starts off
        // (false) and the shadow effect starts on (true) when nothing has been stored yet.
        swBgTrans.setChecked(SpUtils.getBoolean(this, "setting_bg_trans_default", false));
        swOpenShadowEffect.setChecked(SpUtils.getBoolean(this, "setting_open_shadow_effect", true));

        btnLogout = findViewById(R.id.btn_logout);
        btnLogoff = findViewById(R.id.btn_logoff);
    }

    @Override
    public void initListener() {
        super.initListener();
        ctvTitle.setOnCommonTitleBackClickListener(this::onFinish);
        // Row and button open the same purchase screen with request code 200; onResume runs again
        // when it closes, which refreshes the membership line and the account buttons.
        llBuyPro.setOnClickListener((v)-> startActivityForResult(new Intent(this, BuyProActivity.class) ,200));
        btnBuyPro.setOnClickListener((v)-> startActivityForResult(new Intent(this, BuyProActivity.class) ,200));
        llCheckUpdate.setOnClickListener((v)->{
            checkForUpdate(this,false,true);
        });
        llOpenSourceProtocol.setOnClickListener((v)-> {
            startActivity(new Intent(this, OpenSourceProtocolActivity.class));
        });
        llUserProtocol.setOnClickListener((v)->{
            //协议弹窗
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"用户服务协议","隐私政策"}, (di,i)->{
                        if (i == 0){
                            openBrowser("file:///android_asset/web/user_protocol.html","用户服务协议");
                        }else{
                            openBrowser("file:///android_asset/web/private_protocol.html","隐私政策");
                        }
                        di.dismiss();
                    })
                    .create()
                    .show();
        });
        // Each toggle is saved the moment it changes, so leaving the screen needs no separate save
        // step.
        swBgTrans.setOnCheckedChangeListener((b, isChecked)-> SpUtils.put(this, "setting_bg_trans_default", isChecked));
        swOpenShadowEffect.setOnCheckedChangeListener((b, isChecked)-> SpUtils.put(this, "setting_open_shadow_effect", isChecked));
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });
        btnLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOff();
            }
        });
        llPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,SettingPersonalInfoGetActivity.class);
                startActivity(intent);
            }
        });
        llSDK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,SettingThirdSDKActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation, then on confirm hides both account buttons and overwrites the stored
     * account keys without any network call: the free-forever flag to false, name, avatar URL and
     * open id to empty, and the expiry time to 1. The screen then finishes instead of refreshing
     * the membership line.
     */
    private void loginOut(){
        RemindDialog dialog = new RemindDialog(this);
        dialog.setMessage("","您确定要退出登录吗？");
        dialog.setOnSureClickListener(new RemindDialog.OnSureClickListener() {
            @Override
            public void onSureClicked(RemindDialog dialog) {
                btnLogout.setVisibility(View.GONE);
                btnLogoff.setVisibility(View.GONE);
                SpUtils.put(SettingActivity.this,"sp_free_forever",false);
                SpUtils.put(SettingActivity.this,"user_name","");
                SpUtils.put(SettingActivity.this,"vip_expires_date",1l);
                SpUtils.put(SettingActivity.this,"user_head_img_url","");
                SpUtils.put(SettingActivity.this,"wx_open_id","");
                onShowRemind("退出登录成功！");
                dialog.dismiss();
                onFinish();
            }
        });
        dialog.setOnCancelClickListener(new RemindDialog.OnCancelClickListener() {
            @Override
            public void onCancelClicked(RemindDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * Same confirm flow as loginOut, but confirming sends the stored open id to the remote logoff
     * call on a new thread and handles the reply on the main thread. On result code 200 it clears
     * the same keys as loginOut, then calls setVipStatus so the line reads the not-logged-in text.
     * An error shows its message, dismisses the dialog and hides the loading indicator.
     */
    private void loginOff(){
        RemindDialog dialog = new RemindDialog(this);
        dialog.setMessage("","注销账户后，您的VIP等相关信息将无法恢复，您确定要注销本账户吗？");
        dialog.setOnSureClickListener(new RemindDialog.OnSureClickListener() {
            @Override
            public void onSureClicked(RemindDialog dialog) {
                onShowLoading();
                subscribe = ApiFactory.getMwApi()
                        .logoffWxUserInfo(SpUtils.getString(SettingActivity.this,"wx_open_id",""))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WxUserInfoBean>() {
                            @Override
                            public void accept(WxUserInfoBean wxUserInfoBean) throws Exception {

                                // Any other result code leaves stored data, buttons and dialog as
                                // they were and only hides the loading indicator below.
                                if(wxUserInfoBean.getResultCode()==200)
                                {
                                    btnLogout.setVisibility(View.GONE);
                                    btnLogoff.setVisibility(View.GONE);
                                    SpUtils.put(SettingActivity.this,"sp_free_forever",false);
                                    SpUtils.put(SettingActivity.this,"user_name","");
                                    SpUtils.put(SettingActivity.this,"vip_expires_date",1l);
                                    SpUtils.put(SettingActivity.this,"user_head_img_url","");
                                    SpUtils.put(SettingActivity.this,"wx_open_id","");
                                    setVipStatus();
                                    onShowRemind("注销账户成功！");
                                    dialog.dismiss();
                                }
                                onDismissLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onShowRemind("注销账户失败："+throwable.getMessage());
                                dialog.dismiss();
                                onDismissLoading();
                            }
                        });

            }
        });
        dialog.setOnCancelClickListener(new RemindDialog.OnCancelClickListener() {
            @Override
            public void onCancelClicked(RemindDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    @Override
    public void initData() {
        super.initData();
        // Prefixes the fixed version text with v, giving the label v3.0.2.
        tvVersion.setText(String.format("v%s", "3.0.2"));
        setVipStatus();
    }

    /**
     * Picks the membership line in order: members see their stored expiry formatted as yyyy-MM-dd
     * in the device's default time zone; others see the not-logged-in text when the stored user
     * name is empty and the ordinary-user text otherwise. For example, an absent expiry reads as
     * 0, which formats as 1970-01-01 in a UTC zone.
     */
    private void setVipStatus(){
        if(UserInfoHelper.isVip())
        {
            long expiresDate = SpUtils.getLong(this, "vip_expires_date", 0L);
            Date date = new Date(expiresDate);
            String result = new SimpleDateFormat("yyyy-MM-dd").format(date);
            tvUserLevel.setText(String.format("到期时间：%s",result));
        }
        else
        {
            if(StringUtils.isEmpty(SpUtils.getString(this,"user_name","")))
            {
                tvUserLevel.setText("未登录");
            }else
            {
                tvUserLevel.setText("普通用户");
            }
        }
    }

    /**
     * Runs on every return to the screen, so a login made elsewhere shows up: both account buttons
     * are visible exactly when a non-empty user name is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(StringUtils.isNotEmpty(SpUtils.getString(this,"user_name","")))
        {
            btnLogout.setVisibility(View.VISIBLE);
            btnLogoff.setVisibility(View.VISIBLE);
        }else
        {
            btnLogout.setVisibility(View.GONE);
            btnLogoff.setVisibility(View.GONE);
        }
        setVipStatus();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a live subscription is disposed, so the reply callbacks don't run against views of
        // a destroyed screen.
        if (subscribe!=null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
