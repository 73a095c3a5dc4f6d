/*
 * Runs the app's start-up once against a GameHub built from the system properties channel,
 * version, text and url, then prints what the activity ends up showing. It also provides await,
 * which the other tests use to wait for that outcome.
 */
package com.pelvolix.twfm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import gamehub.GameHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The start (see README).
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Integer.getInteger reads the system property named version, falling back to 1 when it is
        // absent or not a number.
        GameHub hub = new GameHub(System.getProperty("channel", "official"), Integer.getInteger("version", 1),
                System.getProperty("text", "有新版本"), System.getProperty("url", "http://h5.gamehub.example/twfm.apk"));
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a device id are set before the activity is built so that start-up
        // goes straight to the upload.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
        System.out.println(await(Robolectric.buildActivity(MainActivity.class).setup().get()));
        hub.stop();
    }

    // Runs the main thread until the activity loads a page or shows a dialog, and tells which.
    static String await(Activity activity) throws InterruptedException {
        WebView webView = activity.findViewById(R.id.webview);
        // The upload runs on another thread and posts its result back, so the loop polls up to
        // 1000 times with 10 ms sleeps, about ten seconds plus idling.
        for (int i = 0; i < 1000; i++) {
            // Idling runs every callback posted so far, including the one HttpUploader posts.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A loaded URL is checked first, so it wins if a dialog is also showing.
            if (shadowOf(webView).getLastLoadedUrl() != null) {
                return "web view loads " + shadowOf(webView).getLastLoadedUrl();
            } else if (dialog != null && dialog.isShowing()) {
                return "dialog " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage();
            }
            Thread.sleep(10);
        }
        // Returned when neither appeared within the polling limit; callers then fail on the string
        // comparison.
        return "nothing shown";
    }
}
