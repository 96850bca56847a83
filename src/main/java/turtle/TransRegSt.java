/*
 * Holds Sn and UserIp strings plus a long TransPort, all reached through native getters and
 * setters on the object behind refnum. equals checks Sn, then UserIp, then TransPort and stops at
 * the first difference. hashCode hashes the same three values in that order, so objects equal by
 * equals share a hash as long as no setter runs in between.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TransRegSt implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native String getSn();
    public final native void setSn(final String sn);
    public final native String getUserIp();
    public final native void setUserIp(final String userIp);
    public final native long getTransPort();
    public final native void setTransPort(final long transPort);
    private final int refnum;
    TransRegSt(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public TransRegSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof TransRegSt)) {
            return false;
        }
        final TransRegSt that = (TransRegSt)o;
        String thissn = this.getSn();
        String thatsn = that.getSn();
        // null matches only null; a non-null Sn is compared with String.equals.
        if (thissn == null) { if (thatsn != null) { return false; } }
        else if (!thissn.equals(thatsn)) { return false; }
        String thisuserIp = this.getUserIp();
        String thatuserIp = that.getUserIp();
        if (thisuserIp == null) { if (thatuserIp != null) { return false; } }
        else if (!thisuserIp.equals(thatuserIp)) { return false; }
        // TransPort is compared as a primitive long with !=, so no boxing happens in equals.
        if (this.getTransPort() != that.getTransPort()) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // Example: with Sn and UserIp null and TransPort 80, the hash is ((31*1+0)*31+0)*31+80 =
        // 29871.
        return Arrays.hashCode(new Object[] {this.getSn(), this.getUserIp(), Long.valueOf(this.getTransPort())});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TransRegSt").append("{");
        b.append("Sn:").append(this.getSn()).append(",");
        b.append("UserIp:").append(this.getUserIp()).append(",");
        // The output looks like TransRegSt{Sn:a,UserIp:b,TransPort:80,}, with a comma before the
        // closing brace.
        b.append("TransPort:").append(this.getTransPort()).append(",");
        return b.append("}").toString();
    }
}
