// Stand-in for the constraint solver's root container.
package android.support.constraint.a.a;

public class g extends q {
}
