/*
 * Wraps a native object, referenced by refnum, whose single UnPak value is read and written only
 * through the native accessors. Equality, hashing and the text form are all derived from that
 * value. The static block calls Turtle.touch before any instance is made, and both constructors
 * register the proxy with Seq under its refnum.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class HandleCom implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native TurtleProtocolConn getUnPak();
    public final native void setUnPak(final TurtleProtocolConn unPak);
    /**
     * Handle to the native object. The package-private constructor adopts an existing handle; the
     * public one gets a fresh handle from __New.
     */
    private final int refnum;
    HandleCom(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public HandleCom() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof HandleCom)) {
            return false;
        }
        final HandleCom that = (HandleCom)o;
        TurtleProtocolConn thisunPak = this.getUnPak();
        TurtleProtocolConn thatunPak = that.getUnPak();
        // Two null UnPak values count as equal, and one null counts as a mismatch. Otherwise the
        // result comes from TurtleProtocolConn.equals.
        if (thisunPak == null) { if (thatunPak != null) { return false; } }
        else if (!thisunPak.equals(thatunPak)) { return false; }
        return true;
    }
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {this.getUnPak()});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HandleCom").append("{");
        b.append("UnPak:").append(this.getUnPak()).append(",");
        return b.append("}").toString();
    }
}
