/*
 * Captures a snapshot of an f: four ints read through w(), x(), t() and i() into x, y, width and
 * height, plus one a_2 record per element of its b() list. a(f) writes the snapshot back and
 * replays every record against that widget, while b(f) refreshes the snapshot from a widget in
 * place. The record count is fixed at construction, because b(f) updates existing records and
 * never adds or removes any.
 */
package android.support.constraint.a.a;

import java.util.ArrayList;

public class p {
    private ArrayList<a_2> connections = new ArrayList<>();
    private int x;
    private int y;
    private int width;
    private int height;

    public p(f widget) {
        x = widget.w();
        y = widget.x();
        width = widget.t();
        height = widget.i();
        ArrayList<d> list = widget.b();
        int size = list.size();
        int i;
        for (i = 0; i < size; ++i) {
            d anchor = list.get(i);
            connections.add(new a_2(anchor));
        }

    }

    public void a(f widget) {
        widget.n(x);
        widget.o(y);
        widget.k(width);
        widget.c(height);
        int size = connections.size();
        int i;
        for (i = 0; i < size; ++i) {
            connections.get(i).a(widget);
        }

    }

    public void b(f widget) {
        x = widget.w();
        y = widget.x();
        width = widget.t();
        height = widget.i();
        int size = connections.size();
        int i;
        for (i = 0; i < size; ++i) {
            connections.get(i).b(widget);
        }

    }

    static class a_2 {
        private d anchor;
        private d target;
        private int margin;
        private d.b strength;
        private int creator;

        /**
         * Copies the four values from the anchor at construction and keeps the anchor only so its
         * h() key can find the matching anchor on another widget.
         */
        public a_2(d anchor) {
            this.anchor = anchor;
            target = anchor.g();
            margin = anchor.b();
            strength = anchor.f();
            creator = anchor.a();
        }

        public void a(f widget) {
            d anchorTo = widget.a(anchor.h());
            anchorTo.a(target, margin, strength, creator);
        }

        /**
         * Rebinds to the anchor with the same h() key on the given widget. When none is found, the
         * record falls back to no target, zero margin, STRONG and creator 0.
         */
        public void b(f widget) {
            anchor = widget.a(anchor.h());
            if (anchor != null) {
                target = anchor.g();
                margin = anchor.b();
                strength = anchor.f();
                creator = anchor.a();
            } else {
                target = null;
                margin = 0;
                strength = d.b.STRONG;
                creator = 0;
            }

        }
    }
}
