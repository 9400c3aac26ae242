/*
 * Robolectric test on JobTestBase helpers: it taps the two agreement links on the login screen,
 * then registers a lawyer, logs in by password, switches to the fourth tab and taps the same links
 * on the About screen. The two screens lead to different hosts, so the expected URLs differ.
 */
package com.vallafen.lawyer;

import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.vallafen.lawyer.activity.AboutActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The agreement and privacy pages open in WebViewActivity from the login screen and from About (Me tab). */
public class AgreementPagesTest extends JobTestBase {

    @Test
    public void pagesOpenFromLoginScreenAndAbout() throws Exception {
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        click(login, R.id.protocol_tv);
        assertPage("服务协议", "https://portal.legalapp.example/html/server.html");
        click(login, R.id.secret_tv);
        assertPage("隐私政策", "https://portal.legalapp.example/html/privacy.html");

        // The account is created first so the password login can reach MainActivity.
        registerLawyer("13812345679", "pass123456");
        click(login, R.id.login_mode_tgb);
        type(login, R.id.phone_left_et, "13812345679");
        type(login, R.id.password_et, "pass123456");
        click(login, R.id.login_btn);
        MainActivity main = waitForNext(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3); // the Me tab
        // Runs queued work briefly so the tab's view exists before it is clicked.
        idleFor(100);
        click(main, R.id.about_us_ll);
        AboutActivity about = next(AboutActivity.class);
        click(about, R.id.protocol_tv);
        assertPage("服务协议", "https://user.lawapp.example/html/server.html");
        click(about, R.id.secret_tv);
        assertPage("隐私政策", "https://user.lawapp.example/html/privacy.html");
    }

    /**
     * Takes the WebViewActivity the last tap started and checks its title text and the URL its
     * WebView last loaded, as the Robolectric shadow records it.
     */
    private void assertPage(String title, String url) {
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
