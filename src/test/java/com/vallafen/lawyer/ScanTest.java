/*
 * Tests CaptureActivity by handing its camera a synthetic preview frame. scan grants the camera
 * permission and builds the scanner from the intent the app produced. It then fires surfaceCreated
 * on the preview's fake holder, reads the camera the activity opened and invokes its preview
 * callback with a frame drawn by frame. One test scans a QR link from the Me tab and follows the
 * shown result to an ACTION_VIEW intent. The other scans a Code 128 parcel number into
 * AddLogisticsActivity, picks a company and checks the express record the server stores.
 */
package com.vallafen.lawyer;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallafen.lawyer.activity.CaptureActivity;
import com.vallafen.lawyer.activity.letter.AddLogisticsActivity;
import com.vallafen.lawyer.activity.letter.LogisticCompanyChooseActivity;
import com.vallafen.lawyer.activity.letter.LogisticListActivity;
import com.vallafen.lawyer.fragment.me.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Codes read by the scanner (CaptureActivity): a QR code from the Me tab, a parcel number for AddLogisticsActivity. */
public class ScanTest extends MeTabJobBase {
    /** Builds the scanner from its intent, lets it open the camera on its preview surface and shows the camera a frame with the code. */
    private CaptureActivity scan(Intent intent, BitMatrix code) {
        // The permission is granted before the activity is built, so setup can go on to use the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        // The fake holder does not call its callbacks itself; firing surfaceCreated is what lets
        // the scanner open its camera on the preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // The camera is read by field name only to learn the preview size the frame must match.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        return capture;
    }

    /** A preview frame (NV21, landscape as the camera gives it) whose portrait view, as the scanner turns it, shows the code. */
    private static byte[] frame(BitMatrix code, int width, int height) {
        // NV21 holds a full-size luma plane followed by interleaved chroma of half that size, so
        // 640×480 takes 460800 bytes. Only luma is drawn, and 128 leaves the chroma neutral.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 128);
        // The portrait image is `height` wide and `width` tall, so the code is centred against
        // those. A 480-high frame and a 200-wide code give left = 140.
        int left = (height - code.getWidth()) / 2, top = (width - code.getHeight()) / 2;
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // Landscape pixel (x, y) appears at portrait column height-1-y and row x. Both are
                // shifted by the centring offsets into code coordinates; with height 480 and left
                // 140, y = 339 maps to px 0.
                int px = height - 1 - y - left, py = x - top;
                // Anything outside the code's bounds stays white, so the code sits on a plain
                // margin.
                boolean dark = px >= 0 && py >= 0 && px < code.getWidth() && py < code.getHeight() && code.get(px, py);
                data[x + y * width] = (byte) (dark ? 0 : 255);
            }
        return data;
    }

    @Test
    public void qrCodeReadFromTheMeTabIsShownAndOpened() throws Exception {
        MeFragment me = openMeTab("13800001910");
        String link = "http://www.lawyerapp.example/lawyer/download.html";
        // The Me tab's scan entry yields the scanner intent, which scan builds on.
        CaptureActivity capture = scan(tapMe(me, R.id.my_sao_ll), new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200));
        waitFor(() -> capture.findViewById(R.id.result_ll).getVisibility() == View.VISIBLE);
        assertEquals("扫描结果", text(capture, R.id.result_title_tv));
        assertEquals(link, text(capture, R.id.result_tv));
        assertEquals("打开", text(capture, R.id.result_btn));
        click(capture, R.id.result_btn);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(link), open.getData());
    }

    @Test
    public void parcelNumberReadByTheScannerIsSubmittedForTheLetterOrder() throws Exception {
        logIn("13900000000", PASSWORD); // the seed's letter order 113 is this lawyer's
        LogisticListActivity parcels = Robolectric.buildActivity(LogisticListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogisticListActivity.class).putExtra(LogisticListActivity.KEY_RELEASE_ID, "113")).setup().get();
        settle();
        click(parcels, R.id.btn_add_recevier);
        AddLogisticsActivity add = next(AddLogisticsActivity.class);

        click(add, R.id.iv_scan);
        Intent scanning = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CaptureActivity capture = scan(scanning, new Code128Writer().encode("SF1234567890", BarcodeFormat.CODE_128, 220, 80));
        // The scanner finishes once it has read the code and set its result.
        waitFor(capture::isFinishing);
        // Hands the scanner's result back to the form for the request it was started with.
        returnResult(add, scanning, capture);
        assertEquals("SF1234567890", text(add, R.id.et_package_no));

        click(add, R.id.ll_package_com);
        Intent choosing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LogisticCompanyChooseActivity companies = Robolectric.buildActivity(LogisticCompanyChooseActivity.class, choosing).setup().get();
        settle();
        // The first company is taken whatever its name, so the expected value is read back from
        // the form below.
        tapRow((RecyclerView) companies.findViewById(R.id.recycler), 0, R.id.tv_com);
        returnResult(add, choosing, companies);
        String company = text(add, R.id.tv_package_com);

        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        List<Map<String, Object>> parcelsStored = server.table("express");
        // The newest express row is taken as the one this submit added.
        Map<String, Object> stored = parcelsStored.get(parcelsStored.size() - 1);
        assertEquals("113 SF1234567890 " + company, stored.get("releaseId") + " " + stored.get("expressInfo") + " " + stored.get("expressCom"));
        settle();
        assertEquals(2, ((RecyclerView) parcels.findViewById(R.id.recycler)).getAdapter().getItemCount()); // the parcel and the add button
    }
}
