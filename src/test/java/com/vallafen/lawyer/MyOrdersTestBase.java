package com.vallafen.lawyer;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the order-list tests share: rows of a list, taps on them as a finger makes them, tab pages, filter menus. */
abstract class MyOrdersTestBase extends JobTestBase {
    /** The seed's store lawyer (letter and contract orders of its store). */
    static final String STORE = "13916500001";
    /** The seed's bidder on contract orders, and another bidder. */
    static final String BIDDER = "13916500002";
    static final String OTHER = "13916500003";
    static final String PASSWORD = "abc12345";

    /** From here on a screen started that the manifest does not declare fails as it would on a device, whose system has its permission prompt and dialler. */
    static void checkActivitiesDeclared() {
        systemScreen(RuntimeEnvironment.getApplication().getPackageManager().buildRequestPermissionsIntent(new String[]{Manifest.permission.CALL_PHONE}));
        systemScreen(new Intent(Intent.ACTION_CALL, Uri.parse("tel:")));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** A screen of the system's that takes this kind of intent. */
    private static void systemScreen(Intent intent) {
        ComponentName screen = new ComponentName(String.valueOf(intent.getPackage()), intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(screen);
        IntentFilter takes = new IntentFilter(intent.getAction());
        takes.addCategory(Intent.CATEGORY_DEFAULT);
        if (intent.getScheme() != null) takes.addDataScheme(intent.getScheme());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(screen, takes);
    }

    /** Logs the lawyer in and builds the main screen, dropping the permission request it starts with (no screen declares it). */
    protected MainActivity openMain(String mobile) throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(mobile, PASSWORD)).setup().get();
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        checkActivitiesDeclared();
        return main;
    }

    /** A screen nothing starts, built from its manifest entry with these extras (key, value, ...). */
    protected <T extends Activity> T fromManifest(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        for (int i = 0; i + 1 < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        checkActivitiesDeclared();
        return activity;
    }

    /** The server's record of a release. */
    protected Map<String, Object> release(long id) {
        for (Map<String, Object> r : server.table("releases")) if (((Number) r.get("id")).longValue() == id) return r;
        throw new AssertionError("no release " + id);
    }

    static RecyclerView recycler(View root) {
        return (RecyclerView) root.findViewById(R.id.recycler);
    }

    static RecyclerView recycler(Activity activity) {
        return recycler(activity.getWindow().getDecorView());
    }

    static RecyclerView recycler(Fragment fragment) {
        return recycler(fragment.getView());
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** The ids of order rows, in their order. */
    static List<Integer> ids(List<MixBean> rows) {
        List<Integer> ids = new ArrayList<>();
        for (MixBean m : rows) ids.add(m.getId());
        return ids;
    }

    /** Waits until the list holds this many rows, laid out. */
    protected <T> List<T> waitForRows(final RecyclerView list, final int count) {
        waitFor(() -> rows(list).size() == count);
        settle();
        return rows(list);
    }

    /**
     * As JobTestBase settles (a page that reloads behind its cover, a status read on the next click answered),
     * then 200 ms more on the main looper for what the screens post.
     */
    @Override
    protected void settle() {
        super.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The row's view for a data position (after any header), scrolled into view. */
    static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(
                position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return laidOutRow(list, position);
    }

    private static View laidOutRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(
                position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount());
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row (childId 0) or a child of it, scrolled into view, with a finger's down and up, through the window. */
    protected void tap(RecyclerView list, int position, int childId) {
        View target = childId == 0 ? row(list, position) : row(list, position).findViewById(childId);
        int[] at = new int[2], in = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(in);
        int below = at[1] + target.getHeight() - in[1] - list.getHeight(), above = at[1] - in[1];
        list.scrollBy(0, below > 0 ? Math.min(below, above) : Math.min(above, 0));
        waitFor(() -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        target = childId == 0 ? laidOutRow(list, position) : laidOutRow(list, position).findViewById(childId);
        assertTrue("not shown", target.isShown());
        int[] window = new int[2];
        target.getLocationInWindow(window);
        Rect shown = new Rect();
        list.getGlobalVisibleRect(shown);
        assertTrue("outside the list", shown.contains(window[0] + target.getWidth() / 2, window[1] + target.getHeight() / 2));
        fingerTap(target);
    }

    /** The tab pager, once its tabs are set up (most screens set them up after an HTTP answer). */
    protected ViewPager pager(Activity activity) {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Turns the tab pager to this page; its fragment. */
    protected Fragment page(Activity activity, int index) {
        ViewPager pager = pager(activity);
        pager.setCurrentItem(index, false);
        settle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    protected String pageTitle(Activity activity, int index) {
        return String.valueOf(pager(activity).getAdapter().getPageTitle(index));
    }

    /** Opens a filter menu's column and picks the entry with this text. */
    protected void filter(DropDownMenu menu, int column, String entry) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(column).performClick();
        ViewGroup content = (ViewGroup) menu.getChildAt(2);
        ListView options = (ListView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(column);
        for (int i = 0; i < options.getCount(); i++)
            if (entry.equals(options.getItemAtPosition(i))) {
                options.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no entry " + entry);
    }
}
