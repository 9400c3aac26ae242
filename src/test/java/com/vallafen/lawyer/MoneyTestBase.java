package com.vallafen.lawyer;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the wallet, withdraw, points, ranking and WeChat pay tests: the seed's lawyers 13918000001 (wallet
 * 1801-1806, withdrawals 1807-1808, points 1820-1822) and 13918000002 (wallet 1831, points 1830), the Me tab, and
 * reading / tapping list rows as the user sees them.
 */
public abstract class MoneyTestBase extends JobTestBase {
    protected static final String MOBILE = "13918000001";
    protected static final String OTHER = "13918000002";
    protected static final String PASSWORD = "pass1801";

    /** Logs the lawyer in and opens the Me tab, once its calls have been answered; the tab's view. */
    protected View meTab(String mobile) throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(mobile, PASSWORD)).setup().get();
        Fragment me = tab(main, "me");
        settle();
        return me.getView();
    }

    /** Logs the lawyer 13918000001 in and taps this row of the Me tab; the screen the row opens. */
    protected <T extends Activity> T fromMeTab(int row, Class<T> opens) throws IOException {
        meTab(MOBILE).findViewById(row).performClick();
        return waitForNext(opens);
    }

    /** Waits until no HTTP call is running or waiting and the main looper has nothing left to do. */
    protected void settle() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
                idleFor(50);
                return http.runningCallsCount() == 0 && http.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view's text once the screen has filled it in (from an HTTP answer). */
    protected String filled(final Activity activity, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).length() > 0;
            }
        });
        return text(activity, id);
    }

    /** The fragment on one page of the screen's ViewPager (R.id.view_pager). */
    protected static Fragment page(Activity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The texts of the given views in each row of the list (scrolled to each in turn), once it holds at least {@code min} rows. */
    protected List<List<String>> rows(View root, final int min, int... ids) {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() >= min;
            }
        });
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter) list.getAdapter()).getData().size(); i++) {
            View shown = row(list, i);
            List<String> row = new ArrayList<>();
            for (int id : ids) row.add(text(shown, id));
            rows.add(row);
        }
        return rows;
    }

    /** Taps the list's row as a finger would (down and up on its middle). */
    protected void tapRow(View root, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        fingerTap(row(list, position));
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Lays the window out again (as its next frame would), on a phone-sized area if it has none yet. */
    private static void layout(View view) {
        View top = view.getRootView();
        int w = top.getWidth() > 0 ? top.getWidth() : 1080, h = top.getHeight() > 0 ? top.getHeight() : 1920;
        top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, w, h);
    }

    /** The first view under root whose text is exactly this (e.g. a dialog's button), or null. */
    protected static View withText(View root, String wanted) {
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        return null;
    }

    /** The server's withdrawal records of this lawyer. */
    protected List<Map<String, Object>> withdrawals(String mobile) {
        Object id = lawyer(mobile).get("id");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> w : server.table("withdrawals")) if (String.valueOf(id).equals(String.valueOf(w.get("lawyerId")))) mine.add(w);
        return mine;
    }
}
