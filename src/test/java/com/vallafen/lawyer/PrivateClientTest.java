/*
 * Walks the store lawyer's private clients from the Me tab: it checks each client's name and
 * remaining days, has one client called through the bridge, opens that client's call records and
 * starts a chat with the other.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vallafen.lawyer.activity.find.PrivateLawyerAccountActivity;
import com.vallafen.lawyer.activity.find.PrivateLawyerPhoneActivity;
import com.vallafen.lawyer.easechat.ChatActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The private clients (安信管家): their terms, a bridged call, the call records with one client, a chat. */
public class PrivateClientTest extends OrderListTestBase {

    @Test
    public void privateClientsCallRecordsAndChat() throws Exception {
        tapMeRow(openMain(STORE), R.id.my_private_lawyer_ll);
        RecyclerView rows = list(waitForNext(PrivateLawyerAccountActivity.class));
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("李女士", "王先生"), texts(rows, R.id.name));
        assertEquals(Arrays.asList("200天", "20天"), texts(rows, R.id.order_status));

        // calling 王先生: the bridge rings him from the lawyer's phone, the dialler gets the virtual number
        allowCalls();
        tapRow(rows, 1, R.id.call_phone_tv);
        clickInDialog(R.id.dialog_normal_right_btn);
        assertBridged(STORE, "13700000001", "99");

        tapRow(rows, 1, R.id.phone_find_tv);
        // Row 1's own records: two calls, each with its talk time and earning.
        RecyclerView calls = list(waitForNext(PrivateLawyerPhoneActivity.class));
        waitForRows(calls, 2);
        assertEquals(Arrays.asList("通话时长：2分10秒", "通话时长：45秒"), texts(calls, R.id.tv_order_number));
        assertEquals(Arrays.asList("+2.60", "+0.90"), texts(calls, R.id.order_status));

        tapRow(rows, 0, R.id.phone_consult_tv);
        // The chat is checked by its intent alone: the client's id and name as extras.
        Intent chat = waitForNextIntent(ChatActivity.class);
        assertEquals("13700000002", chat.getStringExtra("userId"));
        assertEquals("李女士", chat.getStringExtra("real_name"));
    }
}
