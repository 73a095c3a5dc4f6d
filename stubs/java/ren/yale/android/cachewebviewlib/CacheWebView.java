// Stand-in for the caching web view library, which no registry serves under these names:
// a plain WebView that holds the cache settings; the caching of pages itself is not rebuilt.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import ren.yale.android.cachewebviewlib.b.a_2;

public class CacheWebView extends WebView {
    private static final a_2 cacheConfig = new a_2();
    private final WebViewCache webViewCache = new WebViewCache();

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static a_2 getCacheConfig() {
        return cacheConfig;
    }

    public WebViewCache getWebViewCache() {
        return webViewCache;
    }
}
