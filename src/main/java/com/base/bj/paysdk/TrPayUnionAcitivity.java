/*
 * Collects union card details on a form, with opening bank and card type chosen in
 * TrSelectListActivity rather than typed. Clicking either of those fields starts that list for a
 * result with request code 1 (bank) or 2 (card type), and sends the same number as the "reqCode"
 * extra so the list knows what to load. onActivityResult matches the code, stores the returned
 * BankInfo or card-type string and shows it in the clicked field. The back button finishes the
 * activity.
 */
package com.base.bj.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.bj.paysdk.domain.BankInfo;

public class TrPayUnionAcitivity extends Activity implements View.OnClickListener {
    /**
     * These are plain TextViews that act as buttons; onClick tells them apart by object identity,
     * not by id.
     */
    private TextView backButton, getVerifyButton, cardTypeView, openBankView;
    private Button payButton;
    /**
     * Set only from the "SelCardType" extra returned for request code 2.
     */
    private String selectedCardType;
    /**
     * Set only from the "SelBank" extra returned for request code 1; its bankName is what the
     * field shows.
     */
    private BankInfo selectedBank;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent (the list closed with back) or with neither extra leaves the
        // current selections unchanged.
        if (data == null || (data.getSerializableExtra("SelBank") == null && data.getStringExtra("SelCardType") == null)) {
            return;
        }
        // Any other request code is ignored, leaving both selections unchanged.
        if (requestCode == 1) {
            selectedBank = (BankInfo) data.getSerializableExtra("SelBank");
            openBankView.setText(selectedBank.bankName);
        } else if (requestCode == 2) {
            selectedCardType = data.getStringExtra("SelCardType");
            cardTypeView.setText(selectedCardType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == payButton) {
        } else if (v == getVerifyButton) {

        } else if (v == openBankView) {   //选择开户行
            // The request code and the "reqCode" extra must match, since the list decides what to
            // load from the extra and this activity decides what to store from the request code.
            Intent intent = new Intent(this, TrSelectListActivity.class);
            intent.putExtra("reqCode", 1);
            this.startActivityForResult(intent, 1);
        } else if (v == cardTypeView) {
            Intent intent = new Intent(this, TrSelectListActivity.class);
            intent.putExtra("reqCode", 2);
            this.startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tr_union_pay_activity);
        EditText nameView, idNoView, cardNoView,
                activieDateView, lastThreeView, phoneView, verifyCodeView;
        LinearLayout activieDateLayout, lastThreeLayout;
        //卡类型用一个输入框展示，处理是改为点击弹出一个列表框，进行选择。
        nameView = findViewById(R.id.tr_ed_name);   //姓名
        idNoView = findViewById(R.id.tr_ed_idno);   //身份证号
        cardNoView = findViewById(R.id.tr_ed_cardno);   //银行卡号
        openBankView = findViewById(R.id.tr_ed_openbank);   //开户银行
        cardTypeView = findViewById(R.id.tr_ed_cardtype);   //卡类型
        activieDateLayout = findViewById(R.id.tr_ll_activiedate);  //信用卡有效期
        activieDateView = findViewById(R.id.tr_ed_activedate);  //信用卡有效期
        lastThreeLayout = findViewById(R.id.tr_ll_lastthree);  //信用卡后三码
        lastThreeView = findViewById(R.id.tr_ed_lastthree);  //信用卡后三码
        phoneView = findViewById(R.id.tr_ed_phone);   //手机号
        verifyCodeView = findViewById(R.id.tr_ed_verifycode);   //验证码
        payButton = findViewById(R.id.tr_btn_pay);  //提交支付按钮
        backButton = findViewById(R.id.tr_back_bt);
        getVerifyButton = findViewById(R.id.tr_tv_getverify);

        // Only these five views get click handling; the text inputs keep normal editing behaviour.
        payButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        getVerifyButton.setOnClickListener(this);
        openBankView.setOnClickListener(this);  //选择开户行
        cardTypeView.setOnClickListener(this);
    }
}
