/*
 * Pairs an Exception with a long Code, both held behind native accessors on the object referenced
 * by refnum. equals, hashCode and toString each read both values through those getters.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TurErr implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native Exception getError();
    public final native void setError(final Exception error);
    public final native long getCode();
    public final native void setCode(final long code);
    private final int refnum;
    TurErr(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public TurErr() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof TurErr)) {
            return false;
        }
        final TurErr that = (TurErr)o;
        Exception thiserror = this.getError();
        Exception thaterror = that.getError();
        // Whether the Error values match is decided by the Exception's own equals. For an
        // Exception that does not override it, only the same instance matches.
        if (thiserror == null) { if (thaterror != null) { return false; } }
        else if (!thiserror.equals(thaterror)) { return false; }
        if (this.getCode() != that.getCode()) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // The Exception's hashCode feeds the array hash, which keeps it consistent with the equals
        // check above; a null Error contributes 0.
        return Arrays.hashCode(new Object[] {this.getError(), Long.valueOf(this.getCode())});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurErr").append("{");
        // Appending the Exception uses its toString, which gives the class name and, when present,
        // the message.
        b.append("Error:").append(this.getError()).append(",");
        b.append("Code:").append(this.getCode()).append(",");
        return b.append("}").toString();
    }
}
