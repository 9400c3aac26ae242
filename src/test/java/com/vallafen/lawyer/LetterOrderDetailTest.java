package com.vallafen.lawyer;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: a lawyer-letter order in the tabbed detail, opened from the order hall's row. */
public class LetterOrderDetailTest extends OrderDetailTestBase {
    private static final String MOBILE = "13816000001";
    private static final String OTHER = "13816000002";
    /** A seeded letter order open for bids (status 2), reward 300. */
    private static final int LETTER = 106;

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

    private View detailView(LetterDetailActivity detail) {
        return fragment(detail, LetterDetailFragment.class).getView();
    }

    @Test
    public void bidBesideAnotherLawyersThenQuestionCommentAndGrab() throws Exception {
        otherLawyerBids(OTHER, LETTER, "350");
        MainActivity main = hall(MOBILE, true);
        final LetterDetailActivity detail = open(main);
        final View page = detailView(detail);
        assertEquals("300", text(page, R.id.price_tv));
        assertTrue(page.findViewById(R.id.order_ll).isShown());
        assertFalse(page.findViewById(R.id.lawyer_bid_ll).isShown());

        // bid: the lawyer's own bid section shows, with the other lawyer's bid beside it
        page.findViewById(R.id.add_lawyer_bid).performClick();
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
                return page.findViewById(R.id.lawyer_bid_ll).isShown() && bids.getAdapter().getItemCount() >= 2;
            }
        });
        List<Map<String, Object>> quotes = rows("quotes", LETTER, "releaseId");
        assertEquals(2, quotes.size());
        Map<String, Object> mine = quotes.get(((Number) quotes.get(0).get("lawyerId")).intValue() == lawyerId(MOBILE) ? 0 : 1);
        assertEquals("320.00", mine.get("quoteAmount"));
        assertEquals("三天内寄出", mine.get("quoteReason"));

        // a question to the client, on the questions tab
        final LetterAnswerFragment ask = fragment(detail, LetterAnswerFragment.class);
        type(ask.getView(), R.id.circleEt, "收件人地址是否准确？");
        ask.getView().findViewById(R.id.send_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) ask.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() >= 1
                        && !rows("asks", LETTER, "releaseId").isEmpty();
            }
        });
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
                return rows("comments", LETTER, "releaseId").size() == commentsBefore + 1
                        && ((RecyclerView) comment.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() > commentsBefore;
            }
        });
        assertEquals("", text(comment.getView(), R.id.circleEt));

        // grab: confirm, then the success dialog leads to the lawyer's orders
        page.findViewById(R.id.tv_service_order).performClick();
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((Number) release(LETTER).get("lawyerId")).intValue() == lawyerId(MOBILE);
            }
        });
        assertEquals(5, ((Number) release(LETTER).get("status")).intValue());
        waitForDialog(detail.getString(R.string.tip_receiver_order_service));
        clickInDialog(R.id.dialog_normal_right_btn);
        waitForNextIntent(ContractOrderActivity.class);
        assertTrue(detail.isFinishing());
    }
}
