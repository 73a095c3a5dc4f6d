/*
 * Robolectric tests of the activity's start-up against a local GameHub that records each upload
 * query and answers with JSON. With the phone permission, the activity uploads device identifiers
 * and then opens the jump page with the channel from the answer. A newer version shows an update
 * dialog instead. An unreadable answer or a failed request falls back to channel apk. A denied
 * permission shows a dialog whose confirm asks again. Start.await idles the main looper until a
 * page load or a dialog appears, and each test compares the string it returns.
 */
package com.pelvolix.twfm;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import gamehub.GameHub;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import ren.yale.android.cachewebviewlib.CacheWebView;
import ren.yale.android.cachewebviewlib.b.a_2;
import ren.yale.android.cachewebviewlib.b.e;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of what Start.await reports for a page load; each test appends the channel it
     * expects.
     */
    private static final String JUMP = "web view loads http://h5.gamehub.example/game/jump?gameid=79&channel=";
    /**
     * Query expected for one upload; the imei and androidid values are the ones setUp installs.
     */
    private static final String UPLOAD = "gameid=79&imei=861234567890123&mac=02:00:00:00:00:00&androidid=a1b2";
    private static final String URL = "http://h5.gamehub.example/twfm.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private GameHub hub;

    @Before
    public void setUp() throws Exception {
        // Every test gets a new server answering channel c7 at version 1; tests that expect a page
        // load rely on that answer not asking for an update.
        hub = new GameHub("c7", 1, "修复若干问题", URL);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
    }

    @After
    public void tearDown() {
        hub.stop();
    }

    private MainActivity start(boolean granted) {
        // Permission is granted before the activity is built because the tests expect it to be
        // checked during setup().
        if (granted) {
            shadowOf(app).grantPermissions(READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(int button) {
        // Clicks a button of the newest dialog, then idles the main looper so the click's posted
        // work runs before the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationSetsUpTheWebCache() {
        // The config is static and comes from the application, which Robolectric creates before
        // the test, so no activity is needed.
        a_2 config = CacheWebView.getCacheConfig();
        assertEquals(new File(app.getFilesDir(), "cache").getAbsolutePath(), config.folder);
        assertTrue(new File(config.folder).isDirectory() && config.debug);
        // 256L << 20 is 256 × 1,048,576 = 268,435,456 bytes of disk; 64L << 20 is 67,108,864 bytes
        // of memory.
        assertEquals(Arrays.asList(256L << 20, 64L << 20), Arrays.asList(config.diskBytes, config.memoryBytes));
        // The e stub starts with js kept and mp3 never kept, so these checks show that both
        // defaults were reversed during app start.
        assertTrue(e.kept.contains("mp3") && !e.neverKept.contains("mp3"));
        assertTrue(e.neverKept.contains("js") && !e.kept.contains("js"));
    }

    @Test
    public void startUploadsDeviceIdsAndOpensJumpPage() throws Exception {
        MainActivity activity = start(true);
        CacheWebView webView = activity.findViewById(R.id.webview);
        // 11 file types are expected to be registered on this view's own cache.
        assertEquals(11, webView.getWebViewCache().a().viewKept.size());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof AppWebViewClient);
        // Start.await also covers the round trip of the upload thread that posts back to the main
        // looper.
        assertEquals(JUMP + "c7", Start.await(activity));
        assertEquals(Arrays.asList(UPLOAD), hub.uploads);
        // With no device id, a second start must still upload, with the imei field empty; index 1
        // is that second request.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);
        assertEquals(JUMP + "c7", Start.await(start(true)));
        assertEquals(UPLOAD.replace("861234567890123", ""), hub.uploads.get(1));
    }

    @Test
    public void asksForPhonePermissionAndUploadsOnceGranted() throws Exception {
        MainActivity activity = start(false);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must use code 1 with READ_PHONE_STATE, and the result below is fed back
        // under the same code.
        assertEquals(Arrays.asList(1, READ_PHONE_STATE), Arrays.asList(request.requestCode, request.requestedPermissions[0]));
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Robolectric doesn't answer a permission request by itself, so the test delivers the
        // result; 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});
        assertEquals(JUMP + "c7", Start.await(activity));
        assertEquals(Arrays.asList(UPLOAD), hub.uploads);
    }

    @Test
    public void deniedPermissionShowsDialogWhoseConfirmAsksAgain() throws Exception {
        MainActivity activity = start(false);
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, which must show the permission dialog instead of uploading.
        activity.onRequestPermissionsResult(1, first.requestedPermissions, new int[]{-1});
        assertEquals("dialog 提示 / 请先授权应用权限", Start.await(activity));
        click(AlertDialog.BUTTON_POSITIVE);
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A new request object under code 1 shows that confirm asked again, and the denied path
        // uploaded nothing.
        assertTrue(again != first && again.requestCode == 1 && hub.uploads.isEmpty());
    }

    @Test
    public void newerVersionAsksToUpdate() throws Exception {
        hub.stop();
        // Version 2 in the answer is higher than the app's, which must show the update dialog with
        // the answer's text.
        hub = new GameHub("c7", 2, "修复若干问题", URL);
        MainActivity update = start(true);
        assertEquals("dialog 版本更新 / 修复若干问题", Start.await(update));
        click(AlertDialog.BUTTON_POSITIVE);
        // Confirm must open the answer's Url as a view intent and finish the activity; cancel
        // below must only finish.
        assertEquals(Uri.parse(URL), shadowOf(update).getNextStartedActivity().getData());
        assertTrue(update.isFinishing());

        MainActivity cancel = start(true);
        Start.await(cancel);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(cancel).getNextStartedActivity());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void unreadableAnswerOpensJumpPageWithChannelApk() throws Exception {
        // An answer that isn't the expected JSON must fall back to channel apk.
        hub.answer = "<html>busy</html>";
        assertEquals(JUMP + "apk", Start.await(start(true)));
    }

    @Test
    public void failedUploadOpensJumpPageWithChannelApk() throws Exception {
        // A 500 status makes HttpURLConnection.getInputStream throw, so the upload reports
        // failure.
        hub.status = 500;
        assertEquals(JUMP + "apk", Start.await(start(true)));
        // After stop the proxy properties still name the closed port, so the connection itself
        // fails; both kinds of failure must give channel apk.
        hub.stop();
        assertEquals(JUMP + "apk", Start.await(start(true)));
    }
}
