// Stand-in for the constraint solver's widget: position, size, offset, draw position,
// parent and one anchor of each type.
package android.support.constraint.a.a;

import java.util.ArrayList;

public class f {
    private int x;
    private int y;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private int drawX;
    private int drawY;
    private f parent;
    private final ArrayList<d> anchors = new ArrayList<>();

    public f() {
        for (d.c type : d.c.values()) {
            anchors.add(new d(type));
        }
    }

    public int w() { return x; }

    public void n(int x) { this.x = x; }

    public int x() { return y; }

    public void o(int y) { this.y = y; }

    public int t() { return width; }

    public void k(int width) { this.width = width; }

    public int i() { return height; }

    public void c(int height) { this.height = height; }

    public ArrayList<d> b() { return anchors; }

    public d a(d.c type) {
        for (d anchor : anchors) {
            if (anchor.h() == type) {
                return anchor;
            }
        }
        return null;
    }

    public f l() { return parent; }

    public void a(f parent) { this.parent = parent; }

    public void b(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void F() {
        drawX = x;
        drawY = y;
    }

    public int g() { return drawX + offsetX; }

    public int h() { return drawY + offsetY; }

    public int p() { return x + offsetX; }

    public int q() { return y + offsetY; }

    public void B() {
        x = y = width = height = offsetX = offsetY = drawX = drawY = 0;
        parent = null;
        for (d anchor : anchors) {
            anchor.a(null, 0, d.b.STRONG, 0);
        }
    }

    public void a(android.support.constraint.a.c system) {
        system.widgets.add(this);
    }
}
