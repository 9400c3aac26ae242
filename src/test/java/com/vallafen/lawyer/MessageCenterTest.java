/*
 * Checks the message centre against the test server from end to end. A lawyer logs in, is made
 * certified in the server's record and takes two orders through the API, so the server holds one
 * message for each. The main screen's message tab then opens MessageCenterActivity. Tapping each
 * row must set only that message's isRead to "1", hide only that row's badge and start the
 * matching order screen. After the centre closes and the main screen resumes, the tab badge must
 * count one.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.view.TabIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre from the message tab: a message tapped is marked read and opens its order. */
public class MessageCenterTest extends ClientJobTestBase {
    private static final String MOBILE = "13817500030";

    /** The server's order message about this release (made when the lawyer took the order). */
    private Map<String, Object> message(String releaseId) {
        // Scans the messages table in order and returns the first match. It fails the test with
        // the release id instead of returning null, so later isRead reads never fail on a null.
        for (Map<String, Object> m : server.table("messages")) if (releaseId.equals(m.get("releaseId"))) return m;
        throw new AssertionError("no message of " + releaseId);
    }

    /**
     * The index is into the adapter's data list, and the row order is not assumed. Release ids
     * that are absent fail at once rather than returning -1.
     */
    private static int position(RecyclerView list, String releaseId) {
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) if (releaseId.equals(((MessageBean.DataBean) rows.get(i)).getReleaseId())) return i;
        throw new AssertionError("no row of " + releaseId);
    }

    @Test
    public void tappedMessageIsMarkedReadAndOpensItsOrder() throws Exception {
        // a certified lawyer takes a free consultation (101) and a contract order (108): the server sends a message of each
        Intent start = logIn(MOBILE, "abc12345");
        // The status is written straight into the server's record before the receive calls, so
        // those calls are made by a lawyer whose status is 1.
        lawyer(MOBILE).put("status", 1);
        for (String release : new String[]{"101", "108"})
            api("/api/lawyer/lawyerReceiveOrder.do", "accessToken=" + BaseApplication.getAccessToken() + "&releaseId=" + release);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        View tab = tab(main, "main").getView();
        // The third TabIndicatorView (index 2) is read, and its second child (index 1) is the
        // TextView holding the badge count.
        TextView unread = (TextView) findAll(main.getWindow().getDecorView(), TabIndicatorView.class).get(2).getChildAt(1);
        // The badge's "3" is the two order messages plus the one the closing comment calls the
        // welcome message.
        waitFor(() -> text(tab, R.id.tv_des).startsWith("您已成功接单") && "3".equals(unread.getText().toString()));
        tab.findViewById(R.id.message_ll).performClick();
        MessageCenterActivity centre = waitForNext(MessageCenterActivity.class);

        RecyclerView list = rows(centre.getSupportFragmentManager().findFragmentById(R.id.container_id), 2);
        // The centre lists exactly the two order messages, even though the badge counted three.
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        int contract = position(list, "108"), consult = position(list, "101");
        assertEquals(View.VISIBLE, row(list, contract).findViewById(R.id.unread_msg_number).getVisibility());

        // Only the contract row is tapped, so 101 must stay "0" while 108 turns "1". This shows
        // the read mark and the hidden badge apply to one row.
        fingerTap(row(list, contract));
        waitFor(() -> "1".equals(message("108").get("isRead")));
        assertEquals("0", message("101").get("isRead"));
        assertEquals(View.INVISIBLE, row(list, contract).findViewById(R.id.unread_msg_number).getVisibility());
        assertEquals(View.VISIBLE, row(list, consult).findViewById(R.id.unread_msg_number).getVisibility());
        ContractualServiceDetailActivity order = waitForNext(ContractualServiceDetailActivity.class);
        assertEquals("108", order.getIntent().getStringExtra("orderId"));

        // Whatever the contract order screen started is dropped, so the next wait finds the
        // consultation intent and not a leftover.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the order screen asked for
        fingerTap(row(list, consult));
        waitFor(() -> "1".equals(message("101").get("isRead")));
        Intent consultation = waitForNextIntent(ConsultDetailActivity.class);
        // The consultation screen gets a serialized MixBean whose id is the release id, 101.
        assertEquals(101, ((MixBean) consultation.getSerializableExtra("fast_consult_key")).getId());
        // Building the screen from the caught intent checks that it can start with that extra.
        Robolectric.buildActivity(ConsultDetailActivity.class, consultation).setup();

        // back on the message tab, the unread count left is the welcome message's
        centre.finish();
        // The pause and resume make the main screen show the badge again: 3 unread minus the 2
        // just read leaves 1.
        controller.pause().resume();
        waitFor(() -> "1".equals(unread.getText().toString()));
    }
}
