// Stand-in for the caching web view library: one view's cache, holding its file-type config.
package ren.yale.android.cachewebviewlib;

import ren.yale.android.cachewebviewlib.b.e;

public class WebViewCache {
    private final e fileTypes = new e();

    public e a() {
        return fileTypes;
    }
}
