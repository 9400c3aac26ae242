/*
 * Drives three order lists end to end: the order-centre tab of the main screen, and two screens
 * that the home tab's widgets open. Each test waits for a list, then compares its row ids with the
 * ids the server gives for an expected query string. It then picks entries in the screen's
 * DropDownMenu through filter, which hands back the rows shown afterwards, and checks every row
 * against the chosen kind, type or sort. A column's heading entry is checked to widen the list
 * again, and a tap on a row is checked to start the right detail screen with that row's id.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.EventTypeActivity;
import com.vallafen.lawyer.activity.HomeTypeActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The order hall (order-centre tab), the order square and cases by category (both from the home tab). */
public class OrderListsTest extends HomeJobTestBase {
    private static final String PASSWORD = "abc12345";

    /** Logs a lawyer with a practice area in (so the home tab asks nothing) and opens MainActivity. */
    private MainActivity main(String mobile) throws Exception {
        // The lawyer's server record is changed after logging in but before the activity is built,
        // so the home tab already sees a practice area on its first load.
        Intent start = logIn(mobile, PASSWORD);
        lawyer(mobile).put("interestType", "[\"10\"]");
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Taps this entry of the home tab's widgets; the screen it starts, loaded. */
    private <T extends Activity> T fromHome(String mobile, int entry, Class<T> screen) throws Exception {
        // waitForRows holds the test until the started screen's list is loaded, so callers can
        // read its rows at once.
        tab(main(mobile), "home").getView().findViewById(entry).performClick();
        T started = waitForNext(screen);
        waitForRows((RecyclerView) started.findViewById(R.id.recycler));
        return started;
    }

    private static String title(Activity screen) {
        // tv_title is looked up only inside the title_ntb bar, so a view with the same id
        // elsewhere on the screen is not read.
        return ((TextView) screen.findViewById(R.id.title_ntb).findViewById(R.id.tv_title)).getText().toString();
    }

    private int first(List<MixBean> rows, int tag) {
        // Failing with an AssertionError instead of returning -1 keeps a missing tag from turning
        // into a wrong row position later.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getTag() == tag) return i;
        throw new AssertionError("no row of tag " + tag);
    }

    /** All open orders but free consultations; filter by problem type, sort by reads, contracts only, reset. */
    @Test
    public void orderHallFiltersSortsAndOpensAContract() throws Exception {
        MainActivity main = main("13914000008");
        View hall = tab(main, "center").getView();
        RecyclerView list = (RecyclerView) hall.findViewById(R.id.recycler);
        DropDownMenu menu = (DropDownMenu) hall.findViewById(R.id.dropDownMenu);
        // notTag=1 in the expected hall query matches the check below that no row carries tag 1.
        String all = "pageIndex=1&pageSize=10&status=99&sort=0&tag=0&type=0&notTag=1";
        waitForRows(list);
        List<MixBean> rows = orders(list);
        assertEquals(serverIds(all), ids(rows));
        for (MixBean m : rows) assertNotEquals("free consultations are left out", 1, m.getTag());
        assertEquals(rows.get(0).getIntro(), rowText(list, 0, R.id.description_tv));

        rows = filter(menu, 1, "合同纠纷", list);
        assertTrue(rows.size() > 1);
        for (MixBean m : rows) assertEquals(10, m.getType());
        // Picks add up: the sort comes on top of the type pick, so the expected query carries
        // type=10 and sort=2 together, with no notTag.
        rows = filter(menu, 2, "阅读数 ↓", list);
        assertEquals(serverIds("pageIndex=1&pageSize=10&status=99&sort=2&tag=0&type=10"), ids(rows));
        // Read counts must not rise down the list: 30, 30, 12 passes, while 12, 30 fails.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getReadCount() >= rows.get(i).getReadCount());
        rows = filter(menu, 0, "合同服务", list);
        assertTrue(rows.size() > 1);
        for (MixBean m : rows) assertTrue(m.getTag() == 5 || m.getTag() == 6);

        // Row 1 is taken from the latest filtered rows; the detail screen gets that row's id as a
        // string under orderId.
        tapRow(list, 1);
        ContractualServiceDetailActivity detail = waitForNext(ContractualServiceDetailActivity.class);
        assertEquals(String.valueOf(rows.get(1).getId()), detail.getIntent().getExtras().getString("orderId"));

        // The heading entry brings back exactly the opening query's rows, with the sort and type
        // picks back at 0 as well.
        rows = filter(menu, 0, "订单类别", list);
        assertEquals(serverIds(all), ids(rows));
    }

    /** The letter entry of the home functions lists letter orders; 订单类别 lists every kind again; by type; a letter opens. */
    @Test
    public void orderSquareFromHomeFunctions() throws Exception {
        HomeTypeActivity square = fromHome("13914000001", R.id.letter_ll, HomeTypeActivity.class);
        assertEquals("接单广场", title(square));
        RecyclerView list = (RecyclerView) square.findViewById(R.id.recycler);
        DropDownMenu menu = (DropDownMenu) square.findViewById(R.id.dropDownMenu);
        List<MixBean> rows = orders(list);
        assertEquals(serverIds("pageIndex=1&pageSize=10&status=99&sort=0&tag=4&type=0"), ids(rows));
        for (MixBean m : rows) assertEquals(4, m.getTag());

        rows = filter(menu, 0, "订单类别", list);
        assertEquals(serverIds("pageIndex=1&pageSize=10&status=99&sort=0&tag=0&type=0"), ids(rows));
        // A first row with another tag shows the letter entry's tag-4 filter was dropped.
        assertNotEquals(4, rows.get(0).getTag());

        rows = filter(menu, 1, "合同纠纷", list);
        assertTrue(rows.size() > 1);
        for (MixBean m : rows) assertEquals(10, m.getType());
        // The letter row is looked up among the type-10 rows, since its position depends on the
        // server's order.
        int letter = first(rows, 4);
        assertEquals(rows.get(letter).getIntro(), rowText(list, letter, R.id.description_tv));
        tapRow(list, letter);
        LetterDetailActivity detail = waitForNext(LetterDetailActivity.class);
        assertEquals(rows.get(letter).getReleaseId(), detail.getIntent().getIntExtra(LetterDetailActivity.RELEASE_ID, 0));
    }

    /** A category of the home tab opens the recommended cases; each sort in its own direction; kind and type filters, reset. */
    @Test
    public void casesByCategoryFromHomeCategories() throws Exception {
        EventTypeActivity cases = fromHome("13914000002", R.id.category_02_ll, EventTypeActivity.class);
        assertEquals("推荐案例", title(cases));
        RecyclerView list = (RecyclerView) cases.findViewById(R.id.recycler);
        DropDownMenu menu = (DropDownMenu) cases.findViewById(R.id.dropDownMenu);
        // The sort value is appended per case, so query + 0 gives "...&sort=0" for the opening
        // order; 2 and 1 are then checked as reads high-to-low and low-to-high.
        String query = "pageIndex=1&pageSize=10&status=98&tag=7&type=0&lawyerLevel=0&sort=";
        List<Integer> newest = ids(orders(list));
        assertEquals(serverIds(query + 0), newest);

        List<MixBean> rows = filter(menu, 2, "阅读数（从高到低）", list);
        assertEquals(serverIds(query + 2), ids(rows));
        // The high-to-low order must differ from the opening one, or a sort that did nothing would
        // pass.
        assertNotEquals(newest, ids(rows));
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getReadCount() >= rows.get(i).getReadCount());
        rows = filter(menu, 2, "阅读数（从低到高）", list);
        assertEquals(serverIds(query + 1), ids(rows));
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getReadCount() <= rows.get(i).getReadCount());

        rows = filter(menu, 0, "专业咨询", list);
        assertTrue(rows.size() > 1);
        for (MixBean m : rows) assertEquals(2, m.getTag());
        rows = filter(menu, 1, "债权债务", list);
        for (MixBean m : rows) assertEquals(3, m.getType());
        assertFalse(rows.isEmpty());
        rows = filter(menu, 1, "案件类别", list);
        assertTrue("案件类别 lists every type again", rows.size() > 1);

        tapRow(list, 1);
        ConsultDetailActivity detail = waitForNext(ConsultDetailActivity.class);
        // The detail screen receives the whole MixBean as a serializable extra; only its id is
        // compared.
        assertEquals(rows.get(1).getId(), ((MixBean) detail.getIntent().getSerializableExtra("fast_consult_key")).getId());
    }
}
