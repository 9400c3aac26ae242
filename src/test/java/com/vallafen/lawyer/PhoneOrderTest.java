/*
 * Checks the seat lawyer's phone consultations on three screens reached from the main screen: the
 * Me tab's call records, the store dashboard's phone orders and the message tab's phone list. Each
 * test opens the main screen through openMain and reaches a list by tapping. It waits for the row
 * count, reads row texts with texts and taps rows or their buttons with tapRow. Then it checks
 * both what the screens show and, through release, what the server's records hold. Call permission
 * is granted up front, confirmed on first use or refused, and each case is checked.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.find.PhoneConsultEndActivity;
import com.vallafen.lawyer.activity.find.PhoneConsultStartActivity;
import com.vallafen.lawyer.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.lawyer.activity.order.PhoneOrderActivity;
import com.vallafen.lawyer.activity.order.StoreOrderActivity;
import com.vallafen.lawyer.fragment.order.StoreOrderPhoneDetailFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Phone consultations: call records (bridged call to the client, finished call), the dashboard's phone orders, the message tab's list. */
public class PhoneOrderTest extends OrderListTestBase {

    @Test
    public void callRecordsBridgeTheClientAndShowFinishedCall() throws Exception {
        MainActivity main = openMain(SEAT);
        // Calls are allowed before any row is tapped, so the start button reaches the bridge
        // without a permission prompt to answer.
        allowCalls();
        tapMeRow(main, R.id.phone_consult_ll);
        StoreOrderActivity orders = waitForNext(StoreOrderActivity.class);
        // The list is looked up under the phone fragment's own view, because list over the whole
        // window returns the first RecyclerView found depth-first, which may belong to another
        // page.
        RecyclerView calls = list(fragment(orders, StoreOrderPhoneDetailFragment.class).getView());
        waitForRows(calls, 2);
        assertEquals(Arrays.asList("李女士", "张先生"), texts(calls, R.id.name));
        // texts scrolls to every row in turn, so the second row's talk time is read even if it
        // starts out of sight.
        assertEquals("通话时长：2分5秒", texts(calls, R.id.tv_tell_time).get(1));

        // the waiting call: the bridge rings the client (李女士), from the lawyer's phone
        tapRow(calls, 0, 0);
        final PhoneConsultStartActivity start = waitForNext(PhoneConsultStartActivity.class);
        assertEquals("1710", start.getIntent().getStringExtra("callId"));
        // The start button is tapped only once the service line has its text, that is after the
        // screen's load has come back.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) start.findViewById(R.id.lawyer_service_tv)).getText().toString().startsWith("服务：");
            }
        });
        tap(start.findViewById(R.id.release_btn));
        assertBridged(SEAT, "13700000002", "9");

        // the finished call: its start, talk time and fee as the server holds them
        tapRow(calls, 1, 0);
        PhoneConsultEndActivity end = waitForNext(PhoneConsultEndActivity.class);
        // Once the talk time shows, the fee and status are read without waiting again.
        waitForText(end, R.id.tv_phone_time, "2分5秒");
        assertEquals("12.50元", ((TextView) end.findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("已完成", ((TextView) end.findViewById(R.id.order_status)).getText().toString());
        assertTrue(((TextView) end.findViewById(R.id.time_text_tv)).getText().length() > 0);
    }

    @Test
    public void dashboardPhoneOrdersFinishOneAndCallTheClient() throws Exception {
        MainActivity main = openMain(SEAT);
        // Kept so that the same Me row can be tapped again at the end to reopen the dashboard.
        final View meRow = tab(main, "me").getView().findViewById(R.id.my_store_ll);
        tap(meRow);
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // The counter fills after the dashboard's load, so it is waited for before its visibility
        // is checked.
        waitForText(dashboard, R.id.top_tv_dianhuazixun, "2");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.top_tv_dianhuazixun).getVisibility());
        tap(dashboard.findViewById(R.id.top_ll_dianhuazixun));
        StoreOrderPhoneDetailActivity phones = waitForNext(StoreOrderPhoneDetailActivity.class);
        final RecyclerView rows = list(phones);
        waitForRows(rows, 3);
        assertEquals(Arrays.asList("李女士", "王先生", "张先生"), texts(rows, R.id.name));
        assertEquals("通话时长：2分5秒", texts(rows, R.id.tv_tell_time).get(2));
        // The finished row keeps its second button in the layout but hidden: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.btn_two).getVisibility());

        // finishing 王先生's order: the server holds it done, the list shows it so
        assertEquals("完成订单", ((TextView) row(rows, 1).findViewById(R.id.btn_two)).getText().toString());
        tapRow(rows, 1, R.id.btn_two);
        clickInDialog(R.id.dialog_normal_right_btn);
        // row is called again on each poll, so the check sees the holder bound after the list
        // refreshes rather than a stale view.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已完成".equals(((TextView) row(rows, 1).findViewById(R.id.tv_status)).getText().toString());
            }
        });
        // Both records are read after finishing one order: 1701 must hold status 4 and 1702 status
        // 5.
        assertEquals(4L, ((Number) release(1701).get("status")).longValue());
        assertEquals(5L, ((Number) release(1702).get("status")).longValue());
        assertEquals(3, texts(rows, R.id.name).size());

        // calling 李女士: asked for the phone permission, the app has the bridge ring her; holding it, it dials her
        tapRow(rows, 0, R.id.btn_one);
        // The first tap only brings the permission prompt, which confirmCallAllowed answers; the
        // second tap, with the permission held, shows a dialog whose confirm starts a tel: intent.
        confirmCallAllowed(phones, SEAT, "13700000002", "");
        tapRow(rows, 0, R.id.btn_one);
        clickInDialog(R.id.dialog_normal_right_btn);
        assertEquals("tel:13700000002", waitForCall().getDataString());

        // the dashboard opened again counts one phone order in service
        tap(meRow);
        // The dashboard opened again is a new activity that reloads its counter, now 1 instead of
        // 2.
        waitForText(waitForNext(NewLawyerStoreOrderActivity.class), R.id.top_tv_dianhuazixun, "1");
    }

    @Test
    public void acceptingFromMessageTabKeepsTheOtherOrders() throws Exception {
        MainActivity main = openMain(SEAT);
        View messages = tab(main, "main").getView();
        // The tab's summary line is waited for so the phone list is opened only after the tab's
        // load has answered.
        waitForText(messages, R.id.phone_des_tv, "2个待解答的电话咨询");
        tap(messages.findViewById(R.id.phone_message_ll));
        PhoneOrderActivity phones = waitForNext(PhoneOrderActivity.class);
        final RecyclerView rows = list(phones);
        waitForRows(rows, 3);
        assertEquals(Arrays.asList("李女士", "王先生", "张先生"), texts(rows, R.id.name_tv));
        assertEquals(Arrays.asList("待解决", "待解决", "已解决"), texts(rows, R.id.order_status));

        assertEquals("接单", ((TextView) row(rows, 1).findViewById(R.id.tv_status_click)).getText().toString());
        tapRow(rows, 1, R.id.tv_status_click);
        // The server record changes after an answer comes back, so the test polls it, then settles
        // so the list has redrawn before it is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((Number) release(1701).get("status")).longValue() == 4;
            }
        });
        settle();
        // Same names in the same order: accepting one row updated its status in place and left the
        // other rows where they were.
        assertEquals(Arrays.asList("李女士", "王先生", "张先生"), texts(rows, R.id.name_tv));
        assertEquals(Arrays.asList("待解决", "已解决", "已解决"), texts(rows, R.id.order_status));
        assertEquals(5L, ((Number) release(1702).get("status")).longValue());

        // refusing the phone permission closes the list
        tapRow(rows, 0, R.id.tv_phone_click);
        answerCallPermission(phones, false);
        assertEquals("请允许通话权限", lastToast());
        // Refusing the permission both shows the toast and finishes the whole list screen.
        assertTrue(phones.isFinishing());
    }
}
