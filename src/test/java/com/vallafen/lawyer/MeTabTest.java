/*
 * Tests the Me tab of MainActivity and the screens its rows open, using MeTabJobBase to log in and
 * open the tab. The in-process server's tables serve for seeding data and for checks afterwards.
 * Each test logs in its own mobile, and only the seat lawyer has seeded orders. Dialogs are found
 * through Robolectric's ShadowDialog and driven by clicking their buttons, with the main looper
 * idled after each click. Started activities and services are read from the application's shadow,
 * and DownLoadService is run by hand through a service controller.
 */
package com.vallafen.lawyer;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.AwardProposalActivity;
import com.vallafen.lawyer.activity.CallServiceActivity;
import com.vallafen.lawyer.activity.LaywerShopActivity;
import com.vallafen.lawyer.dialog.ShareOptionDialog;
import com.vallafen.lawyer.fragment.me.MeFragment;
import com.vallafen.lawyer.service.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (badges, shop entry, cache, notification bar) and the jobs behind its rows: share, update, feedback. */
public class MeTabTest extends MeTabJobBase {
    private static final String SEAT_LAWYER = "13900000000";

    /** The badge's count, or "" while it shows none. */
    private static String badge(MeFragment me, int id) {
        TextView view = (TextView) me.getView().findViewById(id);
        // A hidden badge counts as empty, whatever text it still holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The update offer showing ("新版本更新"), or null. */
    private static Dialog updateOffer() {
        Dialog offer = null;
        // Scans every dialog shown so far and keeps the last one that is still showing with that
        // title, since closed offers stay in the list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.dialog_normal_title);
            if (d.isShowing() && title != null && "新版本更新".equals(title.getText().toString())) offer = d;
        }
        return offer;
    }

