package android.support.constraint.a.a;

import java.util.ArrayList;

public class p {
    private ArrayList<a_2> e = new ArrayList<>();
    private int a;
    private int b_3;
    private int c;
    private int d_3;

    public p(f widget) {
        a = widget.w();
        b_3 = widget.x();
        c = widget.t();
        d_3 = widget.i();
        ArrayList<d> list = widget.b();
        int size = list.size();
        int i;
        for (i = 0; i < size; ++i) {
            d anchor = list.get(i);
            e.add(new a_2(anchor));
        }

    }

    public void a(f widget) {
        widget.n(a);
        widget.o(b_3);
        widget.k(c);
        widget.c(d_3);
        int size = e.size();
        int i;
        for (i = 0; i < size; ++i) {
            e.get(i).a(widget);
        }

    }

    public void b(f widget) {
        a = widget.w();
        b_3 = widget.x();
        c = widget.t();
        d_3 = widget.i();
        int size = e.size();
        int i;
        for (i = 0; i < size; ++i) {
            e.get(i).b(widget);
        }

    }

    static class a_2 {
        private d a;
        private d b_3;
        private int c;
        private d.b d_3;
        private int e;

        public a_2(d anchor) {
            this.a = anchor;
            b_3 = anchor.g();
            c = anchor.b();
            d_3 = anchor.f();
            e = anchor.a();
        }

        public void a(f widget) {
            d anchorTo = widget.a(a.h());
            anchorTo.a(b_3, c, d_3, e);
        }

        public void b(f widget) {
            a = widget.a(a.h());
            if (a != null) {
                b_3 = a.g();
                c = a.b();
                d_3 = a.f();
                e = a.a();
            } else {
                b_3 = null;
                c = 0;
                d_3 = d.b.STRONG;
                e = 0;
            }

        }
    }
}
