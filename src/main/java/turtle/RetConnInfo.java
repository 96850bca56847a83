/*
 * Holds only a refnum handle and has no accessors. So equals returns true for any two RetConnInfo
 * instances, and hashCode is the constant 1 that comes from hashing an empty array. toString
 * always yields RetConnInfo{}. Each constructor registers the proxy with Seq under its refnum.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class RetConnInfo implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    private final int refnum;
    RetConnInfo(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public RetConnInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof RetConnInfo)) {
            return false;
        }
        final RetConnInfo that = (RetConnInfo)o;
        return true;
    }
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    /**
     * Raises the Seq reference count for refnum before handing the handle out.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RetConnInfo").append("{");
        return b.append("}").toString();
    }
}
