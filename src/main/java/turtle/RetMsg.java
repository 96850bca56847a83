/*
 * Holds a long Code, a Msg string and a Ret byte array behind native accessors on the object named
 * by refnum. equals compares all three and checks the byte array by content. hashCode uses
 * deepHashCode, so the array also hashes by content and the two methods stay consistent.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class RetMsg implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native long getCode();
    public final native void setCode(final long code);
    public final native String getMsg();
    public final native void setMsg(final String msg);
    public final native byte[] getRet();
    public final native void setRet(final byte[] ret);
    private final int refnum;
    RetMsg(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public RetMsg() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof RetMsg)) {
            return false;
        }
        final RetMsg that = (RetMsg)o;
        if (this.getCode() != that.getCode()) { return false; }
        String thismsg = this.getMsg();
        String thatmsg = that.getMsg();
        if (thismsg == null) { if (thatmsg != null) { return false; } }
        else if (!thismsg.equals(thatmsg)) { return false; }
        byte[] thisret = this.getRet();
        byte[] thatret = that.getRet();
        // Arrays.equals compares the length and then each byte, so two separately fetched arrays
        // with the same bytes match. Two nulls also match.
        if (thisret == null) { if (thatret != null) { return false; } }
        else if (!Arrays.equals(thisret, thatret)) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // deepHashCode hashes the byte array by its contents rather than its identity, which keeps
        // equal RetMsg objects on equal hashes.
        return Arrays.deepHashCode(new Object[] {Long.valueOf(this.getCode()), this.getMsg(), this.getRet()});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RetMsg").append("{");
        b.append("Code:").append(this.getCode()).append(",");
        b.append("Msg:").append(this.getMsg()).append(",");
        // Appending a byte array prints its type marker [B followed by @ and an identity hash, not
        // the bytes.
        b.append("Ret:").append(this.getRet()).append(",");
        return b.append("}").toString();
    }
}
