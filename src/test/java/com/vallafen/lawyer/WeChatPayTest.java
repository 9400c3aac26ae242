/*
 * Builds the WeChat pay screen from its manifest entry and taps pay. The test server's payments
 * table must then hold exactly one order, with a prepay id starting with wx and paid false.
 * Everything logged under the 微信=== tag must be the single failure message.
 */
package com.vallafen.lawyer;

import com.vallafen.lawyer.activity.PayWetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Started by nothing, built from its manifest entry: the prepay order is made; with no WeChat app WXPay reports failure. */
public class WeChatPayTest extends MoneyTestBase {

    @Test
    public void prepayOrderMadeAndWithoutWeChatPaymentFailsUnpaid() {
        PayWetActivity pay = Robolectric.buildActivity(PayWetActivity.class).setup().get();
        click(pay, R.id.btn_pay);
        settle();
        List<Map<String, Object>> orders = server.table("payments");
        assertEquals(1, orders.size());
        assertTrue(String.valueOf(orders.get(0).get("prepayid")).startsWith("wx"));
        assertEquals(false, orders.get(0).get("paid"));
        List<String> outcome = new ArrayList<>();
        // Every message under the tag is collected, so an extra success or error entry would break
        // the one-element match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("微信===")) outcome.add(item.msg);
        assertEquals("[支付失败]", outcome.toString());
    }
}
