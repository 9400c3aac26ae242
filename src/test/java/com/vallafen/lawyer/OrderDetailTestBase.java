package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.okhttp.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order-detail tests: the order hall, row taps, results handed back, picked photos. */
public abstract class OrderDetailTestBase extends JobTestBase {
    protected static final String PASSWORD = "pass1234";

    /** Logs the lawyer in (certified when asked, as the server's record) and opens MainActivity on the order hall. */
    protected MainActivity hall(String mobile, boolean certified) throws IOException {
        Intent intent = logIn(mobile, PASSWORD);
        if (certified) lawyer(mobile).put("status", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        tab(main, "center");
        return main;
    }

    protected RecyclerView hallList(MainActivity main) {
        return (RecyclerView) tab(main, "center").getView().findViewById(R.id.recycler);
    }

    /** Taps, as a finger would, the row of the order with this id in a list of orders (once the list holds it). */
    protected void tapOrder(final RecyclerView list, final int orderId) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position(list, orderId) >= 0;
            }
        });
        int position = position(list, orderId) + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row of order " + orderId + " not laid out", row);
        fingerTap(row);
    }

    private static int position(RecyclerView list, int orderId) {
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) if (((MixBean) rows.get(i)).getId() == orderId) return i;
        return -1;
    }

    /** How many rows a tab's list (R.id.recycler) holds. */
    protected int listed(View root) {
        return ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter()).getData().size();
    }

    /** Pulls the order hall down (its refresh) and waits until its row of the order shows the server's status. */
    protected void refreshHall(MainActivity main, final int orderId, final int status) {
        final RecyclerView list = hallList(main);
        settle(); // as a user pulls it: once the list has its answer
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) tab(main, "center")).onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int p = position(list, orderId);
                return p >= 0 && ((MixBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(p)).getStatus() == status;
            }
        });
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    protected void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " not finished", finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab fragment of this class in a tabbed detail screen. */
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the add cell (the last) of a photo grid. */
    protected void tapAddPhoto(View root) {
        GridView grid = (GridView) root.findViewById(R.id.gridview);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Small picture files with distinct contents (as a gallery would hold them); their paths. */
    protected ArrayList<String> photos(int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("picture " + i + " " + f.getName()).getBytes("UTF-8"));
            }
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /** The contents the server gives back for the opinion pictures (lawyerAuditPic, a JSON list of URLs) saved on an order, sorted. */
    protected List<String> auditPictures(int orderId) throws IOException {
        return pictures((String) release(orderId).get("lawyerAuditPic"));
    }

    /** The contents the server gives back for pictures saved as a JSON list of URLs, sorted. */
    protected List<String> pictures(String json) throws IOException {
        List<String> urls = new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
        List<String> contents = new ArrayList<>();
        for (String url : urls) {
            try (InputStream in = new URL(System.getProperty("lawyer.api.base") + url.substring(url.lastIndexOf('/'))).openStream()) {
                contents.add(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        }
        Collections.sort(contents);
        return contents;
    }

    /** Another lawyer, certified, bidding on an order through the server's own API. */
    protected void otherLawyerBids(String mobile, int orderId, String amount) throws IOException {
        registerLawyer(mobile, PASSWORD);
        lawyer(mobile).put("status", 1);
        String login = api("/api/lawyer/login.do", "username=" + mobile + "&password=" + MD5Util.getMD5(PASSWORD));
        String token = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
        api("/api/lawyer/saveLawyerQuote.do", "accessToken=" + token + "&releaseId=" + orderId + "&quoteAmount=" + amount + "&quoteReason=other");
    }

    protected Map<String, Object> release(int id) {
        for (Map<String, Object> r : server.table("releases")) if (((Number) r.get("id")).intValue() == id) return r;
        throw new AssertionError("no release " + id);
    }

    protected List<Map<String, Object>> rows(String table, int releaseId, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : server.table(table))
            if (r.get(key) instanceof Number && ((Number) r.get(key)).intValue() == releaseId) out.add(r);
        return out;
    }

    protected int lawyerId(String mobile) {
        return ((Number) lawyer(mobile).get("id")).intValue();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    protected void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** Waits for a dialog showing this text (NormalAlertDialog's content; null: any). */
    protected void waitForDialog(final String content) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                View v = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_normal_content);
                return v != null && (content == null || content.equals(((TextView) v).getText().toString()));
            }
        });
    }

    protected void waitShown(final View root, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewById(id).isShown();
            }
        });
    }
}
