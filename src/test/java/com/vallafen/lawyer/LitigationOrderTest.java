/*
 * Drives the litigation-entrustment screens under Robolectric against an in-process server whose
 * tables the tests read back. Each test logs the seat lawyer in through openList, which walks
 * MainActivity's Me tab and the order dashboard into the list screen. The test then acts on rows
 * of the list's first tab with simulated taps and dialog confirmations. Results are checked on
 * screen and in the server's entrusts and bridges tables. The first test finishes entrustment 601
 * from the list, and the second finishes 1750 from its detail screen; each checks that the other
 * entrustment stays in service.
 */
package com.vallafen.lawyer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.EngageLawsuitDetailActivity;
import com.vallafen.lawyer.activity.EngageLawsuitListActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.bean.EngageLawsuitBean;
import com.vallafen.lawyer.fragment.order.EngageLawsuitOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Litigation entrustments from the orders dashboard: finish one (list, detail), see a finished one's rating, call the client. */
public class LitigationOrderTest extends ClientJobTestBase {
    /** The seed's seat lawyer: entrustments 1750 and 601 in service, 602 finished and rated. */
    private static final String MOBILE = "13900000000";

    /** Logs in, opens the Me tab's orders row, then the dashboard's litigation row; the list with its "全部" tab's rows shown. */
    private EngageLawsuitListActivity openList() throws Exception {
        // logIn gives the intent the login made, and setup() takes the activity through creation
        // and resume, so its tabs exist before the Me tab is fetched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(MOBILE, "abc12345")).setup().get();
        tab(main, "me").getView().findViewById(R.id.my_store_ll).performClick();
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // The dashboard's litigation count must read 2, matching the seed's two in-service
        // entrustments, so the list opens only after the dashboard's own request has been
        // answered.
        waitFor(() -> "2".equals(((TextView) dashboard.findViewById(R.id.top_tv_daguansi)).getText().toString()));
        click(dashboard, R.id.top_ll_daguansi);
        return next(EngageLawsuitListActivity.class);
    }

