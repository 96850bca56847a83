/*
 * Carries a session identifier and a forward port for a connection request, both stored on the
 * native side behind getter and setter pairs; the class adds value equality, hashing and a text
 * form over just those two values.
 */
package turtle;

public final class CliReqConn implements go.Seq.Proxy {
    static {
        Turtle.touch();
    }

    private final int refnum;

    CliReqConn(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof CliReqConn)) {
            return false;
        }
        CliReqConn that = (CliReqConn) o;
        boolean eq = true;
        java.lang.String thisSession = this.getSession();
        java.lang.String thatSession = that.getSession();
        // A null session matches only another null session; the port, a long, must match exactly.
        eq = eq && (thisSession == null ? thatSession == null : thisSession.equals(thatSession));
        eq = eq && (this.getForwardPort() == that.getForwardPort());
        return eq;
    }

    @Override
    public int hashCode() {
        // Worked example: session "a" and port 8080 hash to 31*(31*1+97)+8080 = 12048, since
        // "a".hashCode() is 97 and Long.hashCode(8080) is 8080.
        return java.util.Arrays.hashCode(new java.lang.Object[] { getSession(), getForwardPort() });
    }

    @Override
    public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CliReqConn").append("{");
        b.append("Session:").append(getSession()).append(",");
        b.append("ForwardPort:").append(getForwardPort()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public CliReqConn() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    // @param session 会话id
    public final native java.lang.String getSession();
    public final native void setSession(java.lang.String session);

    // @param forwardPort 转发端口
    public final native long getForwardPort();
    /**
     * This class applies no range check to the port: any long, including values outside 0 to
     * 65535, goes straight to the native setter.
     */
    public final native void setForwardPort(long forwardPort);

}
