/*
 * Covers the profile screen reached from the Me tab: showing the lawyer's data and documents,
 * editing the email, changing the avatar, resetting the password and logging out. Each test opens
 * the Me tab, builds PersonActivity from the intent its profile row starts, acts on the screen,
 * then checks both what is shown and what the server's lawyer record holds. Native graphics mode
 * lets the pictures made for the tests be decoded, so shown colours can be compared.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.vallafen.lawyer.activity.AddressModifyActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.PersonActivity;
import com.vallafen.lawyer.activity.RelatedDocumentsActivity;
import com.vallafen.lawyer.activity.ResetPasswordActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.me.MeFragment;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.util.DatasUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (PersonActivity, from the Me tab's profile row), its edits, the documents and logging out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MeTabJobBase {
    private static final String MOBILE = "13800001901";

    private PersonActivity openProfile(MeFragment me) {
        // tapMe yields the intent the profile row starts; the built activity is settled so its
        // load has answered before any check.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, tapMe(me, R.id.profile_rl)).setup().get();
        settle();
        return person;
    }

    @Test
    public void profileShowsTheServersDataAndTheCertificationPhotos() throws Exception {
        MeFragment me = openMeTab(MOBILE);
        // The server record is edited before the profile opens, so these are the values the
        // profile's load reads.
        Map<String, Object> l = lawyer(MOBILE);
        l.put("realName", "林律师");
        l.put("gender", 1L);
        l.put("lawyerEmail", "lin@lawfirm.example");
        l.put("lawyerOffice", "广东某某律师事务所");
        l.put("licenseNo", "14401201910000001");
        l.put("province", "广东省");
        l.put("city", "深圳市");
        l.put("address", "福田区深南大道1号");
        // Each certification field gets a picture of its own colour, published under a bare key,
        // so the documents screen can be checked photo by photo.
        String[] fields = {"licenseNoPicture", "licenseYearPic", "identityFront", "identityReverse"};
        for (int i = 0; i < 4; i++) {
            publish("doc1901_" + i, Files.readAllBytes(picture("doc1901_" + i + ".png", PHOTO_COLORS[i]).toPath()));
            l.put(fields[i], "doc1901_" + i); // bare keys, as the certification form saves them
        }

        PersonActivity person = openProfile(me);
        assertEquals("林律师", text(person, R.id.user_name));
        assertEquals("男", text(person, R.id.gender_tv));
        assertEquals(MOBILE, text(person, R.id.phone_number_tv));
        assertEquals("lin@lawfirm.example", text(person, R.id.email_tv));
        assertEquals("广东某某律师事务所", text(person, R.id.letter_address_tv));
        assertEquals("14401201910000001", text(person, R.id.licenseNo));
        // Province and city show joined by a hyphen.
        assertEquals("广东省-深圳市", text(person, R.id.location_tv));
        assertEquals("福田区深南大道1号", text(person, R.id.address_tv));

        click(person, R.id.letter_number_ll);
        RelatedDocumentsActivity documents = next(RelatedDocumentsActivity.class);
        waitForPhotos(documents);
    }

    @Test
    public void emailEditRefusesAMalformedAddressAndStoresAValidOne() throws Exception {
        PersonActivity person = openProfile(openMeTab(MOBILE));
        click(person, R.id.email_ll);
        AddressModifyActivity edit = next(AddressModifyActivity.class);
        settle();
        type(edit, R.id.modifyPwd_email, "lin@lawfirm");
        click(edit, R.id.tv_right);
        assertEquals(edit.getString(R.string.tip_input_ok_email), lastToast());
        settle();
        // getOrDefault with an empty text treats a missing email like an empty one, so a refused
        // address must leave nothing stored.
        assertEquals("", String.valueOf(lawyer(MOBILE).getOrDefault("lawyerEmail", "")));

        type(edit, R.id.modifyPwd_email, "lin@lawfirm.example");
        click(edit, R.id.tv_right);
        // A valid address finishes the edit screen and starts a fresh profile, which must show the
        // stored value once settled.
        PersonActivity again = waitForNext(PersonActivity.class);
        assertTrue(edit.isFinishing());
        assertEquals("lin@lawfirm.example", lawyer(MOBILE).get("lawyerEmail"));
        settle();
        assertEquals("lin@lawfirm.example", text(again, R.id.email_tv));
    }

    @Test
    public void newAvatarIsUploadedSavedAndShownOnTheMeTab() throws Exception {
        MeFragment me = openMeTab(MOBILE);
        PersonActivity person = openProfile(me);
        // The main screen is paused and stopped while the profile is in front, so its restart and
        // resume later make the Me tab show the new avatar.
        main.pause().stop();
        click(person, R.id.avatar_rl);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        File file = picture("avatar1901.png", Color.RED);
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(file));
        // The picker's result carries a list holding the one chosen file's uri.
        answer(person, picker, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen));
        waitFor(() -> "上传成功".equals(lastToast()));
        String logo = String.valueOf(lawyer(MOBILE).get("lawyerLogo"));
        // The stored logo must be an address on the picture host ending in an underscore and the
        // chosen file's name.
        assertTrue(logo, logo.startsWith("http://pic.legalapp.example/") && logo.endsWith("_avatar1901.png"));

        person.finish();
        main.restart().start().resume();
        final ImageView avatar = (ImageView) me.getView().findViewById(R.id.avatar_civ);
        // Polled because the avatar is loaded asynchronously; red is the colour the uploaded
        // picture was made with.
        waitFor(() -> shownColor(avatar) == Color.RED);
    }

    @Test
    public void passwordIsResetWithTheSmsCodeTheServerSent() throws Exception {
        PersonActivity person = openProfile(openMeTab(MOBILE));
        click(person, R.id.modify_password_ll);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        click(reset, R.id.get_code_tv);
        waitFor(() -> reset.getString(R.string.get_code_success).equals(lastToast()));
        // The code is read from the server's record for this number and purpose, as the SMS would
        // carry it.
        type(reset, R.id.get_code_pwd_et, server.code("password", MOBILE));
        type(reset, R.id.modifyPwd_newpwd_et, "new12345");
        type(reset, R.id.modifyPwd_sure_newpwd_et, "new12345");
        click(reset, R.id.tv_right);
        waitForNext(NewLoginActivity.class);
        assertEquals(reset.getString(R.string.modify_success), lastToast());
        // The server keeps the MD5 hash of the new password, not the password itself.
        assertEquals(MD5Util.getMD5("new12345"), lawyer(MOBILE).get("password"));
        // The used code is no longer held by the server.
        assertNull("the code is used up", server.code("password", MOBILE));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        PersonActivity person = openProfile(openMeTab(MOBILE));
        // Read before logging out so the old token can be tried on the server afterwards.
        String token = BaseApplication.getAccessToken();
        click(person, R.id.logout_tv);
        waitForNext(NewLoginActivity.class);
        assertEquals(person.getString(R.string.out_login_success), lastToast());
        assertFalse(DatasUtil.isLogin());
        // The server answers the old token with code 15 once the session has ended.
        assertTrue(api("/api/lawyer/getLawyer.do", "accessToken=" + token).contains("\"code\":15"));
    }
}
