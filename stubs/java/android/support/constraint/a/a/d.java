// Stand-in for the constraint solver's anchor: its type and its connection to another anchor.
package android.support.constraint.a.a;

public class d {
    public enum b { STRONG }

    public enum c { LEFT, TOP, RIGHT, BOTTOM }

    private final c type;
    private d target;
    private int margin;
    private b strength = b.STRONG;
    private int creator;

    public d(c type) {
        this.type = type;
    }

    public c h() {
        return type;
    }

    // Connects this anchor to target; a null target disconnects it.
    public void a(d target, int margin, b strength, int creator) {
        this.target = target;
        this.margin = target == null ? 0 : margin;
        this.strength = target == null ? b.STRONG : strength;
        this.creator = target == null ? 0 : creator;
    }

    public d g() {
        return target;
    }

    public int b() {
        return margin;
    }

    public b f() {
        return strength;
    }

    public int a() {
        return creator;
    }
}
