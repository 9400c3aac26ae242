package com.vallafen.lawyer;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home, order-list and shop job tests: lists, their rows, the filter menus. */
public abstract class HomeJobTestBase extends JobTestBase {

    /** The last dialog of this kind that shows now, or null. */
    protected <T extends Dialog> T shownDialog(Class<T> kind) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) found = kind.cast(d);
        return found;
    }

    /** Waits until the list holds more than one row; its rows. */
    protected List<?> waitForRows(final RecyclerView list) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(list).getData().size() > 1;
            }
        });
        settle();
        return adapter(list).getData();
    }

    protected BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /** The row at this position (headers not counted), scrolled into view and laid out. */
    protected View row(RecyclerView list, int position) {
        int at = position + adapter(list).getHeaderLayoutCount();
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(at);
        assertNotNull("row " + position + " not shown", row);
        return row;
    }

    protected String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the row as a finger would, through the window, so whatever lies over the list takes the tap instead. */
    protected void tapRow(RecyclerView list, int position) {
        fingerTap(row(list, position));
    }

    /** For a list whose rows have no tap action: the tap on the row reaches the list (nothing lies over it). */
    protected void assertRowTakesTap(RecyclerView list, int position) {
        final boolean[] reached = new boolean[1];
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP) reached[0] = true;
                return false;
            }
        });
        tapRow(list, position);
        assertTrue("the tap on row " + position + " did not reach the list", reached[0]);
    }

    /** Opens column `column` of the filter menu and picks the entry with this text. */
    protected void pick(DropDownMenu menu, int column, String entry) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(column).performClick();
        ViewGroup content = (ViewGroup) menu.getChildAt(2);
        ListView options = (ListView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(column);
        assertTrue("menu column " + column + " not open", options.isShown());
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (entry.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in column " + column);
    }

    /** Picks the entry, then waits for the list's reload. */
    protected List<MixBean> filter(DropDownMenu menu, int column, String entry, RecyclerView list) {
        pick(menu, column, entry);
        settle();
        return orders(list);
    }

    @SuppressWarnings("unchecked")
    protected List<MixBean> orders(RecyclerView list) {
        return new ArrayList<>((List<MixBean>) adapter(list).getData());
    }

    protected List<Integer> ids(List<MixBean> rows) {
        List<Integer> ids = new ArrayList<>();
        for (MixBean m : rows) ids.add(m.getId());
        return ids;
    }

    /** The ids of the releases the server lists for this query of /release/page.do. */
    protected List<Integer> serverIds(String query) throws Exception {
        JsonArray data = new JsonParser().parse(api("/api/release/page.do", query)).getAsJsonObject().getAsJsonArray("data");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : data) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    protected Map<String, Object> release(int id) {
        for (Map<String, Object> r : server.table("releases")) if (((Number) r.get("id")).intValue() == id) return r;
        throw new AssertionError("no release " + id);
    }
}
