// Stand-in for the support library's permission request, which no registry serves under this name.
package a.a.a.a;

import android.app.Activity;

public class b {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
