/*
 * Drives ConsultDetailActivity under Robolectric against the test server of ConsultJobTestBase,
 * checking both the screens and the rows in its answers and discussions tables. Each answer screen
 * is built from the intent the detail screen started, and save hands its result back by hand, so
 * asked must hold the intent of the editor currently open. mine reads only answers of the MOBILE
 * lawyer, written by the first two tests; the third uses ANSWERED and checks discussion rows
 * instead.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.BestAnswerActivity;
import com.vallafen.lawyer.activity.FreeAnswerActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answer a consultation from the order hall: free and professional answers saved, edited, deleted; replies to a follow-up. */
public class AnswerConsultTest extends ConsultJobTestBase {
    /**
     * The lawyer who writes new answers in the first two tests; mine filters by this account.
     */
    private static final String MOBILE = "13815000001";
    /** The seed's answer 1503 on consultation 1500 belongs to this lawyer; the client asked two follow-ups on it. */
    private static final String ANSWERED = "13815000002";
    /** The intent of the answer screen now open. */
    private Intent asked;

    @Test
    public void freeAnswerIsSavedEditedAndDeletedAndAnEmptyOneRefused() throws Exception {
        // Consultation 101 is a free one, so its detail title and answer screen are the free kind.
        ConsultDetailActivity detail = openFromHall(hall(MOBILE), 101, "免费咨询");
        assertEquals("免费咨询详情", text(detail, R.id.tv_title));
        RecyclerView list = loaded(detail);

        click(detail, R.id.tv_answer);
        Activity answer = editor(FreeAnswerActivity.class);
        // Confirming with an empty field must show a toast, keep the screen open and store
        // nothing.
        click(answer, R.id.tv_right);
        assertEquals("请输入解答内容", lastToast());
        assertFalse(answer.isFinishing());
        assertTrue(mine(101).isEmpty());

        type(answer, R.id.description_et, "可以申请劳动仲裁，要求支付拖欠工资和经济补偿。");
        save(detail, answer);
        assertEquals("可以申请劳动仲裁，要求支付拖欠工资和经济补偿。", mine(101).get(0).get("answerContent"));
        // The field checked and the field changed are the same here, since a free answer has only
        // the description.
        editThenDelete(detail, list, 101, FreeAnswerActivity.class, R.id.description_et, "可以申请劳动仲裁，要求支付拖欠工资和经济补偿。",
                R.id.description_et, "answerContent", "先向劳动监察投诉，再申请劳动仲裁。");
    }

    @Test
    public void professionalAnswerNeedsAllThreePartsAndIsSavedEditedAndDeleted() throws Exception {
        // Consultation 103 opens as a professional consultation and uses BestAnswerActivity, which
        // has three fields.
        ConsultDetailActivity detail = openFromHall(hall(MOBILE), 103, null);
        assertEquals("专业咨询详情", text(detail, R.id.tv_title));
        RecyclerView list = loaded(detail);

        click(detail, R.id.tv_answer);
        Activity answer = editor(BestAnswerActivity.class);
        type(answer, R.id.description_et, "借款未约定还款期限，出借人可随时催告还款。");
        type(answer, R.id.attitude_et, "《民法典》第六百七十五条");
        // The third field is still empty, so the save is refused with the opinion prompt.
        click(answer, R.id.tv_right);
        assertEquals("请输入您的意见", lastToast());
        assertTrue(mine(103).isEmpty());

        type(answer, R.id.purpose_et, "保留借条和转账记录，向法院起诉。");
        save(detail, answer);
        Map<String, Object> saved = mine(103).get(0);
        assertEquals("借款未约定还款期限，出借人可随时催告还款。", saved.get("lawAnalyze"));
        assertEquals("《民法典》第六百七十五条", saved.get("lawReg"));
        assertEquals("保留借条和转账记录，向法院起诉。", saved.get("actionSuggest"));
        // The editor must show the saved law reference in attitude_et, and the suggestion field is
        // the one changed.
        editThenDelete(detail, list, 103, BestAnswerActivity.class, R.id.attitude_et, "《民法典》第六百七十五条",
                R.id.purpose_et, "actionSuggest", "先发催告函，再向法院起诉。");
    }

