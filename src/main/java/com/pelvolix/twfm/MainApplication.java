/*
 * Sets up the WebView cache library once per process, before any activity runs. It passes mp3 and
 * js to four static library calls and points the shared cache config at files/cache with sizes of
 * 268,435,456 bytes (256 MiB) and 67,108,864 bytes (64 MiB).
 */
package com.pelvolix.twfm;

import android.app.Application;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class MainApplication extends Application
{

    @Override
    public void onCreate()
    {
        super.onCreate();
        ren.yale.android.cachewebviewlib.b.e.b("mp3");
        ren.yale.android.cachewebviewlib.b.e.h("js");
        ren.yale.android.cachewebviewlib.b.e.c("mp3");
        ren.yale.android.cachewebviewlib.b.e.i("js");
        File file = new File(getFilesDir(),"cache");
        ren.yale.android.cachewebviewlib.b.a_2 cacheConfig = CacheWebView.getCacheConfig();
        cacheConfig.a(this, file.getAbsolutePath(), 1024 * 1024 * 256, 1024 * 1024 * 64);
        cacheConfig.a(true);
    }
}
