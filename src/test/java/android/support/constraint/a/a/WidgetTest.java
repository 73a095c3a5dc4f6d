/*
 * Exercises the widget classes from the constraint stubs. It checks that a p snapshot puts back an
 * f's position, size and anchor connection after B() clears them. It checks how q containers take
 * in and let go of children and how they empty. It checks how positions pass down through nested
 * containers. It also checks finding the outermost g and adding a subtree to a c system.
 */
package android.support.constraint.a.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.constraint.a.c;

import org.junit.Test;

public class WidgetTest {

    /**
     * Sets x through n and y through o, then returns the same widget typed as T so calls can chain
     * on subclasses such as q and g.
     */
    private static <T extends f> T at(T widget, int x, int y) {
        widget.n(x);
        widget.o(y);
        return widget;
    }

    @Test
    public void snapshotPutsBackPositionSizeAndConnections() {
        f widget = at(new f(), 10, 20);
        widget.k(30);
        widget.c(40);
        d target = new f().a(d.c.RIGHT);
        widget.a(d.c.LEFT).a(target, 8, d.b.STRONG, 2);
        p snapshot = new p(widget);
        // B() zeroes position, size, offsets and draw position and disconnects every anchor, so
        // the checks below can't pass on leftover values.
        widget.B();
        snapshot.a(widget);
        d left = widget.a(d.c.LEFT);
        // In the f stub, w, x, t and i read x, y, width and height, and b and a read an anchor's
        // margin and creator. The expected values are 10, 20, 30 by 40, margin 8 and creator 2.
        assertEquals(asList(10, 20, 30, 40, 8, 2), asList(widget.w(), widget.x(), widget.t(), widget.i(), left.b(), left.a()));
        assertSame(target, left.g());

        // Second round: x, y and width change and the connection moves from LEFT to TOP, while
        // height keeps its first value of 40.
        at(widget, 1, 2).k(3);
        left.a(null, 0, d.b.STRONG, 0);
        widget.a(d.c.TOP).a(target, 5, d.b.STRONG, 1);
        snapshot.b(widget);
        widget.B();
        snapshot.a(widget);
        d top = widget.a(d.c.TOP);
        // The expected values are the second round's, not the first, so the snapshot taken by b
        // must reflect the changed widget.
        assertEquals(asList(1, 2, 3, 40, 5, 1), asList(widget.w(), widget.x(), widget.t(), widget.i(), top.b(), top.a()));
        // LEFT was disconnected before the second snapshot, so it must stay unconnected while TOP
        // points at target again.
        assertTrue(top.g() == target && left.g() == null);
    }

    @Test
    public void containerAdoptsReleasesAndEmpties() {
        q first = at(new q(), 3, 4);
        q second = new q();
        f child = new f();
        first.b(child);
        second.b(child);
        // One add to second must take child out of first's oa and set its parent, read through
        // l(), to second.
        assertTrue(first.oa.isEmpty() && child.l() == second && second.oa.equals(asList(child)));
        second.c(child);
        assertTrue(second.oa.isEmpty() && child.l() == null);

        first.b(child);
        first.b(2, 2);
        first.B();
        assertTrue(first.oa.isEmpty());
        // b(2, 2) set the offsets, and p() and q() add offsetX and offsetY to x and y, so zeros
        // here show the offsets were cleared along with position (3, 4).
        assertEquals(asList(0, 0, 0, 0), asList(first.w(), first.x(), first.p(), first.q()));
        second.b(child);
        second.J();
        assertTrue(second.oa.isEmpty());
    }

    @Test
    public void containerPassesPositionsDownTheTree() {
        q container = at(new q(), 5, 6);
        f child = at(new f(), 1, 2);
        g nested = at(new g(), 3, 4);
        f leaf = at(new f(), 7, 8);
        container.b(child);
        container.b(nested);
        nested.b(leaf);

        container.F();
        // Child was placed at (1, 2) and the container at (5, 6), so (6, 8) is each of the child's
        // coordinates plus the container's.
        assertEquals(asList(6, 8, 5, 6), asList(child.g(), child.h(), nested.g(), nested.h()));
        container.I();
        // After I(), nested reads (3+5, 4+6) = (8, 10) and leaf reads (7+8, 8+10) = (15, 18), so
        // each level adds its parent's drawn position.
        assertEquals(asList(8, 10, 15, 18), asList(nested.g(), nested.h(), leaf.g(), leaf.h()));
        container.b(3, 4);
        // p() and q() add the offsets from b(x, y) to x and y.
        assertEquals(asList(9, 12, 18, 22), asList(child.p(), child.q(), leaf.p(), leaf.q()));
    }

    @Test
    public void containerFindsOuterRootAndJoinsTheSystem() {
        g outer = new g();
        g inner = new g();
        q box = new q();
        f child = new f();
        outer.b(inner);
        inner.b(box);
        box.b(child);
        // H() must skip the nearer g (inner) and return the topmost one.
        assertSame(outer, box.H());
        c system = new c();
        box.a(system);
        // The c stub only records widgets in call order, so this list shows box itself added
        // before its child.
        assertEquals(asList(box, child), system.widgets);
    }
}