    private void press(Dialog dialog, int button) {
        // Fails if no offer was found, then presses the button and requires the dialog to close.
        assertNotNull("no update offered", dialog);
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void certifiedLawyerSeesOrderBadgesAndTheShopEntry() throws Exception {
        Intent loggedIn = logIn(SEAT_LAWYER, PASSWORD);
        // Status 1 is set on the server after login but before the tab opens, so the tab loads the
        // lawyer as certified.
        lawyer(SEAT_LAWYER).put("status", 1);
        MeFragment me = openMeTab(loggedIn);
        assertEquals("2", badge(me, R.id.store_phone_number_tv)); // seed orders 111 and 116
        assertEquals("2", badge(me, R.id.store_fast_number_tv)); // 112 and 115
        assertEquals("", badge(me, R.id.store_best_number_tv));
        assertEquals("", badge(me, R.id.store_letter_number_tv));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.unread_msg_number1).getVisibility());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_my_shop).getVisibility());
        // The shop entry starts LaywerShopActivity.
        assertEquals(LaywerShopActivity.class.getName(), tapMe(me, R.id.tv_my_shop).getComponent().getClassName());
    }

    @Test
    public void uncertifiedLawyerSeesNoShopNorBadgesAndClearsTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pages.tmp"))) {
            // 3 << 20 is 3,145,728 bytes, so the cache size label reads 3.00MB; with notifications
            // turned off, the tab shows its notification bar.
            out.write(new byte[3 << 20]);
        }
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MeFragment me = openMeTab("13800001903");
        View tab = me.getView();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_my_shop).getVisibility());
        assertEquals("", badge(me, R.id.store_phone_number_tv) + badge(me, R.id.store_fast_number_tv));
        assertEquals(View.GONE, tab.findViewById(R.id.unread_msg_number1).getVisibility());

        assertEquals("3.00MB", ((TextView) tab.findViewById(R.id.tv_file_size)).getText().toString());
        // Clearing empties the cache directory, and the label drops to 0KB.
        tap(tab, R.id.clear_data_ll);
        assertEquals("清理成功", lastToast());
        assertEquals("0KB", ((TextView) tab.findViewById(R.id.tv_file_size)).getText().toString());
        assertEquals(0, app.getCacheDir().listFiles().length);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.my_notification_ll).getVisibility());
        // The bar leads to this app's notification settings page, named by package.
        Intent settings = tapMe(me, R.id.my_notification_ll);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Closing hides the bar together with its close button.
        tap(tab, R.id.iv_cancel);
        assertEquals(View.GONE, tab.findViewById(R.id.my_notification_ll).getVisibility());
        assertFalse("the bar's close button goes with it", tab.findViewById(R.id.iv_cancel).isShown());
    }

    @Test
    public void shareHandsTheServersShareTextToTheChooser() throws Exception {
        MeFragment me = openMeTab("13800001904");
        tap(me.getView(), R.id.share_app_ll);
        // Share opens a ShareOptionDialog, and its WeChat row starts a chooser that wraps the send
        // intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareOptionDialog);
        clickInDialog(R.id.wx_ll);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Both subject and text are the share data the server returns.
        assertEquals("律师端——随时随地接单", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("专业律师在线服务平台，邀请您一起入驻。\nhttp://www.lawyerapp.example/lawyer/download.html", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("微信分享成功", lastToast());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        Intent loggedIn = logIn("13800001906", PASSWORD);
        byte[] apk = "lawyer app 2.0".getBytes(StandardCharsets.UTF_8);
        // The apk is published under the key the version's download URL names. Both are on the
        // server before the tab opens, so the home tab's start-up check already finds version 2.
        publish("lawyer-2.0.apk", apk);
        Map<String, Object> version = new HashMap<>();
        version.put("versionCode", "2");
        version.put("versionDes", "1.新增费用计算");
        version.put("downloadUrl", "http://download.lawyerapp.example/lawyer-2.0.apk");
        server.table("versions").add(version);

        MeFragment me = openMeTab(loggedIn);
        press(updateOffer(), R.id.dialog_normal_left_btn); // offered by the home tab on start: later

        // The service centre is built from the intent its row started. Storage permission is
        // granted before the update row is clicked, so accepting the offer leads straight to the
        // download.
        CallServiceActivity support = Robolectric.buildActivity(CallServiceActivity.class, tapMe(me, R.id.service_center_ll)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(support, R.id.update_service_ll);
        press(updateOffer(), R.id.dialog_normal_right_btn);
        // Accepting starts DownLoadService, which Robolectric only records; the next line creates
        // and runs it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        // The lambda stores the install intent it finds in the array slot, because a captured
        // local cannot be reassigned.
        final Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file must equal the published bytes, saved in the cache as
        // lawyer_update.apk.
        assertArrayEquals(apk, Files.readAllBytes(new File(support.getCacheDir(), "lawyer_update.apk").toPath()));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        MeFragment me = openMeTab("13800001905");
        AwardProposalActivity feedback = Robolectric.buildActivity(AwardProposalActivity.class, tapMe(me, R.id.suggestion_ll)).setup().get();
        // An empty submit gives the hint toast, and even after settling nothing is stored.
        click(feedback, R.id.submit_btn);
        assertEquals(feedback.getString(R.string.pms_feedback_advice_hint), lastToast());
        settle();
        assertTrue(server.table("feedback").isEmpty());

        type(feedback, R.id.feedback_advice, "希望增加案件进度提醒");
        type(feedback, R.id.feedback_contact, "13800001905");
        click(feedback, R.id.submit_btn);
        // On success the advice field is cleared, and the stored record carries the content, the
        // contact and a creation time.
        waitFor(() -> feedback.getString(R.string.pms_feedback_submit).equals(lastToast()));
        Map<String, Object> stored = server.table("feedback").get(0);
        assertEquals("希望增加案件进度提醒", stored.get("sfContent"));
        assertEquals("13800001905", stored.get("contactWay"));
        assertEquals("", ((TextView) feedback.findViewById(R.id.feedback_advice)).getText().toString());
        assertNotNull(stored.get("createTime"));
    }
}
