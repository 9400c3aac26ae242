/*
 * Logs lawyers in and builds MainActivity on its home tab to check what the tab loads and where
 * its entries lead. One test edits the server's records of the lawyer and of two releases before
 * the first load, then compares the list, counters, banner and stored status with the server's
 * answers. The other walks a new lawyer through the practice-area prompt and checks that a second
 * load no longer asks.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.vallafen.lawyer.activity.LaywerShopActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.dialog.CommonDialog;
import com.vallafen.lawyer.dialog.ProjectDialog;
import com.vallafen.lawyer.fragment.home.HomeFragment;
import com.vallafen.lawyer.util.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab, its widgets and the practice-area prompt. */
public class HomeTabTest extends HomeJobTestBase {
    private static final String PASSWORD = "abc12345";

    /**
     * Builds a new MainActivity from the login intent and switches it to the home tab; the prompt
     * test calls it a second time to load home again.
     */
    private HomeFragment home(Intent start) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        return (HomeFragment) tab(main, "home");
    }

    /**
     * The open orders, the banner, the unread count, the counts of orders waiting for the lawyer; a row, the
     * certified lawyer's shop entry and the message icon open their screens.
     */
    @Test
    public void homeTabShowsOrdersCountsAndOpensARowAndTheShop() throws Exception {
        String mobile = "13914000007";
        Intent start = logIn(mobile, PASSWORD);
        // This is the server's own record, so the edits below are in place before the app's first
        // load; the test then expects no prompt and a stored lawyer_status of 1.
        Map<String, Object> me = lawyer(mobile);
        me.put("status", 1);
        me.put("interestType", "[\"2\"]");
        // a professional consultation and a letter order now wait for this lawyer
        release(103).put("lawyerId", me.get("id"));
        release(106).put("lawyerId", me.get("id"));

        HomeFragment home = home(start);
        View page = home.getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        View shop = page.findViewById(R.id.store_ll);
        TextView unread = (TextView) page.findViewById(R.id.unread_msg_number);
        View message = page.findViewById(R.id.iv_message);
        List<?> rows = waitForRows(list);

        // The rows must match, id for id and in the same order, the server's answer to this
        // open-orders query.
        assertEquals(serverIds("pageIndex=1&pageSize=10&tag=7&status=98&type=0"), ids(orders(list)));
        assertEquals("1", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The two releases assigned above show as one waiting order on each of two counters, while
        // the free-consultation counter stays hidden.
        assertEquals("1", ((TextView) page.findViewById(R.id.store_best_tv)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.store_letter_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.store_free_tv).getVisibility());
        assertEquals(1, SharePrefUtil.getInt("lawyer_status", 0));
        // The server's slider images are counted, and the banner pager must hold that many pages;
        // more than one image is required.
        int sliders = new JsonParser().parse(api("/api/fileManager/querySliderImgs.do", "sysModule=0&sysClient=1"))
                .getAsJsonObject().getAsJsonArray("data").size();
        assertTrue(sliders > 1);
        assertEquals(sliders, ((ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertNull("no practice-area prompt for a lawyer who has one", shownDialog(CommonDialog.class));

        // Finds the first row with a tag of 2 or less, whose tap must open ConsultDetailActivity;
        // with no such row, the get throws.
        int consult = 0;
        while (((MixBean) rows.get(consult)).getTag() > 2) consult++;
        MixBean row = (MixBean) rows.get(consult);
        assertEquals(row.getIntro(), rowText(list, consult, R.id.description_tv));
        // A finger tap through the window, so that any view lying over the row would take it.
        tapRow(list, consult);
        ConsultDetailActivity detail = waitForNext(ConsultDetailActivity.class);
        assertEquals(row.getId(), ((MixBean) detail.getIntent().getSerializableExtra("fast_consult_key")).getId());

        shop.performClick();
        waitForNextIntent(LaywerShopActivity.class);
        message.performClick();
        waitForNextIntent(MessageCenterActivity.class);
    }

    /**
     * A new lawyer is asked for a practice area and its price (an empty price is refused); once answered, the
     * server holds the area among the lawyer's practice areas and the next home load asks no more. The shop entry
     * sends the uncertified lawyer to certification.
     */
    @Test
    public void practiceAreaPromptUntilAnswered() throws Exception {
        String mobile = "13914000017";
        Intent start = logIn(mobile, PASSWORD);
        HomeFragment home = home(start);
        View shop = home.getView().findViewById(R.id.store_ll);
        settle();

        // The prompt is a CommonDialog listing 13 practice areas, and item 1 is the one chosen.
        CommonDialog areas = shownDialog(CommonDialog.class);
        assertNotNull("practice-area prompt", areas);
        ListView types = (ListView) areas.findViewById(R.id.common_dialog_list);
        assertEquals(13, types.getAdapter().getCount());
        assertEquals("婚姻家庭", types.getAdapter().getItem(1));
        // The click is made without a row view; idleFor then runs 10 ms of the looper's delayed
        // work so that the price dialog can show.
        types.performItemClick(null, 1, 1);
        idleFor(10);

        ProjectDialog price = shownDialog(ProjectDialog.class);
        assertEquals("擅长领域：婚姻家庭", ((TextView) price.findViewById(R.id.tv_tip)).getText().toString());
        // An empty price is refused with a toast, the dialog stays open and no interest is stored.
        clickInDialog(R.id.positive_bt);
        assertEquals("请输入价格", lastToast());
        assertTrue(price.isShowing());
        assertTrue(server.table("productInterests").isEmpty());

        ((TextView) price.findViewById(R.id.description_et)).setText("300");
        clickInDialog(R.id.positive_bt);
        settle();
        assertFalse(price.isShowing());
        assertEquals("设置成功", lastToast());
        // The stored interest holds code "2" for the area chosen and the typed price, and the
        // lawyer's interestType now lists that code.
        Map<String, Object> interest = server.table("productInterests").get(0);
        assertEquals("2", interest.get("productCode"));
        assertEquals("300", interest.get("productPrise"));
        assertEquals("[\"2\"]", lawyer(mobile).get("interestType"));

        // Without certification, the shop entry opens a dialog with this message instead of the
        // shop.
        shop.performClick();
        assertEquals("您还没有进行律师认证,认证后才能开通店铺",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content)).getText().toString());

        // Clearing the recorded dialogs makes sure that any CommonDialog found after the second
        // load comes from that load.
        ShadowDialog.reset();
        home(start);
        settle();
        assertNull("asked again after the answer", shownDialog(CommonDialog.class));
    }
}
