/*
 * Tests chat between a lawyer and clients through the EMClient chat client under Robolectric. It
 * covers the conversation list on the main screen's message tab, sending and receiving in the chat
 * screen, and how notifications of received messages open the right chat. lawyerServing logs a
 * lawyer in, marks them certified and takes releases 101 and 102 through the API before building
 * the main screen. It then waits until the chat client's current user is that lawyer, so messages
 * received later reach them. notifications, withText and last read back what the app posted, drew
 * or stored. The tests cover a chat in service, a closed chat with message deletion, and the
 * conversation list screen's order counts.
 */
package com.vallafen.lawyer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.order.FastOrderActivity;
import com.vallafen.lawyer.activity.order.PhoneOrderActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.easechat.ContextMenuActivity;
import com.vallafen.lawyer.easechat.EaseConversationListActivity;
import com.vallafen.lawyer.easechat.IMHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with clients: the message tab's conversation list, the chat screen, and notifications of received messages. */
public class ChatTest extends ClientJobTestBase {
    /**
     * Chat user ids of the two clients. The notification at 350 names WANG's messages as from 王先生.
     */
    private static final String WANG = "13700000001", LI = "13700000002";

    /** A new lawyer who has taken one order of each of the two clients (their chats are in service); the main screen, logged in to chat. */
    private MainActivity lawyerServing(String mobile) throws Exception {
        Intent main = logIn(mobile, "abc12345");
        lawyer(mobile).put("status", 1);
        // One order per release, which the class comment ties to one order of each client.
        for (String release : new String[]{"101", "102"})
            api("/api/lawyer/lawyerReceiveOrder.do", "accessToken=" + BaseApplication.getAccessToken() + "&releaseId=" + release);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> mobile.equals(EMClient.getInstance().getCurrentUser()));
        return activity;
    }

    /**
     * All notifications posted so far, in posting order. The tests index into this list, so that
     * order matters.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * The first view whose text matches. With no match, get(0) throws IndexOutOfBoundsException
     * instead of returning null.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The text of the conversation's last message. The cast holds only for text messages.
     */
    private static String last(String user) {
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(user).getAllMessages();
        return ((EMTextMessageBody) messages.get(messages.size() - 1).getBody()).getMessage();
    }

    @Test
    public void conversationOpensChatMessageIsSentAndReceivedOneNotifiesIntoChat() throws Exception {
        MainActivity main = lawyerServing("13817500025");
        EMClient.getInstance().chatManager().receiveTextMessage(WANG, "律师您好，工资的事想再问一下");
        // Each notification is awaited before the next message, so the counts step 1 then 2.
        waitFor(() -> notifications().size() == 1);
        EMClient.getInstance().chatManager().receiveTextMessage(LI, "冷静期从哪天开始算？");
        waitFor(() -> notifications().size() == 2);

        // the message tab lists both conversations, the latest first
        View tab = tab(main, "main").getView();
        ListView conversations = find(tab, EaseConversationList.class);
        waitFor(() -> conversations.getAdapter().getCount() == 2);
        // The latest conversation is listed first, so LI, who wrote second, is at position 0 and
        // WANG at 1.
        assertEquals(LI, ((EMConversation) conversations.getAdapter().getItem(0)).conversationId());
        conversations.performItemClick(conversations.getChildAt(1), 1, 1);
        Intent open = waitForNextIntent(ChatActivity.class);
        assertEquals(WANG, open.getStringExtra("userId"));
        // The paid flag is true because this lawyer holds an order of WANG's.
        assertTrue(open.getBooleanExtra("extra_is_paid", false));

        // the chat: in service (the time left shown, typing allowed); a message is sent to the client
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View screen = chat.getWindow().getDecorView();
        // Waits for the input menu to be in the tree before touching the chat.
        waitFor(() -> find(screen, EaseChatInputMenu.class) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_silence).getVisibility());
        // Only the start of the text is fixed, with 0 whole days left.
        assertTrue(((TextView) withText(screen, "服务剩余时间")).getText().toString().startsWith("服务剩余时间：0天"));
        type(chat, R.id.et_sendmessage, "可以，请把劳动合同拍照发我");
        withText(screen, "发送").performClick();
        assertEquals("可以，请把劳动合同拍照发我", last(WANG));
        assertEquals(EMMessage.Direct.SEND, EMClient.getInstance().chatManager().getConversation(WANG).getLastMessage().direct());
        ListView messages = find(screen, EaseChatMessageList.class);
        // Two rows: WANG's received message and the one just sent.
        waitFor(() -> messages.getAdapter().getCount() == 2);

        // the client answers: a notification under the client's name, and the open chat shows the answer
        EMClient.getInstance().chatManager().receiveTextMessage(WANG, "好的，马上拍");
        waitFor(() -> notifications().size() == 3 && messages.getAdapter().getCount() == 3);
        Notification notified = notifications().get(2);
        assertEquals("王先生:好的，马上拍", shadowOf(notified).getContentText().toString());

        // each notification opens the chat with its own client
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Index 1 is LI's notification, the second one posted.
        notifications().get(1).contentIntent.send();
        assertEquals(LI, waitForNextIntent(ChatActivity.class).getStringExtra("userId"));
        notified.contentIntent.send();
        Intent fromNotification = waitForNextIntent(ChatActivity.class);
        assertEquals(WANG, fromNotification.getStringExtra("userId"));
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, fromNotification).setup().get();
        // A chat rebuilt from the notification loads all three messages of the conversation.
        waitFor(() -> {
            ListView shown = find(again.getWindow().getDecorView(), EaseChatMessageList.class);
            return shown != null && shown.getAdapter().getCount() == 3;
        });
        assertEquals("好的，马上拍", last(WANG));
    }

    @Test
    public void chatAfterServiceEndedIsClosedAndLongPressDeletesMessage() throws Exception {
        // a lawyer with no order of this client (not a seat lawyer): the chat from the notification is time-limited
        Robolectric.buildActivity(MainActivity.class, logIn("13817500026", "abc12345")).setup();
        waitFor(() -> "13817500026".equals(EMClient.getInstance().getCurrentUser()));
        // This client has no order with this lawyer, so the chat opened from the notification is
        // closed.
        EMClient.getInstance().chatManager().receiveTextMessage("13700000003", "在吗？");
        waitFor(() -> notifications().size() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        notifications().get(0).contentIntent.send();
        ChatActivity chat = waitForNext(ChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        waitFor(() -> screen.findViewById(R.id.tv_silence) != null && screen.findViewById(R.id.tv_silence).getVisibility() == View.VISIBLE);
        assertEquals("服务已完成", text(screen, R.id.tv_silence));
        // An input that is not focusable is how typing is blocked.
        assertFalse(screen.findViewById(R.id.et_sendmessage).isFocusable());

        // long-press the message: the menu offers copy and delete; delete removes it from the conversation
        ListView messages = find(screen, EaseChatMessageList.class);
        // Idling inside the wait lets the list lay out the single message row.
        waitFor(() -> {
            idleFor(20);
            return messages.getChildCount() == 1;
        });
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        withText(messages, "在吗？").performLongClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContextMenuActivity.class.getName(), asked.intent.getComponent().getClassName());
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, asked.intent).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.copy_tv).getVisibility());
        click(menu, R.id.delete_tv);
        assertTrue(menu.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // the menu's result code is passed to the chat here.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(menu).getResultCode(), null);
        // The delete empties the stored conversation, and the list then drops its row.
        assertTrue(EMClient.getInstance().chatManager().getConversation("13700000003").getAllMessages().isEmpty());
        waitFor(() -> messages.getAdapter().getCount() == 0);
    }

    /** The conversation list screen that nothing starts, from its manifest entry (no extras), for the seat lawyer. */
    @Test
    public void conversationListScreenShowsOrderCountsAndOpensTheirLists() throws Exception {
        logIn("13900000000", "abc12345");
        // Marked certified before taking release 103.
        lawyer("13900000000").put("status", 1);
        api("/api/lawyer/lawyerReceiveOrder.do", "accessToken=" + BaseApplication.getAccessToken() + "&releaseId=103");
        EaseConversationListActivity screen = Robolectric.setupActivity(EaseConversationListActivity.class);
        // All three texts are awaited together, since the counts and the banner fill in
        // separately.
        waitFor(() -> "1个待解答的电话咨询".equals(text(screen.getWindow().getDecorView(), R.id.phone_des_tv))
                && "1个待服务的在线快答".equals(text(screen.getWindow().getDecorView(), R.id.fast_des_tv))
                && text(screen.getWindow().getDecorView(), R.id.tv_des).startsWith("您已成功接单"));
        assertNotNull(find(screen.getWindow().getDecorView(), EaseConversationList.class));
        // Each entry opens its own list: phone orders, fast orders and the message centre.
        click(screen, R.id.phone_message_ll);
        next(PhoneOrderActivity.class);
        click(screen, R.id.fast_message_ll);
        next(FastOrderActivity.class);
        click(screen, R.id.message_ll);
        next(MessageCenterActivity.class);
    }
}
