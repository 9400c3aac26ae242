package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.vallafen.lawyer.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the order-list tests: two lawyers of the seed's 17xx records, the main screen opened as after
 * logging in, and taps on list rows as a finger gives them (through the window, so the list's own touch listener
 * tells row and button apart).
 */
public abstract class OrderListTestBase extends JobTestBase {
    /** A seat lawyer: seat phone orders 1701-1703 (1703 done), quick answers 1704-1705, calls 1710 (waiting) and 1711 (done). */
    protected static final String SEAT = "13917000001";
    /** A store lawyer: store quick answers 1706-1707, private clients 1720-1721 with their call records 1722-1724. */
    protected static final String STORE = "13917000002";
    protected static final String PASSWORD = "abc12345";

    /** Logs the lawyer in and opens the main screen, once every call it makes on opening has its answer. */
    protected MainActivity openMain(String mobile) throws Exception {
        EMClient.getInstance().logout(false);
        Intent intent = logIn(mobile, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /** As JobTestBase settles, then forgets the screens started meanwhile (the main screen's permission prompt). */
    @Override
    protected void settle() {
        super.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps a view of a screen (a row of the Me tab, a button) once the calls before have their answers. */
    protected void tap(View view) {
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps this row of the Me tab. */
    protected void tapMeRow(MainActivity main, int id) {
        tap(tab(main, "me").getView().findViewById(id));
    }

    /** The first list (RecyclerView) under this view. */
    protected static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    protected static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** Waits until the list holds this many rows. */
    protected void waitForRows(final RecyclerView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows;
            }
        });
        settle();
    }

    /** The row at this position, scrolled into sight (as the user scrolls down to it). */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text that each row shows in the view with this id, scrolling down from the first row to the list's end. */
    protected List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter) list.getAdapter()).getData().size(); i++)
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** A finger's tap on the row at this position, or on its view with this id (0: the row itself). */
    protected void tapRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        View target = id == 0 ? row : row.findViewById(id);
        int[] in = new int[2], frame = new int[2];
        target.getLocationOnScreen(in);
        list.getLocationOnScreen(frame);
        int below = in[1] + target.getHeight() - (frame[1] + list.getHeight());
        if (below > 0) { // scrolled on until the view is in sight
            list.scrollBy(0, below);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fingerTap(target);
    }

    /** The fragment of this type that a screen holds (e.g. a tab of its pager). */
    protected static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Whether some text view under this view shows this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Waits until the view with this id under the root shows this text. */
    protected void waitForText(final View root, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        });
    }

    protected void waitForText(Activity activity, int id, String text) {
        waitForText(activity.getWindow().getDecorView(), id, text);
    }

    /** The server's release with this id. */
    protected Map<String, Object> release(long id) {
        for (Map<String, Object> r : server.table("releases")) if (((Number) r.get("id")).longValue() == id) return r;
        throw new AssertionError("no release " + id);
    }
}
