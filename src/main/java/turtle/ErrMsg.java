/*
 * Wraps a single native-backed error value behind getErr and setErr; equality, hashing and the
 * text form all depend on that Exception object.
 */
package turtle;

/**
 * ErrMsg 错误信息
 */
public final class ErrMsg implements go.Seq.Proxy {
    static {
        Turtle.touch();
    }

    private final int refnum;

    ErrMsg(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof ErrMsg)) {
            return false;
        }
        ErrMsg that = (ErrMsg) o;
        boolean eq = true;
        java.lang.Exception thisErr = this.getErr();
        java.lang.Exception thatErr = that.getErr();
        // A null error equals only another null. Otherwise the result is whatever the returned
        // Exception's equals decides, and java.lang.Exception itself inherits identity comparison
        // from Object unless a subclass overrides it.
        eq = eq && (thisErr == null ? thatErr == null : thisErr.equals(thatErr));
        return eq;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new java.lang.Object[] { getErr() });
    }

    @Override
    public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ErrMsg").append("{");
        // Appends the exception's toString, which by Throwable's rule is the class name followed
        // by ": " and the message when a message is set, or null when no error is stored.
        b.append("Err:").append(getErr()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public ErrMsg() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    //  错误信息
    public final native java.lang.Exception getErr();
    public final native void setErr(java.lang.Exception err);

}