    /**
     * Keeps the order the fragment manager holds the pages in; the tests take index 0 as the 全部
     * tab and index 1 as the 服务中 tab, and so rely on that order.
     */
    private static List<EngageLawsuitOrderFragment> tabs(EngageLawsuitListActivity list) {
        List<EngageLawsuitOrderFragment> tabs = new ArrayList<>();
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof EngageLawsuitOrderFragment) tabs.add((EngageLawsuitOrderFragment) f);
        return tabs;
    }

    private Map<String, Object> entrust(int id) {
        // This is a linear scan, with ids compared as ints because the stored value is only known
        // to be a Number; an unknown id fails the test instead of returning null.
        for (Map<String, Object> e : server.table("entrusts")) if (((Number) e.get("id")).intValue() == id) return e;
        throw new AssertionError("no entrust " + id);
    }

    @Test
    public void finishingInListKeepsOtherInServiceAndFinishedOneShowsRating() throws Exception {
        EngageLawsuitListActivity list = openList();
        // The 全部 tab must hold three rows: the two in service first, then the finished 602.
        RecyclerView all = rows(tabs(list).get(0), 3);
        BaseQuickAdapter adapter = (BaseQuickAdapter) all.getAdapter();
        assertEquals(3, adapter.getData().size());
        assertEquals(1750, ((EngageLawsuitBean) adapter.getItem(0)).getId());
        assertEquals(601, ((EngageLawsuitBean) adapter.getItem(1)).getId());
        assertEquals("服务中", text(row(all, 1), R.id.tv_status));
        // The finished entrustment's row offers no finish button.
        assertEquals(View.GONE, row(all, 2).findViewById(R.id.tv_finish_order).getVisibility());

        // the 服务中 tab lists the two in service
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        // The switch runs without animation, so the 服务中 page is built at once; switching back
        // leaves `all` as the visible list for the taps that follow.
        pager.setCurrentItem(1, false);
        assertEquals(2, ((BaseQuickAdapter) rows(tabs(list).get(1), 2).getAdapter()).getData().size());
        pager.setCurrentItem(0, false);

        // Finishing needs confirmation: the row's finish button opens a dialog, and its right
        // button confirms.
        fingerTap(row(all, 1).findViewById(R.id.tv_finish_order));
        clickInDialog(R.id.dialog_normal_right_btn);
        // The server's status for 601 becomes "2", and the row's label is redrawn; the test waits
        // for both because the request and the redraw happen asynchronously.
        waitFor(() -> "2".equals(entrust(601).get("status")) && "待评价".equals(text(row(all, 1), R.id.tv_status)));
        // Only the tapped entrustment changes: 1750 keeps status "1", and its row still reads 服务中.
        assertEquals("1", entrust(1750).get("status"));
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.tv_finish_order).getVisibility());
        assertEquals("服务中", text(row(all, 0), R.id.tv_status));

        // the finished, rated one opens its detail (the list closes)
        fingerTap(row(all, 2).findViewById(R.id.tv_desc));
        EngageLawsuitDetailActivity detail = next(EngageLawsuitDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        // Opening a detail finishes the list screen.
        assertTrue(list.isFinishing());
        // The detail screen receives the entrust id as a string extra, not an int.
        assertEquals("602", detail.getIntent().getStringExtra("id"));
        // The test waits for the detail to fill from the server before reading the rest: the
        // stored comment, the fifth star selected, the rating block shown, and no finish button.
        waitFor(() -> "李女士".equals(text(shown, R.id.name_tv)));
        assertEquals("13700000002", text(shown, R.id.phone_tv));
        assertEquals("8000元", text(shown, R.id.money_tv));
        assertEquals("非常负责，结果满意。", text(shown, R.id.etd_evaluate));
        assertTrue(detail.findViewById(R.id.iv_start5).isSelected());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_evaluate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_finish_order).getVisibility());
    }

    @Test
    public void callsReachTheClientsDecodedNumberAndDetailFinishes() throws Exception {
        EngageLawsuitListActivity list = openList();
        RecyclerView all = rows(tabs(list).get(0), 3);
        // The shadow lets the test read the permission request that the list screen makes.
        ShadowActivity activity = shadowOf(list);

        // without the call permission: asked for, and once granted the call goes through the bridge to the client's number
        fingerTap(row(all, 0).findViewById(R.id.tv_call_phone));
        // Confirming the call without CALL_PHONE only requests the permission, so no bridge record
        // exists yet.
        clickInDialog(R.id.dialog_normal_right_btn);
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertTrue("nothing bridged yet", server.table("bridges").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission screen
        // The permission is granted on the shadow application and the result is delivered by hand,
        // because Robolectric only records permission requests; the list then places the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The first call goes through a bridge record that holds the client's number and the
        // lawyer's own, and the dialled number is the bridge's virtual number.
        Intent call = started();
        List<Map<String, Object>> bridges = server.table("bridges");
        assertEquals(1, bridges.size());
        assertEquals("13700000003", bridges.get(0).get("calleeNbr"));
        assertEquals(MOBILE, bridges.get(0).get("callerNbr"));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + bridges.get(0).get("virtualNumber"), call.getDataString());

        // with the permission held: the second row's client is dialled at once, at the decoded mobile
        fingerTap(row(all, 1).findViewById(R.id.tv_call_phone));
        clickInDialog(R.id.dialog_normal_right_btn);
        call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        // the in-service one's detail: its call button dials the same decoded mobile, and it is finished there
        fingerTap(row(all, 0).findViewById(R.id.tv_desc));
        EngageLawsuitDetailActivity detail = next(EngageLawsuitDetailActivity.class);
        // The test waits until the detail shows row 0's client number before it uses the call
        // button.
        waitFor(() -> "13700000003".equals(text(detail.getWindow().getDecorView(), R.id.phone_tv)));
        click(detail, R.id.tv_call_user_phone);
        clickInDialog(R.id.dialog_normal_right_btn);
        assertEquals("tel:13700000003", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Finishing from the detail uses the same confirmation dialog, after which the detail's
        // finish button hides.
        click(detail, R.id.tv_finish_order);
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(() -> detail.findViewById(R.id.tv_finish_order).getVisibility() == View.GONE);
        // Only 1750 changes here; 601 stays at status "1".
        assertEquals("2", entrust(1750).get("status"));
        assertEquals("1", entrust(601).get("status"));
    }
}
