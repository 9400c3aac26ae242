/*
 * Drives two lawyer certification forms through text fields, a province picker and four photo
 * uploads, then checks what the server record holds. fillTextFields types the four text fields and
 * confirms the first province and city in the picker dialog. uploadPhoto taps photo row i, answers
 * the picker intent with a generated picture and waits for the upload toast. The newer form's
 * picker returns file paths, while the older form's picker returns a Uri list. assertSubmitted
 * checks the stored record after a successful submit. ROWS and FIELDS share one index order, so
 * photo i is expected to fill FIELDS[i].
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallafen.lawyer.activity.AuthenticationInforActivity;
import com.vallafen.lawyer.activity.LawyerCertificationActivity;
import com.vallafen.lawyer.activity.LawyerCertificationResultActivity;
import com.vallafen.lawyer.activity.NewLawyerCertificationActivity;
import com.vallafen.lawyer.activity.PersonActivity;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Certification from the profile (AuthenticationInforActivity, NewLawyerCertificationActivity); the older form, from its manifest entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends MeTabJobBase {
    /** The photo rows in the order the form checks them: licence, its yearly page, ID front, ID back. */
    private static final int[] ROWS = {R.id.certificate_photo_ll, R.id.certificate_photo_year_ll, R.id.id_photo_front_ll, R.id.id_number_reverse_ll};
    /**
     * Server field filled by the photo of the same index in ROWS.
     */
    private static final String[] FIELDS = {"licenseNoPicture", "licenseYearPic", "identityFront", "identityReverse"};

    private void fillTextFields(Activity form) {
        type(form, R.id.username_et, "林律师");
        type(form, R.id.certificate_et, "14401201910000001");
        type(form, R.id.address_et, "北京某某律师事务所");
        type(form, R.id.lawyer_id_number_et, "110101199001011234");
        click(form, R.id.province_et);
        // The wait requires a dialog that is showing and holds a NumberPicker, so the confirm
        // press goes to the province picker and not to an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick(); // the first province and its first city
        assertEquals("北京市-北京市", text(form, R.id.province_et));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null. When a text is given, only text[0] is compared, exactly, and the view is
     * cast to TextView, so type must then be a TextView kind.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type, String... text) {
        if (type.isInstance(view) && (text.length == 0 || text[0].equals(((TextView) view).getText().toString()))) return (V) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks photo i of the form in the picker the row opens, and waits for its upload. */
    private void uploadPhoto(Activity form, int i, boolean matisse) throws Exception {
        click(form, ROWS[i]);
        // The picker intent is read before answering, so the result goes back to the request this
        // row made.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each index gets its own file name, so the four uploads are distinct pictures.
        File photo = picture("cert1908_" + i + ".png", PHOTO_COLORS[i]);
        Intent data = new Intent();
        if (matisse) {
            ArrayList<Uri> chosen = new ArrayList<>();
            chosen.add(Uri.fromFile(photo));
            data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen);
        } else {
            // Only the newer form is expected to open ImgSelActivity. The Matisse branch does not
            // check which picker started.
            assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(photo.getPath());
            data.putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, chosen);
        }
        // Clearing toasts first means the wait below sees this upload's success toast, not the one
        // left by the previous photo.
        ShadowToast.reset();
        answer(form, picker, data);
        waitFor(() -> "上传成功".equals(lastToast()));
    }

    /** What the server now holds of the submitted form. */
    private void assertSubmitted(Map<String, Object> l) {
        // Status 3 follows a submit. The first test shows 0 before it and an in-review screen
        // after it.
        assertEquals(3L, ((Number) l.get("status")).longValue());
        assertEquals("林律师", l.get("realName"));
        assertEquals("14401201910000001", l.get("licenseNo"));
        assertEquals("北京某某律师事务所", l.get("lawyerOffice"));
        assertEquals("110101199001011234", l.get("identityNo"));
        // Province and city are joined with a space so one assert checks both.
        assertEquals("北京市 北京市", l.get("province") + " " + l.get("city"));
        // A missing field reads as "" and fails the same way as an empty one, with the field name
        // as the message.
        for (String field : FIELDS) assertFalse(field, String.valueOf(l.getOrDefault(field, "")).isEmpty());
    }

    /**
     * With three photos the submit is refused with the ID-back toast and the server status stays
     * 0. Once the fourth photo is added, the submit reaches the result screen.
     */
    @Test
    public void certificationWithItsFourPhotosIsRefusedWhileOneIsMissingThenSubmitted() throws Exception {
        String mobile = "13800001908";
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, tapMe(openMeTab(mobile), R.id.profile_rl)).setup().get();
        settle();
        click(person, R.id.ll_authentication);
        // This intent is kept so the info screen can be rebuilt with it at 216.
        Intent infoIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthenticationInforActivity info = Robolectric.buildActivity(AuthenticationInforActivity.class, infoIntent).setup().get();
        settle();
        assertEquals("未认证", text(info, R.id.tv_status));
        assertEquals("去认证", text(info, R.id.tv_authentication));
        click(info, R.id.tv_authentication);
        NewLawyerCertificationActivity form = next(NewLawyerCertificationActivity.class);
        settle();

        fillTextFields(form);
        for (int i = 0; i < 3; i++) uploadPhoto(form, i, false);
        click(form, R.id.tv_right);
        assertEquals(form.getString(R.string.tip_please_input_id_resver_number), lastToast());
        settle();
        // Status still 0 proves the refused submit never reached the server.
        assertEquals(0L, ((Number) lawyer(mobile).get("status")).longValue());

        uploadPhoto(form, 3, false);
        click(form, R.id.tv_right);
        waitForNext(LawyerCertificationResultActivity.class);
        assertEquals("保存成功", lastToast());
        assertSubmitted(lawyer(mobile));

        // back on the certification screen: in review, with the photos the server keeps
        AuthenticationInforActivity again = Robolectric.buildActivity(AuthenticationInforActivity.class, infoIntent).setup().get();
        settle();
        assertEquals("审核中", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.tv_authentication).getVisibility());
        waitForPhotos(again);
    }

    /**
     * The older form, reached directly by its manifest entry, refuses a submit with no photos,
     * then stores the record with the gender chosen.
     */
    @Test
    public void olderCertificationFormSubmitsWithTheGenderChosen() throws Exception {
        String mobile = "13800001909";
        logIn(mobile, PASSWORD);
        LawyerCertificationActivity form = Robolectric.buildActivity(LawyerCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawyerCertificationActivity.class)).setup().get();
        settle();
        fillTextFields(form);
        click(form, R.id.rb_woman);
        click(form, R.id.commit_btn);
        // The toast names the licence photo, the first row in ROWS order.
        assertEquals(form.getString(R.string.tip_please_input_id_license_number), lastToast());
        for (int i = 0; i < 4; i++) uploadPhoto(form, i, true);
        click(form, R.id.commit_btn);
        Intent result = waitForNextIntent(LawyerCertificationResultActivity.class);
        // The default -1 makes a missing gender extra fail, not pass as 0.
        assertEquals(0, result.getIntExtra("gender", -1));
        assertSubmitted(lawyer(mobile));
        assertEquals(0L, ((Number) lawyer(mobile).get("gender")).longValue());
    }
}
