/*
 * Robolectric tests start the payment SDK's activities directly by intent and check what each
 * screen shows and how it answers taps. toast() waits for one expected toast text and then clears
 * the record, so a later expectation cannot match a stale toast. pick() runs one round of the
 * union form's select list: it opens the list for a field, taps a row, hands the list's result
 * back to the form by hand, and reads the field. Only TrPayAcitivity gets a PayParam; the union
 * form is built without one.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.base.bj.paysdk.R;
import com.base.bj.paysdk.TrPayAcitivity;
import com.base.bj.paysdk.TrPayUnionAcitivity;
import com.base.bj.paysdk.TrSelectListActivity;
import com.base.bj.paysdk.domain.PayParam;
import com.base.bj.paysdk.utils.TrPay;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 33: the payment SDK's screens, started by intent; no channel ever completes a payment. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The reset matters because getTextOfLatestToast keeps returning the last toast. Without it,
     * two identical expected toasts in a row would both pass on the first one.
     */
    static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void payScreenShowsGoodsAndEveryChannelAnswersUnpaid() throws Exception {
        PayParam order = new PayParam();
        order.goodsName = "永久会员";
        // The amount is in cents here: 1999 is shown as "￥19.99".
        order.amount = 1999;
        // Each of the three screens must be declared in the merged manifest, or resolveActivity
        // returns null.
        for (Class<?> c : new Class<?>[]{TrPayAcitivity.class, TrPayUnionAcitivity.class, TrSelectListActivity.class})
            assertNotNull(c + " is registered", app().getPackageManager().resolveActivity(new Intent(app(), c), 0));
        TrPayAcitivity pay = Robolectric.buildActivity(TrPayAcitivity.class,
                new Intent(app(), TrPayAcitivity.class).putExtra("PayParam", order)).setup().get();
        assertEquals("永久会员", text(pay, R.id.tr_tv_good_name));
        assertEquals("￥19.99", text(pay, R.id.tr_tv_good_price));
        // TrPay's singleton holds a reference to the pay screen that was just created.
        assertSame(pay, TrPay.getInstance(pay).activityReference.get());

        // The ll_alipay and ll_weixin channels each answer at once with an unfinished-payment
        // toast. Moving the main looper two seconds ahead then releases a delayed unpaid-order
        // toast.
        pay.findViewById(R.id.ll_alipay).performClick();
        toast("支付未完成");
        pay.findViewById(R.id.ll_weixin).performClick();
        toast("支付未完成");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        toast("订单未支付");

        // The union channel opens the union form and forwards the same PayParam as a serializable
        // extra.
        pay.findViewById(R.id.ll_union).performClick();
        Intent union = shadowOf(pay).getNextStartedActivity();
        assertEquals(TrPayUnionAcitivity.class.getName(), union.getComponent().getClassName());
        assertEquals("永久会员", ((PayParam) union.getSerializableExtra("PayParam")).goodsName);
        pay.findViewById(R.id.back_bt).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payScreenWithoutPayParamSaysParametersIncomplete() throws Exception {
        // Without a PayParam extra, the screen toasts that the parameters are incomplete and
        // leaves the goods name empty.
        TrPayAcitivity pay = Robolectric.buildActivity(TrPayAcitivity.class).setup().get();
        assertEquals("支付参数不全！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(pay, R.id.tr_tv_good_name));
    }

    /** Picks row `row` of the select list the union form opens from `field`; returns the field's text afterwards. */
    static String pick(TrPayUnionAcitivity union, int field, int reqCode, String title, int rows, int row) throws Exception {
        union.findViewById(field).performClick();
        ShadowActivity.IntentForResult started = shadowOf(union).getNextStartedActivityForResult();
        assertEquals(reqCode, started.requestCode);
        TrSelectListActivity list = Robolectric.buildActivity(TrSelectListActivity.class, started.intent).setup().get();
        assertEquals(title, text(list, R.id.tv_title));
        ListView lv = list.findViewById(R.id.lv_select_data);
        // The list adapter fills asynchronously, so the test waits for the expected row count.
        await(() -> lv.getAdapter().getCount() == rows);
        // The row index serves as both position and id. The list answers by setting RESULT_OK with
        // the choice and finishing.
        lv.performItemClick(null, row, row);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not deliver results between activities on its own, so the list's result
        // intent is handed back to the form.
        shadowOf(union).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return text(union, field);
    }

    @Test
    public void unionFormListsReturnTheChosenBankAndCardType() throws Exception {
        TrPayUnionAcitivity union = Robolectric.buildActivity(TrPayUnionAcitivity.class).setup().get();
        // Row 2 of the six banks gives "中国银行", and row 1 of the two card types gives "1-信用卡".
        assertEquals("中国银行", pick(union, R.id.tr_ed_openbank, 1, "选择开户行", 6, 2));
        assertEquals("1-信用卡", pick(union, R.id.tr_ed_cardtype, 2, "选择卡的类型", 2, 1));
        assertEquals("the bank stays chosen", "中国银行", text(union, R.id.tr_ed_openbank));

        // Leaving the list with its back button returns no intent: the form keeps its choice.
        union.findViewById(R.id.tr_ed_cardtype).performClick();
        ShadowActivity.IntentForResult started = shadowOf(union).getNextStartedActivityForResult();
        TrSelectListActivity list = Robolectric.buildActivity(TrSelectListActivity.class, started.intent).setup().get();
        list.findViewById(R.id.tr_back_bt).performClick();
        assertNull(shadowOf(list).getResultIntent());
        shadowOf(union).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("1-信用卡", text(union, R.id.tr_ed_cardtype));
        union.findViewById(R.id.tr_back_bt).performClick();
        assertTrue(union.isFinishing());
    }
}
