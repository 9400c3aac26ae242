/*
 * Robolectric tests that drive a lawyer-letter order's tabbed detail screen, opened from the order
 * hall, against a fake server whose tables the tests read and edit directly through rows, release
 * and lawyer. Each test logs in through hall, opens order LETTER with open, then works the detail
 * fragment, the bid screen, the questions and comments tabs and the appeal screen, checking both
 * the views and the stored rows. Screens started for a result are built by hand from the captured
 * intent, and their result is handed back with returnResult or receiveResult. Between steps the
 * tests change the order's server state and call refreshHall, so the hall row matches before the
 * order is reopened.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallafen.lawyer.activity.LawyerBidActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.OrderComplainActivity;
import com.vallafen.lawyer.activity.order.ContractOrderActivity;
import com.vallafen.lawyer.fragment.detail.LetterAnswerFragment;
import com.vallafen.lawyer.fragment.detail.LetterCommentFragment;
import com.vallafen.lawyer.fragment.detail.LetterDetailFragment;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lawyer-letter order in the tabbed detail, opened from the order hall's row. */
public class LetterOrderDetailTest extends OrderDetailTestBase {
    /**
     * The lawyer every test logs in as.
     */
    private static final String MOBILE = "13816000001";
    /**
     * A second lawyer, used only to seed a competing bid.
     */
    private static final String OTHER = "13816000002";
    /** A seeded letter order open for bids (status 2), reward 300. */
    private static final int LETTER = 106;

