/*
 * Drives the lawyer app under Robolectric to check three bid screens: the Me tab's list of the
 * bidder's contract bids, the list of the bidder's quotes, and the quotes made on one order. In
 * the Me tab list, bids are split over three pages, and only rows on the first two pages open a
 * detail screen. In the quote list, two drop-down columns narrow the rows, and the two filters
 * combine. Both tests expect BIDDER's bids on orders 1670 to 1675.
 */
package com.vallafen.lawyer;

import android.support.v7.widget.RecyclerView;

import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.LawyerQuotationListActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MyContractServiceListActivity;
import com.vallafen.lawyer.activity.MyQuotePageActivity;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My contract bids (Me tab), my quotes and the quotes of an order (screens nothing starts). */
public class BidTest extends MyOrdersTestBase {

    /**
     * Page 0 holds bids still open (1670, 1671), page 1 the won bids (1672, 1674) and page 2 the
     * lost bids (1673, 1675). Tapping a row on either of the first two pages starts the service
     * detail with the order id as a String extra.
     */
    @Test
    public void meTabBidsSplitIntoBiddingWonAndLost() throws Exception {
        MainActivity main = openMain(BIDDER);
        tab(main, "me").getView().findViewById(R.id.my_price_ll).performClick();
        MyContractServiceListActivity bids = waitForNext(MyContractServiceListActivity.class);
        RecyclerView bidding = recycler(page(bids, 0));
        assertEquals(Arrays.asList(1670, 1671), ids(waitForRows(bidding, 2)));
        assertEquals("竞价中", pageTitle(bids, 0));
        assertEquals("合同订制", text(row(bidding, 0), R.id.tv_tag_name));
        assertEquals("合同审核", text(row(bidding, 1), R.id.tv_tag_name));
        // The quote is shown with two decimals and the reward with one, so each string is checked
        // exactly as formatted.
        assertEquals("报价:880.00", text(row(bidding, 0), R.id.tv_quote));
        assertEquals("悬赏800.0 元", text(row(bidding, 0), R.id.tv_amout));
        tap(bidding, 1, 0);
        assertEquals("1671", waitForNextIntent(ContractualServiceDetailActivity.class).getStringExtra("orderId"));

        RecyclerView won = recycler(page(bids, 1));
        assertEquals(Arrays.asList(1672, 1674), ids(waitForRows(won, 2)));
        tap(won, 0, 0);
        assertEquals("1672", waitForNextIntent(ContractualServiceDetailActivity.class).getStringExtra("orderId"));

        RecyclerView lost = recycler(page(bids, 2));
        assertEquals(Arrays.asList(1673, 1675), ids(waitForRows(lost, 2)));
        tap(lost, 0, 0);
        // Lets any posted work run first, so the null below proves that a lost row starts nothing,
        // not merely that nothing has started yet.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * One quote list filtered by two columns (0 category, 1 kind), then the quotations on order
     * 1670 by bidder.
     */
    @Test
    public void myQuotesFilteredByKindAndCategoryAndTheQuotesOfAnOrder() throws Exception {
        // The other lawyer's name is set on their server record so the quotation rows can be told
        // apart by name at 82 and 84.
        registerLawyer(OTHER, PASSWORD);
        lawyer(OTHER).put("realName", "吴律师");
        openMain(BIDDER);
        lawyer(BIDDER).put("realName", "周律师");

        MyQuotePageActivity quotes = fromManifest(MyQuotePageActivity.class);
        RecyclerView list = recycler(quotes);
        // This order is what the list shows (1675 before 1674), not the ids sorted.
        assertEquals(Arrays.asList(1670, 1671, 1672, 1673, 1675, 1674), ids(waitForRows(list, 6)));
        DropDownMenu menu = (DropDownMenu) quotes.findViewById(R.id.dropDownMenu);
        // Column 1 filters by kind: 合同审核 leaves 1671, 1672 and 1675.
        filter(menu, 1, "合同审核");
        assertEquals(Arrays.asList(1671, 1672, 1675), ids(waitForRows(list, 3)));
        // Resetting the kind and waiting for all six rows makes the category filter start from the
        // full list.
        filter(menu, 1, "全部类型");
        waitForRows(list, 6);
        filter(menu, 0, "公司法务");
        assertEquals(Arrays.asList(1671, 1673, 1675), ids(waitForRows(list, 3)));
        // Filters combine: the category gave {1671, 1673, 1675}, and 合同订制 covers the ids outside
        // the other kind ({1670, 1673, 1674}), so only 1673 is left.
        filter(menu, 1, "合同订制");
        assertEquals(Arrays.asList(1673), ids(waitForRows(list, 1)));
        tap(list, 0, 0);
        // The contract detail receives the whole row bean as a Serializable extra, not just an id.
        MixBean opened = (MixBean) waitForNextIntent(ContractDetailActivity.class).getSerializableExtra("contract_detail_key");
        assertEquals(1673, opened.getId());

        // The order id is passed as a String extra.
        LawyerQuotationListActivity ofOrder = fromManifest(LawyerQuotationListActivity.class, "orderId", "1670");
        RecyclerView bidders = recycler(ofOrder);
        List<LetterBid.DataBean> rows = waitForRows(bidders, 2);
        // The other lawyer's 950.00 quote is listed before the bidder's own.
        assertEquals("吴律师", text(row(bidders, 0), R.id.tv_lawyer_name));
        assertEquals("950.00元", text(row(bidders, 0), R.id.tv_money));
        assertEquals("周律师", text(row(bidders, 1), R.id.tv_lawyer_name));
        assertEquals("五年设备采购合同起草经验。", text(row(bidders, 1), R.id.tv_intro));
    }
}
