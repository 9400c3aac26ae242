/*
 * Collects four releases through the collect endpoint, then builds MyCollectActivity from the Me
 * tab row's intent and checks which release ids it lists. filter opens one of the drop-down menu's
 * headers, finds that menu's SingleListView by walking the view tree and clicks the item with the
 * given text. shown gathers the listed release ids into a sorted set, so comparisons are plain
 * strings. open taps a row and returns the intent it started. Filtering by kind and by field
 * checks both the rows kept and which detail screen each kind opens.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.MyCollectActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.me.MeFragment;
import com.vallafen.lawyer.view.dropdownmenu.typeview.SingleListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (MyCollectActivity, from the Me tab's row): listed, filtered by kind and field, reopened. */
public class FavouritesTest extends MeTabJobBase {
    /**
     * Assigned inside the test, and read by every helper, so helpers work only after it is set.
     */
    private MyCollectActivity favourites;

    /** The release ids the list shows. */
    private TreeSet<Integer> shown() {
        TreeSet<Integer> ids = new TreeSet<>();
        // A TreeSet sorts and drops duplicates, so toString gives a stable form such as [103,
        // 106].
        for (Object row : ((BaseQuickAdapter) list().getAdapter()).getData()) ids.add(((MixBean) row).getReleaseId());
        return ids;
    }

    private RecyclerView list() {
        return (RecyclerView) favourites.findViewById(R.id.recycler);
    }

    /** Opens the drop-down menu (0 field, 1 kind) and picks the item. */
    private void filter(int menu, String item) {
        ViewGroup dropDown = (ViewGroup) favourites.findViewById(R.id.dropDownMenu);
        ((ViewGroup) dropDown.getChildAt(0)).getChildAt(menu).performClick();
        List<SingleListView> menus = new ArrayList<>();
        // Lists are collected in view-tree order, and menu indexes both the headers and this list.
        find(dropDown, menus);
        SingleListView choices = menus.get(menu);
        assertEquals(View.VISIBLE, choices.getVisibility());
        for (int i = 0; i < choices.getAdapter().getCount(); i++)
            if (item.equals(choices.getAdapter().getItem(i))) choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
        settle();
    }

    private static void find(View view, List<SingleListView> found) {
        // Searches depth first and does not descend into a SingleListView once found.
        if (view instanceof SingleListView) found.add((SingleListView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found);
    }

    private Intent open(int row) {
        // Clearing first means the returned intent is the one this tap started, or null if it
        // started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapRow(list(), row);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void collectedOrdersAreListedFilteredAndReopened() throws Exception {
        MeFragment me = openMeTab("13800001907");
        // collected on their detail screens: 101 free consult (labour), 103 professional consult (debt), 106 letter (debt), 108 contract (contract dispute)
        for (int id : new int[]{101, 103, 106, 108})
            assertTrue(api("/api/lawyer/saveOrCancelCollect.do", "accessToken=" + BaseApplication.getAccessToken() + "&releaseId=" + id).contains("收藏成功"));
        // tapMe yields the intent the row would start, and the screen is built from it rather than
        // launched.
        favourites = Robolectric.buildActivity(MyCollectActivity.class, tapMe(me, R.id.my_favorite_ll)).setup().get();
        settle();
        assertEquals("[101, 103, 106, 108]", shown().toString());

        filter(1, "专业咨询");
        assertEquals("[103]", shown().toString());
        // With one row left, row 0 is release 103, and it opens the consult detail carrying its
        // bean.
        Intent consult = open(0);
        assertEquals(ConsultDetailActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals(103, ((MixBean) consult.getSerializableExtra("fast_consult_key")).getReleaseId());

        filter(1, "律师函件");
        assertEquals("[106]", shown().toString());
        Intent letter = open(0);
        assertEquals(LetterDetailActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals(106, letter.getIntExtra(LetterDetailActivity.RELEASE_ID, 0));

        // Resets the kind filter first so the field filter spans all kinds: the debt field then
        // matches 103 and 106.
        filter(1, "全部类型");
        filter(0, "债权债务");
        assertEquals("[103, 106]", shown().toString());
        filter(0, "合同纠纷");
        assertEquals("[108]", shown().toString());
        // Release 108, the only contract-dispute row, opens ContractDetailActivity.
        assertEquals(ContractDetailActivity.class.getName(), open(0).getComponent().getClassName());
    }
}
