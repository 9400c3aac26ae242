/*
 * Two order hubs are checked against seeded orders. A store lawyer reaches the orders dashboard
 * from a Me tab row, sees the middle and bottom sections but not the top, and opens the quick
 * answers list with store_order "7". Tapping its second row starts a chat with that customer. The
 * older hub is built directly for the seat lawyer and checked on its counts; its phone and quick
 * answer entries open their screens.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.LawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.order.StoreOrderActivity;
import com.vallafen.lawyer.easechat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The orders dashboard of a store (not seat) lawyer; the older order hub, which nothing starts. */
public class OrderDashboardTest extends OrderListTestBase {

    @Test
    public void storeLawyerSeesConsultAndStoreSectionsAndOpensStoreQuickAnswers() throws Exception {
        MainActivity main = openMain(STORE);
        tapMeRow(main, R.id.my_store_ll);
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // Waiting for the count "2" ensures the dashboard has its answer before the section
        // visibility is judged.
        waitForText(dashboard, R.id.bottom_tv_tuwenzixun, "2");
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_middle).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_bottom).getVisibility());

        tap(dashboard.findViewById(R.id.bottom_ll_tuwenzixun));
        LawyerStoreOrderDetailActivity orders = waitForNext(LawyerStoreOrderDetailActivity.class);
        // The quick answers list gets the store_order extra as the string "7".
        assertEquals("7", orders.getIntent().getStringExtra("store_order"));
        RecyclerView rows = list(orders);
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("王先生", "张先生"), texts(rows, R.id.name));
        // The row at index 1 is the second name above, 张先生. The chat extras must carry that same
        // customer's id and name.
        tapRow(rows, 1, 0);
        Intent chat = waitForNextIntent(ChatActivity.class);
        assertEquals("13700000003", chat.getStringExtra("userId"));
        assertEquals("张先生", chat.getStringExtra("real_name"));
    }

    @Test
    public void olderHubFromManifestCountsOrdersAndOpensLists() throws Exception {
        // The seat lawyer is used here, while the dashboard test uses the store lawyer.
        logIn(SEAT, PASSWORD);
        LawyerStoreOrderActivity hub = Robolectric.buildActivity(LawyerStoreOrderActivity.class).setup().get();
        // The count of 4 is the sum of 2 phone orders and 2 quick answers.
        waitForText(hub, R.id.store_phone_tv, "4"); // 2 phone orders and 2 quick answers in service
        assertEquals(View.VISIBLE, hub.findViewById(R.id.store_phone_tv).getVisibility());
        assertEquals("", ((TextView) hub.findViewById(R.id.store_best_tv)).getText().toString()); // no professional consultation

        tap(hub.findViewById(R.id.store_phone_ll));
        waitForNext(StoreOrderActivity.class);
        tap(hub.findViewById(R.id.store_fast_ll));
        // The quick answers list opened from the hub must also fill with the two rows.
        waitForRows(list(waitForNext(LawyerStoreOrderDetailActivity.class)), 2);
    }
}
