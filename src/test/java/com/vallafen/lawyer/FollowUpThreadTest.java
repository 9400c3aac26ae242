/*
 * Opens consultation 1500 from the hall as the lawyer who answered it, follows the first answer's
 * count link into the follow-up thread, and checks the client's two messages, the refusal of an
 * empty reply and the row that a sent reply stores. The server's discussions table is counted
 * before each send, so any stored row can be found and checked.
 */
package com.vallafen.lawyer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.QuestionCloselyActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The follow-up thread of the lawyer's own answer, opened from its follow-up link: the client's messages and a reply. */
public class FollowUpThreadTest extends ConsultJobTestBase {
    /** The seed's answer 1503 on consultation 1500 belongs to this lawyer; the client asked two follow-ups on it. */
    private static final String ANSWERED = "13815000002";

    @Test
    public void threadListsTheClientsMessagesAndStoresAReply() throws Exception {
        ConsultDetailActivity detail = openFromHall(hall(ANSWERED), 1500, "免费咨询");
        RecyclerView answers = list(detail.getWindow().getDecorView());
        waitForRows(answers);
        tapInList(answers, row(answers, 0).findViewById(R.id.answer_count_tv));
        QuestionCloselyActivity thread = waitForNext(QuestionCloselyActivity.class);

        RecyclerView list = list(thread.getWindow().getDecorView());
        // The thread loads over HTTP, so the looper is idled until both messages are in the
        // adapter before row 0 is read.
        waitFor(() -> adapter(list).getData().size() == 2);
        assertEquals("王先生", ((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString());
        waitForText(list, "申请仲裁需要准备哪些证据？");
        waitForText(list, "仲裁要交费用吗？");
        assertEquals(View.VISIBLE, thread.findViewById(R.id.editTextBodyLl).getVisibility());

        // This count shows that the empty send stores nothing, and it is also the index at which
        // the new reply will appear.
        int stored = server.table("discussions").size();
        click(thread, R.id.send_tv);
        assertEquals("数据不能为空", lastToast());
        assertEquals(stored, server.table("discussions").size());

        type(thread, R.id.circleEt, "仲裁不收费，可以放心申请。");
        click(thread, R.id.send_tv);
        waitFor(() -> adapter(list).getData().size() == 3);
        waitForText(list, "仲裁不收费，可以放心申请。");
        List<Map<String, Object>> all = server.table("discussions");
        assertEquals(stored + 1, all.size());
        // The reply is appended after the earlier rows, so it sits at the old size; it names
        // answer 1503, this lawyer as sender and id 1 as receiver.
        Map<String, Object> reply = all.get(stored);
        assertEquals(1503L, ((Number) reply.get("answerId")).longValue());
        assertEquals(lawyer(ANSWERED).get("id"), reply.get("senderId"));
        assertEquals(1L, ((Number) reply.get("receiverId")).longValue());
        assertEquals("仲裁不收费，可以放心申请。", reply.get("senderContent"));
        // A successful send empties the input field.
        assertEquals("", ((TextView) thread.findViewById(R.id.circleEt)).getText().toString());
    }
}
