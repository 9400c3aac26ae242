/*
 * Opens consultation 103 from the order hall as a certified lawyer and follows the detail header's
 * comment link to the comment screen. It checks that an empty send is refused without touching the
 * server's comments table. It then checks that a typed comment shows in the list and is stored
 * with the consultation and lawyer ids.
 */
package com.vallafen.lawyer;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallafen.lawyer.activity.CommentActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The comments of a consultation, opened from the detail header's comment link: listed, one stored, an empty one refused. */
public class ConsultCommentTest extends ConsultJobTestBase {
    private static final String MOBILE = "13815000004";

    @Test
    public void commentsAreListedAndOneIsStoredButNotAnEmptyOne() throws Exception {
        ConsultDetailActivity detail = openFromHall(hall(MOBILE), 103, null);
        // Waits for the header to be bound before tapping its comment link.
        waitFor(() -> ((TextView) detail.findViewById(R.id.name_tv)).getText().length() > 0);
        // The link is scrolled wholly into sight first, since it sits inside the list's header
        // row.
        tapInList(list(detail.getWindow().getDecorView()), detail.findViewById(R.id.read_count_tv));
        CommentActivity comments = waitForNext(CommentActivity.class);

        RecyclerView list = list(comments.getWindow().getDecorView());
        waitForText(list, "有借条和转账记录就好办。");
        // Row and table counts are taken before sending, so later checks compare against them.
        int shown = adapter(list).getData().size(), stored = server.table("comments").size();

        click(comments, R.id.send_tv);
        assertEquals("请输入评价内容", lastToast());
        // The refused send added nothing to the table.
        assertEquals(stored, server.table("comments").size());

        type(comments, R.id.circleEt, "建议先发律师函催告还款。");
        click(comments, R.id.send_tv);
        waitFor(() -> adapter(list).getData().size() == shown + 1);
        waitForText(list, "建议先发律师函催告还款。");
        List<Map<String, Object>> all = server.table("comments");
        assertEquals(stored + 1, all.size());
        // The new comment is appended, so it sits at the old table size as index.
        Map<String, Object> added = all.get(stored);
        assertEquals("建议先发律师函催告还款。", added.get("content"));
        assertEquals(103L, ((Number) added.get("releaseId")).longValue());
        assertEquals(lawyer(MOBILE).get("id"), added.get("lawyerId"));
    }
}
