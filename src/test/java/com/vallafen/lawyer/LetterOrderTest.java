/*
 * Robolectric tests for the store's letter orders, reached from the Me tab. They cover the list
 * pages by state, an order's detail, and managing its parcels (rows of the server's "express"
 * table) through the add screen. The courier picker and the QR scanner are run by hand, and
 * results are passed back with receiveResult. The helpers chain together: openLetterOrders leads
 * to openDetail, which leads to addParcel, then chooseCompany and scan. Each helper waits on the
 * screen it opens before returning. The tests then send the order and check that the tracking
 * pages load one URL per parcel, in list order.
 */
package com.vallafen.lawyer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallafen.lawyer.activity.CaptureActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.letter.AddLogisticsActivity;
import com.vallafen.lawyer.activity.letter.LetterCheckLogisticActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.activity.letter.LogisticCompanyChooseActivity;
import com.vallafen.lawyer.activity.letter.LogisticListActivity;
import com.vallafen.lawyer.activity.letter.bean.CompanyData;
import com.vallafen.lawyer.activity.order.LetterOrderActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.easechat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My letter orders (Me tab), a letter order's detail: its parcels (picker, scanner), sending it, the tracking pages. */
public class LetterOrderTest extends MyOrdersTestBase {

    /**
     * Logs in as STORE and opens the letter orders from the Me tab's entry.
     */
    private LetterOrderActivity openLetterOrders() throws Exception {
        MainActivity main = openMain(STORE);
        tab(main, "me").getView().findViewById(R.id.letter_ll).performClick();
        return waitForNext(LetterOrderActivity.class);
    }

