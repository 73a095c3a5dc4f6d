/*
 * Holds child f widgets in oa and forwards calls to them after running its own version: F(),
 * a(system) and b(w, h) each act on this object first and then on the children. Adding a child
 * through b(f) takes it out of its current l() container first, so one widget is listed under at
 * most one q.
 */
package android.support.constraint.a.a;

import java.util.ArrayList;

public class q extends f {
    protected ArrayList<f> oa = new ArrayList<>();

    @Override
    public void B() {
        oa.clear();
        super.B();
    }

    @Override
    public void F() {
        super.F();
        if (oa == null) {
            return;
        }

        int size = oa.size();
        int i;
        for (i = 0; i < size; ++i) {
            f widget = oa.get(i);
            // Children that are g receive b(g(), h()) only, and their F() is not called from here.
            widget.b(g(), h());
            if (!(widget instanceof g)) {
                widget.F();
            }
        }

    }

    // Walks up the parent chain and returns the outermost g container.
    public g H() {
        f widget = l();
        // Starts with this object only if it is itself a g. Each step up overwrites root, so the
        // highest g found wins, and null means there is none.
        g root = this instanceof g ? (g) this : null;

        while (widget != null) {
            f parent = widget.l();
            f current = widget;
            widget = parent;
            if (current instanceof g) {
                root = (g) current;
            }
        }

        return root;
    }

    public void I() {
        F();
        if (oa == null) {
            return;
        }

        int size = oa.size();

        for (int i = 0; i < size; ++i) {
            f widget = oa.get(i);
            if (widget instanceof q) {
                ((q) widget).I();
            }
        }

    }

    public void J() {
        oa.clear();
    }

    @Override
    public void a(android.support.constraint.a.c system) {
        super.a(system);
        int size = oa.size();

        for (int i = 0; i < size; ++i) {
            oa.get(i).a(system);
        }

    }

    @Override
    public void b(int w, int h) {
        super.b(w, h);
        int size = oa.size();

        for (int i = 0; i < size; ++i) {
            oa.get(i).b(p(), q());
        }

    }

    public void b(f widget) {
        oa.add(widget);
        // The current l() must be a q or the cast fails. If it is this same container, c removes
        // the earlier entry and leaves the one just appended.
        if (widget.l() != null) {
            ((q) widget.l()).c(widget);
        }

        widget.a(this);
    }

    public void c(f widget) {
        oa.remove(widget);
        widget.a((f) null);
    }
}
