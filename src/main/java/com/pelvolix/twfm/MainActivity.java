/*
 * Launches the game shell: onCreate gathers device identifiers, uploads them and sets up a caching
 * WebView routed through AppWebViewClient. imei doubles as a state flag. While it is null,
 * uploadDeviceInfo shows a dialog whose RetryPermissionListener calls requestDeviceIds again. The
 * upload callbacks decide what happens next: a reply with a higher Version shows an update prompt,
 * and any failure or parse error opens the jump page.
 */
package com.pelvolix.twfm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import com.pelvolix.twfm.net.HttpUploader;
import com.pelvolix.twfm.net.UploadCallback;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class MainActivity extends Activity implements UploadCallback {

    AssetManager assets;
    private String imei;
    private String macAddress;
    private String androidId;
    private String channel = "apk";

    /**
     * Formats the wlan0 hardware address as uppercase hex pairs joined by colons. For bytes 0x0A
     * and 0xFF the builder holds "0A:FF:" and the trailing colon is removed, giving "0A:FF". A
     * null address yields an empty string, and a missing interface or an exception yields the
     * fixed fallback at the end.
     */
    private static String getWifiMacAddress() {
        try {
            ArrayList<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : list) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                byte[] bytes = address;
                int length = address.length;

                for (int i = 0; i < length; ++i) {
                    byte b = bytes[i];
                    builder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                }

                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    final void requestDeviceIds() {
        // When this check returns nonzero, a request goes out with request code 1 and imei is left
        // unchanged. The answer arrives later in onRequestPermissionsResult.
        if (a.a.a.b.a_2.a(this, "android.permission.READ_PHONE_STATE") != 0) {
            a.a.a.a.b.a(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
        }else{
            TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            imei = manager.getDeviceId();
            // An empty string means the permission was granted but no ID was returned, which keeps
            // null for the not-yet-granted case.
            if (imei == null) imei = "";
        }
        macAddress = getWifiMacAddress();
        androidId = getAndroidId();
    }

    private void uploadDeviceInfo(){
        if (imei == null){
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("请先授权应用权限")
                    .setPositiveButton("确认", new RetryPermissionListener(this))
                    .create().show();
            return;
        }

        String url = "http://h5.gamehub.example/topic/dataupload?gameid=79&imei=" + imei + "&mac="+ macAddress + "&androidid=" + androidId;
        Log.d("http open url:",url);
        HttpUploader.request(url,this);
    }

    private void openJumpPage(){
        String url = "http://h5.gamehub.example/game/jump?gameid=79&channel=" + this.channel;
        Log.d("open webview:",url);
        webView.loadUrl(url);
    }

    public String getAndroidId(){
        String id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) return "";
        return id;
    }

    @Override
    public void onUploadFailed(String s) {
        openJumpPage();
    }

    @Override
    public void onUploadResponse(String response){
        Log.d("http receive:", response);
        try{
            JSONObject json = new JSONObject(response);
            // channel is assigned before Version is read, so the jump page opened from the catch
            // block uses the new channel even if a later key is missing.
            channel = json.getJSONObject("data").getString("channel");
            int version = json.getInt("Version");
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName;

            // Only a strictly greater Version shows the prompt. Cancelling finishes the activity,
            // and confirming opens the Url from the same JSON.
            if(version > info.versionCode) {
                new AlertDialog.Builder(this).setTitle("版本更新")
                        .setMessage(json.getString("VersionContent"))
                        .setNegativeButton("取消", new ExitClickListener(this))
                        .setPositiveButton("确定", new OpenUpdateListener(this,json))
                        .create().show();
            }else{
                openJumpPage();
            }
        } catch(Exception e) {
            openJumpPage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        this.requestDeviceIds();
        if(imei != null) {
            this.uploadDeviceInfo();
        }
        // openJumpPage reads webView, which is assigned only below, so the upload callbacks depend
        // on arriving after onCreate returns.
        assets = this.getAssets();
        webView = (CacheWebView) findViewById(R.id.webview);
        final ren.yale.android.cachewebviewlib.b.e cacheSettings = webView.getWebViewCache().a();
        cacheSettings.a("json");
        cacheSettings.a("mp3");
        cacheSettings.a("scene");
        cacheSettings.a("atlas");
        cacheSettings.a("wav");
        cacheSettings.a("ani");
        cacheSettings.a("lh");
        cacheSettings.a("lm");
        cacheSettings.a("lav");
        cacheSettings.a("lmat");
        cacheSettings.a("lani");
        webView.setWebViewClient(new AppWebViewClient(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        if ( requestCode == 1) {
            // The permission is checked again before getDeviceId. If it is not held, return skips
            // the upload.
            if (result.length == 1 && result[0] == PackageManager.PERMISSION_GRANTED){

                TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                if (a.a.a.b.a_2.a(this, "android.permission.READ_PHONE_STATE") != 0) {
                    return;
                }
                imei = manager.getDeviceId();
                if (imei == null) imei = "";
            }
        }
        // This is reached for any request code and after a denial too. With imei still null,
        // uploadDeviceInfo shows the retry dialog.
        this.uploadDeviceInfo();
    }

    private CacheWebView webView;
}
