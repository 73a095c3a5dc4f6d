// Stand-in for the caching web view library: the file types cached and never cached (from the
// defaults that the app takes out); an instance holds the types one view caches.
package ren.yale.android.cachewebviewlib.b;

import java.util.HashSet;

public class e {
    public static final HashSet<String> kept = new HashSet<>();
    public static final HashSet<String> neverKept = new HashSet<>();
    public final HashSet<String> viewKept = new HashSet<>();

    static {
        kept.add("js");
        neverKept.add("mp3");
    }

    public static void b(String extension) {
        kept.add(extension);
    }

    public static void c(String extension) {
        neverKept.remove(extension);
    }

    public static void h(String extension) {
        kept.remove(extension);
    }

    public static void i(String extension) {
        neverKept.add(extension);
    }

    public void a(String extension) {
        viewKept.add(extension);
    }
}