    /**
     * Keeps the server's table order, so index 0 is the first parcel the table holds for that
     * order; the tests' index-based checks rely on this.
     */
    private List<Map<String, Object>> parcels(long releaseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : server.table("express"))
            if (((Number) e.get("releaseId")).longValue() == releaseId) out.add(e);
        return out;
    }

    @Test
    public void meTabListsStoreLetterOrdersByStateWithChatAndTracking() throws Exception {
        LetterOrderActivity orders = openLetterOrders();
        // Four state tabs, in this fixed order.
        assertEquals(Arrays.asList("全部", "服务中", "已寄出", "待评价"), Arrays.asList(pageTitle(orders, 0),
                pageTitle(orders, 1), pageTitle(orders, 2), pageTitle(orders, 3)));
        RecyclerView sent = recycler(page(orders, 2));
        // Every row on the third tab has status 3.
        for (MixBean m : this.<MixBean>waitForRows(sent, 2)) assertEquals(3, m.getStatus());
        RecyclerView all = recycler(page(orders, 0));
        assertEquals(Arrays.asList(1650, 1651, 1652, 1653), ids(waitForRows(all, 4)));
        assertEquals("服务中", text(row(all, 1), R.id.tv_status));
        assertEquals("在线沟通", text(row(all, 1), R.id.btn_two));
        assertEquals("已寄出", text(row(all, 3), R.id.tv_status));
        // The list shows the price with a single decimal.
        assertEquals("399.0 元", text(row(all, 0), R.id.tv_price));

        tap(all, 1, R.id.btn_two);
        Intent chat = waitForNextIntent(ChatActivity.class);
        assertEquals("13700000002", chat.getStringExtra("userId"));
        // The getter defaults to true, so this fails if the extra is missing, not only if it is
        // true.
        assertFalse(chat.getBooleanExtra("extra_is_paid", true));

        // calling the client: allowed at the prompt, the call goes through the bridge
        tap(all, 1, R.id.btn_one);
        confirmCallAllowed(orders, STORE, "13700000002", "");

        tap(all, 3, R.id.btn_two);
        Intent tracking = waitForNextIntent(LetterCheckLogisticActivity.class);
        // The tracking screen receives one page URL per parcel; the message argument prints the
        // URL when the check fails.
        List<?> pages = (List<?>) tracking.getSerializableExtra("list");
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) + "", pages.get(0).toString().endsWith("postid=YT1653000001"));
        assertTrue(pages.get(1) + "", pages.get(1).toString().endsWith("postid=YD1653000002"));
    }

    private LetterDetailActivity openDetail(int row) throws Exception {
        RecyclerView all = recycler(page(openLetterOrders(), 0));
        waitForRows(all, 4);
        tap(all, row, 0);
        final LetterDetailActivity detail = waitForNext(LetterDetailActivity.class);
        // The detail is ready once its status shows the to-send state.
        waitFor(() -> "待寄出".equals(text(detail, R.id.tv_status)));
        settle(); // the parcels come in a call of their own
        return detail;
    }

    private AddLogisticsActivity addParcel(LogisticListActivity parcels) {
        click(parcels, R.id.btn_add_recevier);
        return next(AddLogisticsActivity.class);
    }

    /** Picks a courier on the picker the add screen opens, and hands its answer back. */
    private void chooseCompany(AddLogisticsActivity add, String name) {
        click(add, R.id.ll_package_com);
        waitForNextIntent(LogisticCompanyChooseActivity.class);
        // The picker is started with request code 10; the scanner below uses 11.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(10, asked.requestCode);
        LogisticCompanyChooseActivity picker = Robolectric.buildActivity(LogisticCompanyChooseActivity.class, asked.intent).setup().get();
        RecyclerView list = recycler(picker);
        // Waits for all 13 couriers, then searches linearly; a name not in the list runs past the
        // end and fails the test.
        List<CompanyData> companies = waitForRows(list, 13);
        int i = 0;
        while (!companies.get(i).shortName.equals(name)) i++;
        tap(list, i, R.id.tv_com);
        assertTrue(picker.isFinishing());
        // Forwards the picker's own result code and intent to the add screen, as the framework
        // would.
        shadowOf(add).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(name, text(add, R.id.tv_package_com));
    }

    /** Runs the scanner the add screen opens on a camera frame showing this code as a QR code; the result it returns. */
    private void scan(AddLogisticsActivity add, String code) throws Exception {
        click(add, R.id.iv_scan);
        waitForNextIntent(CaptureActivity.class);
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(11, asked.requestCode);
        // Camera permission is granted before the capture screen is built, so it can open the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Opens the camera only to learn its preview size, then releases it so the capture screen
        // can open it.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        SurfaceHolder holder = ((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder();
        // The fake surface never calls back by itself, so each registered callback is told the
        // surface exists.
        for (SurfaceHolder.Callback c : shadowOf((SurfaceView) capture.findViewById(R.id.capture_preview)).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(holder);
        // Leaves a 20-pixel white margin on each side. For example, a 640×480 preview gives side
        // 440, so the code spans pixels 20 to 459.
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 buffer: a full-size luma plane plus half as much chroma. At 640×480 that is
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 0xFF is white. Dark modules are then written as 0 into the luma plane only, offset
        // by the margin.
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (qr.get(x, y)) frame[(y + 20) * size.width + x + 20] = 0;
        // Feeds the frame straight to the preview callback; a successful decode finishes the
        // screen with RESULT_OK.
        capture.onPreviewFrame(frame, null);
        waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    @Test
    public void parcelsAddedByPickerAndScannerEditedDeletedThenOrderSentAndTracked() throws Exception {
        final LetterDetailActivity detail = openDetail(0);
        // The detail lists two recipients for this order.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_receiver)).getAdapter().getCount());
        click(detail, R.id.online_message_tv);
        assertEquals("13700000001", waitForNextIntent(ChatActivity.class).getStringExtra("userId"));

        click(detail, R.id.add_address_tv);
        LogisticListActivity parcels = waitForNext(LogisticListActivity.class);
        RecyclerView list = recycler(parcels);
        // The order starts with one seeded parcel.
        waitForRows(list, 1);

        final AddLogisticsActivity byPicker = addParcel(parcels);
        chooseCompany(byPicker, "顺丰速运");
        type(byPicker, R.id.et_package_no, "SF1650000002");
        click(byPicker, R.id.tv_right);
        waitFor(byPicker::isFinishing);
        // The new parcel follows the seeded one in the table.
        assertEquals("顺丰速运", parcels(1650).get(1).get("expressCom"));
        assertEquals("SF1650000002", parcels(1650).get(1).get("expressInfo"));
        waitForRows(list, 2);

        final AddLogisticsActivity byScanner = addParcel(parcels);
        chooseCompany(byScanner, "圆通速递");
        scan(byScanner, "YT1650000003");
        assertEquals("YT1650000003", text(byScanner, R.id.et_package_no));
        click(byScanner, R.id.tv_right);
        waitFor(byScanner::isFinishing);
        assertEquals("YT1650000003", parcels(1650).get(2).get("expressInfo"));
        waitForRows(list, 3);
        assertEquals("快递单号:YT1650000003", text(row(list, 2), R.id.tv_name_receiver));

        tap(list, 0, R.id.ib_edit);
        final AddLogisticsActivity edit = next(AddLogisticsActivity.class);
        assertEquals("ZT1650000001", text(edit, R.id.et_package_no));
        assertEquals("中通快递", text(edit, R.id.tv_package_com));
        type(edit, R.id.et_package_no, "ZT1650000009");
        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);
        assertEquals(3, parcels(1650).size());
        assertEquals("ZT1650000009", parcels(1650).get(0).get("expressInfo"));
        // Editing keeps the row's id and the parcel count, so the existing parcel is updated, not
        // re-added.
        assertEquals(1660L, ((Number) parcels(1650).get(0).get("id")).longValue());
        waitFor(() -> text(row(list, 0), R.id.tv_name_receiver).equals("快递单号:ZT1650000009"));

        tap(list, 1, R.id.ib_edit);
        final AddLogisticsActivity delete = next(AddLogisticsActivity.class);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btn_delete_recevier).getVisibility());
        click(delete, R.id.btn_delete_recevier);
        waitFor(delete::isFinishing);
        // Deleting the second row (the picker's parcel) leaves the edited and the scanned parcels,
        // in that order.
        assertEquals(Arrays.asList("ZT1650000009", "YT1650000003"),
                Arrays.asList(parcels(1650).get(0).get("expressInfo"), parcels(1650).get(1).get("expressInfo")));
        waitForRows(list, 2);

        click(parcels, R.id.tv_right);
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(parcels::isFinishing);
        // Sending, once confirmed, moves the order to status 3; the detail then swaps the add link
        // for the tracking link.
        assertEquals(3L, ((Number) release(1650).get("status")).longValue());
        waitFor(() -> "已寄出".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.check_logistics_tv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.add_address_tv).getVisibility());

        click(detail, R.id.check_logistics_tv);
        LetterCheckLogisticActivity tracking = waitForNext(LetterCheckLogisticActivity.class);
        // One tracking tab per parcel, each loading a URL that ends with that parcel's number.
        assertEquals("包裹1", pageTitle(tracking, 0));
        assertEquals("包裹2", pageTitle(tracking, 1));
        WebView first = (WebView) page(tracking, 0).getView().findViewById(R.id.webview);
        assertTrue(shadowOf(first).getLastLoadedUrl().endsWith("postid=ZT1650000009"));
        WebView second = (WebView) page(tracking, 1).getView().findViewById(R.id.webview);
        assertTrue(shadowOf(second).getLastLoadedUrl().endsWith("postid=YT1650000003"));
    }

    @Test
    public void sendingWithoutParcelsAndAParcelWithoutNumberOrCourierAreRefused() throws Exception {
        RecyclerView all = recycler(page(openLetterOrders(), 0));
        waitForRows(all, 4);
        tap(all, 1, 0);
        // Only create runs here, so the tap lands before the order has loaded.
        ActivityController<LetterDetailActivity> opening = Robolectric.buildActivity(LetterDetailActivity.class, waitForNextIntent(LetterDetailActivity.class)).create();
        // 电话联系 tapped before the order has come back: there is no client number to offer yet
        opening.get().findViewById(R.id.online_phone_tv).performClick();
        // Resumes the rest of the lifecycle, and the order then loads.
        final LetterDetailActivity detail = opening.start().postCreate(null).resume().visible().get();
        waitFor(() -> "待寄出".equals(text(detail, R.id.tv_status)));
        settle();
        click(detail, R.id.add_address_tv);
        LogisticListActivity parcels = waitForNext(LogisticListActivity.class);
        waitForRows(recycler(parcels), 0);
        click(parcels, R.id.tv_right);
        // Sending with no parcels is refused; the screen stays and the status remains 2.
        assertEquals("请至少提交添加一个包裹", lastToast());
        assertFalse(parcels.isFinishing());
        assertEquals(2L, ((Number) release(1651).get("status")).longValue());

        AddLogisticsActivity add = addParcel(parcels);
        click(add, R.id.tv_right);
        // The number is checked before the courier. Clearing the number after picking a courier
        // brings the number message back.
        assertEquals("请输入快递单号", lastToast());
        type(add, R.id.et_package_no, "SF1651000001");
        click(add, R.id.tv_right);
        assertEquals("请选择快递公司", lastToast());
        chooseCompany(add, "顺丰速运");
        type(add, R.id.et_package_no, "");
        click(add, R.id.tv_right);
        assertEquals("请输入快递单号", lastToast());
        settle();
        assertFalse(add.isFinishing());
        // None of the refused saves stored a parcel.
        assertTrue(parcels(1651).isEmpty());
    }
}