    /**
     * Taps the LETTER row in the hall and waits for the detail screen. It then waits until the
     * order number is filled in, because the order arrives asynchronously. Without that wait,
     * callers would read empty price and status views.
     */
    private LetterDetailActivity open(MainActivity main) {
        tapOrder(hallList(main), LETTER);
        final LetterDetailActivity detail = waitForNext(LetterDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.order_number_tv).isEmpty();
            }
        });
        return detail;
    }

    /**
     * The order fields live in the LetterDetailFragment's view inside the tabbed detail, not in
     * the activity's own layout.
     */
    private View detailView(LetterDetailActivity detail) {
        return fragment(detail, LetterDetailFragment.class).getView();
    }

    @Test
    public void bidBesideAnotherLawyersThenQuestionCommentAndGrab() throws Exception {
        // Seeded before the hall opens, so the detail loads with one bid already present.
        otherLawyerBids(OTHER, LETTER, "350");
        MainActivity main = hall(MOBILE, true);
        final LetterDetailActivity detail = open(main);
        final View page = detailView(detail);
        assertEquals("300", text(page, R.id.price_tv));
        // Before this lawyer bids, the order section shows and the lawyer-bid section is hidden.
        assertTrue(page.findViewById(R.id.order_ll).isShown());
        assertFalse(page.findViewById(R.id.lawyer_bid_ll).isShown());

        // bid: the lawyer's own bid section shows, with the other lawyer's bid beside it
        page.findViewById(R.id.add_lawyer_bid).performClick();
        // The bid screen is started for a result, so its intent is captured and the activity is
        // built by hand. That lets returnResult deliver its result back to the detail screen.
        Intent bidIntent = waitForNextIntent(LawyerBidActivity.class);
        LawyerBidActivity bid = Robolectric.buildActivity(LawyerBidActivity.class, bidIntent).setup().get();
        type(bid, R.id.et_price, "320");
        type(bid, R.id.bid_et, "三天内寄出");
        click(bid, R.id.release_btn);
        waitForToast("出价成功");
        returnResult(detail, bidIntent, bid);
        final RecyclerView bids = (RecyclerView) page.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least two rows are expected: this lawyer's bid and the seeded one.
                return page.findViewById(R.id.lawyer_bid_ll).isShown() && bids.getAdapter().getItemCount() >= 2;
            }
        });
        List<Map<String, Object>> quotes = rows("quotes", LETTER, "releaseId");
        assertEquals(2, quotes.size());
        // The quote rows carry no fixed order, so the row whose lawyerId matches this lawyer is
        // picked. For example, if row 0 belongs to OTHER, index 1 is used.
        Map<String, Object> mine = quotes.get(((Number) quotes.get(0).get("lawyerId")).intValue() == lawyerId(MOBILE) ? 0 : 1);
        // The typed "320" is stored with two decimals.
        assertEquals("320.00", mine.get("quoteAmount"));
        assertEquals("三天内寄出", mine.get("quoteReason"));

        // a question to the client, on the questions tab
        final LetterAnswerFragment ask = fragment(detail, LetterAnswerFragment.class);
        type(ask.getView(), R.id.circleEt, "收件人地址是否准确？");
        ask.getView().findViewById(R.id.send_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(ask.getView()) == 1;
            }
        });
        assertEquals(1, rows("asks", LETTER, "releaseId").size());
        Map<String, Object> asked = rows("asks", LETTER, "releaseId").get(0);
        assertEquals("收件人地址是否准确？", asked.get("askContent"));
        assertEquals(lawyerId(MOBILE), ((Number) asked.get("lawyerId")).intValue());

        // a comment, on the comments tab
        final int commentsBefore = rows("comments", LETTER, "releaseId").size();
        final LetterCommentFragment comment = fragment(detail, LetterCommentFragment.class);
        type(comment.getView(), R.id.circleEt, "可以加急处理");
        comment.getView().findViewById(R.id.send_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(comment.getView()) == commentsBefore + 1;
            }
        });
        assertEquals(commentsBefore + 1, rows("comments", LETTER, "releaseId").size());
        // A successful send clears the input box.
        assertEquals("", text(comment.getView(), R.id.circleEt));

        // grab: confirm, then the success dialog leads to the lawyer's orders
        page.findViewById(R.id.tv_service_order).performClick();
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check comes first because the release has no lawyerId before a grab
                // (the last test asserts the key is absent).
                return release(LETTER).get("lawyerId") != null && ((Number) release(LETTER).get("lawyerId")).intValue() == lawyerId(MOBILE);
            }
        });
        // A grab moves the order to status 5, the in-service state.
        assertEquals(5, ((Number) release(LETTER).get("status")).intValue());
        waitForDialog(detail.getString(R.string.tip_receiver_order_service));
        clickInDialog(R.id.dialog_normal_right_btn);
        waitForNextIntent(ContractOrderActivity.class);
        // Following the success dialog's right button opens the lawyer's orders and closes this
        // detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void opinionWithTwoPhotosThenBalanceDueAndAppeal() throws Exception {
        MainActivity main = hall(MOBILE, true);
        // the order as a grab leaves it (see the test above): this lawyer's, in service
        release(LETTER).put("lawyerId", lawyerId(MOBILE));
        release(LETTER).put("status", 5);
        refreshHall(main, LETTER, 5);
        LetterDetailActivity detail = open(main);
        View page = detailView(detail);
        // The commit button appears only once the order has loaded in its in-service state.
        waitShown(page, R.id.commit_btn);
        assertTrue(page.findViewById(R.id.letter_consignee_info).isShown());
        // calling the client: allowed at the prompt, the call goes through the bridge
        settle();
        page.findViewById(R.id.iv_phone).performClick();
        // Confirms the call prompt and that the dialled number is the client's.
        confirmCallAllowed(detail, MOBILE, "13700000001", "");

        click(detail, R.id.commit_btn);
        assertEquals("请输入建议", lastToast());
        // An empty opinion is refused locally, and nothing reaches the server.
        assertFalse(release(LETTER).containsKey("lawyerAuditIdea"));

        type(page, R.id.tip_advice, "建议先发函催告，保留快递凭证");
        tapAddPhoto(page);
        Intent picker = waitForNextIntent(ImgSelActivity.class);
        ArrayList<String> picked = photos(2);
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, picked));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The picked photos are stored in shared preferences as a comma-separated list
                // under a per-order key. The condition is met only once two entries are there,
                // since splitting an empty string still yields one element.
                return SharePrefUtil.getString("letter_url_save" + LETTER, "").split(",").length == 2;
            }
        });
        click(detail, R.id.commit_btn);
        waitForToast("上传成功");
        assertEquals("建议先发函催告，保留快递凭证", release(LETTER).get("lawyerAuditIdea"));
        // The server's picture records follow the order in which the photos were picked.
        assertEquals(Arrays.asList("picture 0 photo0.jpg", "picture 1 photo1.jpg"), auditPictures(LETTER));
        assertTrue(detail.isFinishing());

        // the client still owes part of the fee: the balance due shows
        release(LETTER).put("status", 4);
        release(LETTER).put("balance", 120);
        // With status 4 and a balance of 120, the detail shows the amount still owed; refreshHall
        // keeps the hall row in step before reopening.
        refreshHall(main, LETTER, 4);
        final View owed = detailView(open(main));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The label fills in after loading, so the test waits for the formatted amount
                // "120.00".
                return text(owed, R.id.tv_extra_price).contains("120.00");
            }
        });
        assertEquals("对方待支付金额（ 120.00 元)", text(owed, R.id.tv_extra_price));
        assertTrue(owed.findViewById(R.id.tv_extra_price).isShown());

        // the client ended the order (status 8): the lawyer appeals
        release(LETTER).put("status", 8);
        refreshHall(main, LETTER, 8);
        detail = open(main);
        page = detailView(detail);
        waitShown(page, R.id.tv_complain_des);
        page.findViewById(R.id.tv_complain_des).performClick();
        Intent appealIntent = waitForNextIntent(OrderComplainActivity.class);
        OrderComplainActivity appeal = Robolectric.buildActivity(OrderComplainActivity.class, appealIntent).setup().get();
        click(appeal, R.id.submit_btn);
        assertEquals(appeal.getString(R.string.tip_complain_info), lastToast());
        type(appeal, R.id.feedback_advice, "函件已按时寄出，有快递记录");
        // refused while the order no longer stands as the client ended it: the server's message, the screen stays
        release(LETTER).put("status", 6);
        click(appeal, R.id.submit_btn);
        waitForToast("该订单当前不能申诉");
        assertFalse(appeal.isFinishing());
        release(LETTER).put("status", 8);
        // with two photos: sent once both have uploaded, with both keys
        tapAddPhoto(appeal.getWindow().getDecorView());
        Intent appealPicker = waitForNextIntent(ImgSelActivity.class);
        shadowOf(appeal).receiveResult(appealPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, photos(2)));
        click(appeal, R.id.submit_btn);
        waitForToast("发送成功");
        // Appeal replies are looked up by complainId, which the rows call matches against LETTER.
        List<Map<String, Object>> replies = rows("complaintReplies", LETTER, "complainId");
        assertEquals(1, replies.size());
        assertEquals("函件已按时寄出，有快递记录", replies.get(0).get("replyContent"));
        assertEquals(lawyerId(MOBILE), ((Number) replies.get(0).get("lawyerId")).intValue());
        // The stored replyImg string holds both photo keys, in pick order.
        assertEquals(Arrays.asList("picture 0 photo0.jpg", "picture 1 photo1.jpg"), pictures((String) replies.get(0).get("replyImg")));
        returnResult(detail, appealIntent, appeal);
        // After the appeal screen's result comes back, the appeal link is hidden.
        assertFalse(page.findViewById(R.id.tv_complain_des).isShown());
    }

    @Test
    public void refusalsBeforeCertificationAndOfEmptyOrLowEntries() throws Exception {
        // The false flag logs in a lawyer who is not yet certified.
        MainActivity main = hall(MOBILE, false);
        final LetterDetailActivity detail = open(main);
        View page = detailView(detail);

        // not certified: grabbing asks for the certification first
        page.findViewById(R.id.tv_service_order).performClick();
        waitForDialog("您还没有进行律师认证,认证后才能接单和回答问题");

        // The bid screen checks price first, then reason. Only after both pass does the server
        // refuse an uncertified lawyer.
        page.findViewById(R.id.add_lawyer_bid).performClick();
        LawyerBidActivity bid = waitForNext(LawyerBidActivity.class);
        click(bid, R.id.release_btn);
        assertEquals(bid.getString(R.string.tip_lawyer_bid), lastToast());
        type(bid, R.id.et_price, "320");
        click(bid, R.id.release_btn);
        assertEquals(bid.getString(R.string.tip_input_bid_reason), lastToast());
        type(bid, R.id.bid_et, "理由");
        click(bid, R.id.release_btn);
        waitForToast("请先完成律师认证");
        // Certifies the lawyer on the server mid-flow, so the next refusal comes from the price
        // rule alone.
        lawyer(MOBILE).put("status", 1);
        type(bid, R.id.et_price, "200");
        click(bid, R.id.release_btn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A price of 200 is below the reward of 300. startsWith is used because the
                // message continues past this prefix.
                return String.valueOf(lastToast()).startsWith("报价不能低于悬赏金额");
            }
        });
        assertFalse(bid.isFinishing());
        // Neither refused bid stored a quote.
        assertTrue(rows("quotes", LETTER, "releaseId").isEmpty());

        LetterAnswerFragment ask = fragment(detail, LetterAnswerFragment.class);
        ask.getView().findViewById(R.id.send_tv).performClick();
        // An empty question and an empty comment are refused locally with their own toasts.
        assertEquals("数据不能为空", lastToast());
        LetterCommentFragment comment = fragment(detail, LetterCommentFragment.class);
        int comments = rows("comments", LETTER, "releaseId").size();
        comment.getView().findViewById(R.id.send_tv).performClick();
        assertEquals("请输入评价内容", lastToast());
        // Gives any stray request time to land before checking that nothing was stored.
        idleFor(500);
        assertTrue(rows("asks", LETTER, "releaseId").isEmpty());
        assertEquals(comments, rows("comments", LETTER, "releaseId").size());
        // No lawyerId key means the refused grab never assigned the order.
        assertFalse(release(LETTER).containsKey("lawyerId"));
    }
}
