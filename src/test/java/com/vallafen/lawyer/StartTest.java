/*
 * Drives the splash screen under Robolectric and checks where it leads. On a fresh start it opens
 * a five-page guide whose last page brings up an agreement and an enter button. Behind that
 * button, the dialog's left button starts nothing and its right one opens login. With first_enter
 * already stored as true, the splash goes straight to login.
 */
package com.vallafen.lawyer;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallafen.lawyer.activity.GuideActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.SplashActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The start from the launcher, the guide and its agreement; PNGs of each screen under target/screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends JobTestBase {

    @Test
    public void firstStartShowsGuideAndReachesLoginAfterAgreement() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        snap(splash, "01-splash");
        // Advances 1.5 seconds of looper time so that work the splash posts for later has run
        // before next() looks for the started guide.
        idleFor(1500);
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        snap(guide, "02-guide");
        // Index 4 is the last of the five pages. The test expects an alert dialog to be showing
        // after the turn, and accepts it before checking the enter button.
        pager.setCurrentItem(4);
        idleFor(500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.enter_main_activity_ibtn).getVisibility());
        snap(guide, "03-guide-last");

        click(guide, R.id.enter_main_activity_ibtn);
        clickInDialog(R.id.dialog_normal_left_btn);
        assertNull("the left button only closes the agreement", org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity());
        click(guide, R.id.enter_main_activity_ibtn);
        clickInDialog(R.id.dialog_normal_right_btn);
        snap(next(NewLoginActivity.class), "04-login");
    }

    @Test
    public void laterStartGoesStraightToLogin() {
        // Saved before the splash is built, so its start already sees a returning user.
        SPUtil.put(BaseApplication.getAppContext(), "first_enter", true);
        Robolectric.setupActivity(SplashActivity.class);
        idleFor(1500);
        next(NewLoginActivity.class);
    }
}
