/*
 * Routes WebView traffic for the game page. Resource requests under the game CDN prefix are
 * answered from bundled assets, and navigations are either loaded in the same WebView or handed to
 * the WeChat or Alipay apps. Both shouldInterceptRequest overloads end in the URL-string version,
 * which asks resolveLocalAsset for an asset path and returns null to let the WebView fetch from
 * the network.
 */
package com.pelvolix.twfm;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class AppWebViewClient extends WebViewClient {
    final MainActivity activity;

    AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    // Maps a game resource URL to the path of a bundled asset, or null if it is not one.
    private String resolveLocalAsset(String url) {
        if (TextUtils.isEmpty(url)){
            return null;
        }
        String prefix = "http://res.gamecdn.example/game/";
        if (!url.startsWith(prefix)) {
            return null;
        }
        // Example: the prefix followed by "img/a.png?v=2#top" loses "#top" here, then "?v=2"
        // below, leaving "img/a.png".
        int fragmentIndex = url.lastIndexOf('#');
        if (fragmentIndex > 0) {
            url = url.substring(0, fragmentIndex);
        }
        int queryIndex = url.lastIndexOf('?');
        String path = queryIndex > 0 ? url.substring(0, queryIndex) : url;
        String pathName = path.replace(prefix, "");
        // A remainder that still starts with http is treated as not an asset, so it is refused.
        return pathName.startsWith("http") ? null : pathName;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        try {
            String mimeType = ren.yale.android.cachewebviewlib.d.e.b(ren.yale.android.cachewebviewlib.d.e.a(url));
            String localAsset = resolveLocalAsset(url);
            if (TextUtils.isEmpty(localAsset)) {
                Log.d("load url:", url);
                return null;
            }

            // A missing asset makes open throw IOException, which is caught so that the method
            // returns null and the request goes to the network.
            InputStream stream = activity.assets.open(localAsset);
            if (stream != null) {
                Log.d("from assert:", mimeType + " url:"+localAsset);
                return new WebResourceResponse(mimeType, "utf-8", stream);
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The tenpay checkout page is reloaded with a Referer header set to the game's jump page
        // instead of being loaded normally.
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
            Map<String, String> map = new HashMap<>();
            map.put("Referer", "http://h5.gamehub.example/game/jump?gameid=79");
            webView.loadUrl(url, map);
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Log.e("pay", "shouldOverrideUrlLoading: e=" + e.toString());
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
                new AlertDialog.Builder(activity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new AlipayInstallListener(this))
                        .setNegativeButton("取消", null).show();
            }
            return true;
        } else {
            webView.loadUrl(url);
            return true;
        }
    }
}
