/*
 * Robolectric tests for the WebViewClient attached to the activity's web view. Game files on one
 * host are served from the app's assets. Payment pages and app-scheme links are routed either into
 * the web view or out as view intents. When no app can take the payment link, a prompt appears
 * whose buttons must close it and, for the positive one, open a download page.
 */
package com.pelvolix.twfm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppWebViewClientTest {
    /**
     * Payment link in an app scheme; used both when an app handles it and when none does.
     */
    private static final String ALIPAY = "alipays://platformapi/startapp?appId=1";
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        // setup() has already taken the activity through create, start and resume, so the client
        // is attached by now.
        client = shadowOf(webView).getWebViewClient();
        // Drops any intent launched during start-up so that getNextStartedActivity below sees only
        // intents caused by these tests.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void servesBundledGameFilesFromAssets() throws Exception {
        // The query and fragment must not matter: the file is looked up in assets by the path's
        // last segment, and its MIME type comes from the extension.
        WebResourceResponse response = client.shouldInterceptRequest(webView, "http://res.gamecdn.example/game/placeholder.png?v=3#top");
        assertEquals("image/png", response.getMimeType());
        assertArrayEquals(activity.getAssets().open("placeholder.png").readAllBytes(), response.getData().readAllBytes());
        // A null response lets the WebView load normally; a different host, or a name missing from
        // assets, must not be intercepted.
        assertNull(client.shouldInterceptRequest(webView, "http://cdn.other.example/game/placeholder.png"));
        assertNull(client.shouldInterceptRequest(webView, "http://res.gamecdn.example/game/missing.png"));
    }

    @Test
    public void routesPaymentLinksAndOffersAlipayInstall() {
        String check = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        // True means the client handled the URL itself. The test expects it to reload that page
        // with a Referer header pointing at the game's jump page.
        assertTrue(client.shouldOverrideUrlLoading(webView, check));
        assertEquals(check, shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://h5.gamehub.example/game/jump?gameid=79", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        for (String link : new String[]{"weixin://wap/pay?prepayid=1", ALIPAY}) {
            // Each app-scheme link must leave the web view and go out as an intent whose data is
            // exactly the link.
            assertTrue(client.shouldOverrideUrlLoading(webView, link));
            assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
        }
        // An ordinary page on the game host is also handled by loading it into the same web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://h5.gamehub.example/game/play"));
        assertEquals("http://h5.gamehub.example/game/play", shadowOf(webView).getLastLoadedUrl());

        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // checkActivities(true) makes Robolectric refuse intents that no registered activity
            // resolves, so the payment link can't launch here.
            shadowOf(activity.getApplication()).checkActivities(true);
            assertTrue(client.shouldOverrideUrlLoading(webView, ALIPAY));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(dialog).getMessage().toString());
            // The refused launch recorded no intent.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Switched off before the click so that the positive button's intent is recorded and
            // not refused.
            shadowOf(activity.getApplication()).checkActivities(false);
            dialog.getButton(button).performClick();
            // The click's follow-up work is posted to the main looper, so it is idled before
            // checking that the dialog closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // getNextStartedActivity reads intents in order, so the negative pass must have started
        // none, and this one comes from the positive button.
        assertEquals(Uri.parse("https://d.alipay.com"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
