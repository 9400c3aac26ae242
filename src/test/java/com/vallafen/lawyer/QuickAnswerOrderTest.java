/*
 * Drives one logged-in session through three routes to the same two quick-answer orders: the Me
 * tab's order list, the message tab's summary and the store dashboard. Each route must start
 * ChatActivity for the tapped client. openChat serves all three routes: it checks the intent's
 * mobile, name and avatar extras, builds the chat from that intent, waits for ChatFragment and
 * checks the local IM record's name for the mobile. The last route reopens the first client, so
 * the test also checks that the chat page shows the name stored earlier.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.order.FastOrderActivity;
import com.vallafen.lawyer.activity.order.StoreOrderActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.db.dao.ImDao;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.easechat.ChatFragment;
import com.vallafen.lawyer.fragment.order.StoreOrderFastDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The quick-answer (图文) orders, from the Me tab, the message tab and the dashboard, each open the chat under the client's name. */
public class QuickAnswerOrderTest extends OrderListTestBase {
    /**
     * Both mobiles have eleven digits, so openChat's substring(10) keeps the last digit:
     * "13700000004" gives "4" and the avatar file user4.png.
     */
    private static final String CHEN = "13700000004", LIU = "13700000005";

    @Test
    public void eachEntryOpensTheChatUnderTheClientsName() throws Exception {
        MainActivity main = openMain(SEAT);

        tapMeRow(main, R.id.fast_consult_ll);
        StoreOrderActivity orders = waitForNext(StoreOrderActivity.class);
        RecyclerView rows = list(fragment(orders, StoreOrderFastDetailFragment.class).getView());
        // Waits until both seeded orders are bound, so the names are read from a filled list
        // rather than an empty one.
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("陈女士", "刘先生"), texts(rows, R.id.name));
        tapRow(rows, 0, 0);
        // The first row is the first client, so the chat must carry that client's mobile and name.
        openChat(CHEN, "陈女士");

        View messages = tab(main, "main").getView();
        // The summary counts the two pending orders, and waiting for it shows the tab has loaded
        // before its entry is tapped.
        waitForText(messages, R.id.fast_des_tv, "2个待服务的在线快答");
        tap(messages.findViewById(R.id.fast_message_ll));
        rows = list(waitForNext(FastOrderActivity.class));
        waitForRows(rows, 2);
        // The second row, index 1, must open the chat with the second client.
        tapRow(rows, 1, 0);
        openChat(LIU, "刘先生");

        tapMeRow(main, R.id.my_store_ll);
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // Lets the dashboard's request finish before its quick-answer count is read.
        settle();
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.top_tv_tuwenzixun)).getText().toString());
        tap(dashboard.findViewById(R.id.top_ll_tuwenzixun));
        rows = list(waitForNext(LawyerStoreOrderDetailActivity.class));
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("陈女士", "刘先生"), texts(rows, R.id.name));
        tapRow(rows, 0, 0);
        // the second chat with 陈女士 is titled with the name the first one stored
        assertEquals(true, shows(openChat(CHEN, "陈女士").getView(), "陈女士"));
    }

    /** Opens the chat the app asked for, with this client; the name and avatar it keeps for the client; its chat page. */
    private Fragment openChat(String mobile, String name) {
        Intent intent = waitForNextIntent(ChatActivity.class);
        assertEquals(mobile, intent.getStringExtra("userId"));
        assertEquals(name, intent.getStringExtra("real_name"));
        assertEquals("http://pic.lawyerapp.example/user" + mobile.substring(10) + ".png", intent.getStringExtra("real_logo"));
        // Built from the very intent the app started, so the activity reads the extras checked
        // just above.
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The container is polled until it holds a ChatFragment; the settle that follows lets
        // pending work run before the IM record is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment;
            }
        });
        settle();
        // The IM record is looked up by the mobile and must already hold the name the intent
        // carried.
        assertEquals(name, ImDao.getInstance(BaseApplication.getAppContext()).queryData(mobile).getName());
        return chat.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