    @Test
    public void replyToTheClientsFollowUpIsCopiedSavedAndDeleted() throws Exception {
        // This lawyer already answered consultation 1500, so the client's follow-ups show under
        // that answer.
        ConsultDetailActivity detail = openFromHall(hall(ANSWERED), 1500, "免费咨询");
        RecyclerView list = loaded(detail);
        waitForText(list, "申请仲裁需要准备哪些证据？");
        tapInList(list, inRows(list, "申请仲裁需要准备哪些证据？"));
        // Tapping a follow-up opens a dialog; its copy entry puts the text on the clipboard.
        clickInDialog("复制");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("申请仲裁需要准备哪些证据？", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tapInList(list, inRows(list, "申请仲裁需要准备哪些证据？"));
        clickInDialog("回复");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit_question).getVisibility());
        click(detail, R.id.tv_send_answer);
        assertEquals("请输入回复内容!", lastToast());
        // The row count before sending lets the check confirm exactly one row was added, at the
        // end.
        int stored = server.table("discussions").size();
        type(detail, R.id.et_send_answer, "需要劳动合同、工资流水和辞退通知。");
        click(detail, R.id.tv_send_answer);
        waitFor(() -> "回复成功".equals(lastToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit_question).getVisibility());
        List<Map<String, Object>> replies = server.table("discussions");
        assertEquals(stored + 1, replies.size());
        Map<String, Object> reply = replies.get(stored);
        assertEquals("需要劳动合同、工资流水和辞退通知。", reply.get("senderContent"));
        assertEquals(lawyer(ANSWERED).get("id"), reply.get("senderId"));
        // The reply goes to a receiver of user type "0" with id 1; the id is compared as long
        // because the stored number type may vary.
        assertEquals("0", reply.get("receiverUserType"));
        assertEquals(1L, ((Number) reply.get("receiverId")).longValue());
        waitForText(list, "王先生: 需要劳动合同、工资流水和辞退通知。");

        tapInList(list, inRows(list, "需要劳动合同、工资流水和辞退通知。"));
        clickInDialog("删除");
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(stored, server.table("discussions").size());
        // After deleting, the other follow-up must still be listed while the reply is gone.
        waitFor(() -> inRows(list, "仲裁要交费用吗？") != null && inRows(list, "需要劳动合同、工资流水和辞退通知。") == null);
    }

    /** Waits for the consultation and its answers (or the empty footer) to show. */
    private RecyclerView loaded(final ConsultDetailActivity detail) {
        // Both the name field and either answer rows or the footer shown for none must appear, so
        // a consultation with no answers also counts as loaded.
        waitFor(() -> text(detail, R.id.name_tv).length() > 0 && (adapter(list(detail.getWindow().getDecorView())).getData().size() > 0
                || adapter(list(detail.getWindow().getDecorView())).getFooterLayoutCount() > 0));
        return list(detail.getWindow().getDecorView());
    }

    /** The answer screen the detail screen started for its result, as Android builds it. */
    private Activity editor(Class<? extends Activity> kind) {
        // The intent is kept in asked so save can return the result against it.
        asked = waitForNextIntent(kind);
        return Robolectric.buildActivity(kind, asked).setup().get();
    }

    /** Confirms the answer screen; it closes with its result, which the detail screen receives. */
    private void save(ConsultDetailActivity detail, final Activity answer) {
        click(answer, R.id.tv_right);
        waitFor(answer::isFinishing);
        assertEquals("发送成功", lastToast());
        // The answer screen was built apart from the detail screen, so its result code and data
        // are handed over through the shadow.
        shadowOf(detail).receiveResult(asked, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
    }

    /**
     * Once the saved answer shows: its "more" menu's edit opens the editor holding the saved text (savedId), the field fieldId
     * (stored as key) is changed to text and saved in place; then the menu's delete, confirmed, removes the answer.
     */
    private void editThenDelete(ConsultDetailActivity detail, RecyclerView list, int releaseId, Class<? extends Activity> kind,
                                int savedId, String saved, int fieldId, String key, String text) {
        waitForText(list, saved);
        // Row 0 is taken as the saved answer; tapping its share area opens the menu, read back as
        // the latest popup window.
        tapInList(list, row(list, 0).findViewById(R.id.share_ll));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update).performClick();
        Activity answer = editor(kind);
        assertEquals(saved, text(answer, savedId));
        type(answer, fieldId, text);
        save(detail, answer);
        // Still one answer after saving, so editing updates the row rather than adding another.
        assertEquals(1, mine(releaseId).size());
        assertEquals(text, mine(releaseId).get(0).get(key));
        waitForText(list, text);

        tapInList(list, row(list, 0).findViewById(R.id.share_ll));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // The delete must be confirmed with the dialog's right button before anything is removed.
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(() -> "删除成功".equals(lastToast()));
        waitFor(() -> adapter(list).getData().isEmpty());
        assertTrue(mine(releaseId).isEmpty());
    }

    private List<Map<String, Object>> mine(final int releaseId) {
        final Object me = lawyer(MOBILE).get("id");
        List<Map<String, Object>> found = new ArrayList<>();
        // releaseId is compared through Number because the stored value may be an Integer or a
        // Long.
        for (Map<String, Object> a : server.table("answers"))
            if (me.equals(a.get("lawyerId")) && ((Number) a.get("releaseId")).intValue() == releaseId) found.add(a);
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
