// Stand-in for the caching web view library: the shared cache config (folder, sizes, debug logging).
package ren.yale.android.cachewebviewlib.b;

import android.content.Context;

import java.io.File;

public class a_2 {
    public String folder;
    public long diskBytes;
    public long memoryBytes;
    public boolean debug;

    public void a(Context context, String folder, long diskBytes, long memoryBytes) {
        this.folder = folder;
        this.diskBytes = diskBytes;
        this.memoryBytes = memoryBytes;
        new File(folder).mkdirs();
    }

    public void a(boolean debug) {
        this.debug = debug;
    }
}
