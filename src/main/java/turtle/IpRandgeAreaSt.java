/*
 * Holds three long values, Num, FirstInt and LastInt, accessed only through native getters and
 * setters on the object behind refnum. equals compares the three in that order, hashCode boxes and
 * hashes the same three, and toString lists them, so all three methods agree on which state
 * matters.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class IpRandgeAreaSt implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native long getNum();
    public final native void setNum(final long num);
    public final native long getFirstInt();
    public final native void setFirstInt(final long firstInt);
    public final native long getLastInt();
    public final native void setLastInt(final long lastInt);
    private final int refnum;
    IpRandgeAreaSt(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public IpRandgeAreaSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof IpRandgeAreaSt)) {
            return false;
        }
        final IpRandgeAreaSt that = (IpRandgeAreaSt)o;
        if (this.getNum() != that.getNum()) { return false; }
        if (this.getFirstInt() != that.getFirstInt()) { return false; }
        if (this.getLastInt() != that.getLastInt()) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // Each Long hashes as (int)(v ^ (v >>> 32)). For example, Num 1, FirstInt 0 and LastInt 0
        // give ((31*1+1)*31+0)*31+0 = 30752.
        return Arrays.hashCode(new Object[] {Long.valueOf(this.getNum()), Long.valueOf(this.getFirstInt()), Long.valueOf(this.getLastInt())});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IpRandgeAreaSt").append("{");
        b.append("Num:").append(this.getNum()).append(",");
        b.append("FirstInt:").append(this.getFirstInt()).append(",");
        b.append("LastInt:").append(this.getLastInt()).append(",");
        // The output ends with a comma before the brace, as in
        // IpRandgeAreaSt{Num:1,FirstInt:0,LastInt:0,}.
        return b.append("}").toString();
    }
}
