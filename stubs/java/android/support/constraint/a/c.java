// Stand-in for the constraint solver's equation system, which is not rebuilt:
// it keeps, in order, the widgets added to it.
package android.support.constraint.a;

import android.support.constraint.a.a.f;

import java.util.ArrayList;

public class c {
    public final ArrayList<f> widgets = new ArrayList<>();
}
