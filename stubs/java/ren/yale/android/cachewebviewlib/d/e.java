// Stand-in for the caching web view library: a URL's file extension and its MIME type.
package ren.yale.android.cachewebviewlib.d;

import android.webkit.MimeTypeMap;

public class e {
    public static String a(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    public static String b(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
