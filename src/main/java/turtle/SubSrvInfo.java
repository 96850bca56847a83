/*
 * Holds a long BandwidthDuration and a ConnToken byte array behind native accessors on the object
 * referenced by refnum. equals compares the long first and then the token bytes by content.
 * hashCode uses deepHashCode, so the token also hashes by content and equal objects get equal
 * hashes.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class SubSrvInfo implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native long getBandwidthDuration();
    public final native void setBandwidthDuration(final long bandwidthDuration);
    public final native byte[] getConnToken();
    public final native void setConnToken(final byte[] connToken);
    private final int refnum;
    SubSrvInfo(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public SubSrvInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof SubSrvInfo)) {
            return false;
        }
        final SubSrvInfo that = (SubSrvInfo)o;
        if (this.getBandwidthDuration() != that.getBandwidthDuration()) { return false; }
        byte[] thisconnToken = this.getConnToken();
        byte[] thatconnToken = that.getConnToken();
        if (thisconnToken == null) { if (thatconnToken != null) { return false; } }
        else if (!Arrays.equals(thisconnToken, thatconnToken)) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // For BandwidthDuration 0 and a null token this gives 31*(31*1+0)+0 = 961, since a null
        // element contributes 0.
        return Arrays.deepHashCode(new Object[] {Long.valueOf(this.getBandwidthDuration()), this.getConnToken()});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SubSrvInfo").append("{");
        b.append("BandwidthDuration:").append(this.getBandwidthDuration()).append(",");
        // The token is appended as an array object, so the text shows its identity hash rather
        // than its bytes.
        b.append("ConnToken:").append(this.getConnToken()).append(",");
        return b.append("}").toString();
    }
}
