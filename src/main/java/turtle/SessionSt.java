/*
 * Describes a session with eight string values and two longs, all read and written through native
 * accessors on the object behind refnum. The strings are Sn, ServerIp, UserDNSFirst,
 * UserDNSSecond, UserIp, UserNetMask, UserNetWork and IfcName; the longs are UserBandwidth and
 * HeartbeatExitTimes. equals walks the ten values in declaration order and returns false at the
 * first mismatch, hashCode hashes the same ten in the same order, and toString prints them all.
 * Each call re-reads values from the native side, so two calls can disagree if a setter runs
 * between them.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class SessionSt implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native String getSn();
    public final native void setSn(final String sn);
    public final native String getServerIp();
    public final native void setServerIp(final String serverIp);
    public final native long getUserBandwidth();
    public final native void setUserBandwidth(final long userBandwidth);
    public final native String getUserDNSFirst();
    public final native void setUserDNSFirst(final String userDNSFirst);
    public final native String getUserDNSSecond();
    public final native void setUserDNSSecond(final String userDNSSecond);
    public final native String getUserIp();
    public final native void setUserIp(final String userIp);
    public final native String getUserNetMask();
    public final native void setUserNetMask(final String userNetMask);
    public final native String getUserNetWork();
    public final native void setUserNetWork(final String userNetWork);
    public final native String getIfcName();
    public final native void setIfcName(final String ifcName);
    public final native long getHeartbeatExitTimes();
    public final native void setHeartbeatExitTimes(final long heartbeatExitTimes);
    /**
     * The only state held in Java; the ten session values are reached through the native accessors
     * above.
     */
    private final int refnum;
    /**
     * Adopts an existing native object by its refnum and registers this proxy for it with Seq.
     */
    SessionSt(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    /**
     * Creates a new native object through __New and registers the proxy the same way.
     */
    public SessionSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof SessionSt)) {
            return false;
        }
        final SessionSt that = (SessionSt)o;
        String thissn = this.getSn();
        String thatsn = that.getSn();
        // Every string field uses this null-safe pattern: null equals only null, and otherwise
        // String.equals decides.
        if (thissn == null) { if (thatsn != null) { return false; } }
        else if (!thissn.equals(thatsn)) { return false; }
        String thisserverIp = this.getServerIp();
        String thatserverIp = that.getServerIp();
        if (thisserverIp == null) { if (thatserverIp != null) { return false; } }
        else if (!thisserverIp.equals(thatserverIp)) { return false; }
        // UserBandwidth is checked between the strings, in declaration order. The position affects
        // only which getters run before an early return, not the final result.
        if (this.getUserBandwidth() != that.getUserBandwidth()) { return false; }
        String thisuserDNSFirst = this.getUserDNSFirst();
        String thatuserDNSFirst = that.getUserDNSFirst();
        if (thisuserDNSFirst == null) { if (thatuserDNSFirst != null) { return false; } }
        else if (!thisuserDNSFirst.equals(thatuserDNSFirst)) { return false; }
        String thisuserDNSSecond = this.getUserDNSSecond();
        String thatuserDNSSecond = that.getUserDNSSecond();
        if (thisuserDNSSecond == null) { if (thatuserDNSSecond != null) { return false; } }
        else if (!thisuserDNSSecond.equals(thatuserDNSSecond)) { return false; }
        String thisuserIp = this.getUserIp();
        String thatuserIp = that.getUserIp();
        if (thisuserIp == null) { if (thatuserIp != null) { return false; } }
        else if (!thisuserIp.equals(thatuserIp)) { return false; }
        String thisuserNetMask = this.getUserNetMask();
        String thatuserNetMask = that.getUserNetMask();
        if (thisuserNetMask == null) { if (thatuserNetMask != null) { return false; } }
        else if (!thisuserNetMask.equals(thatuserNetMask)) { return false; }
        String thisuserNetWork = this.getUserNetWork();
        String thatuserNetWork = that.getUserNetWork();
        if (thisuserNetWork == null) { if (thatuserNetWork != null) { return false; } }
        else if (!thisuserNetWork.equals(thatuserNetWork)) { return false; }
        String thisifcName = this.getIfcName();
        String thatifcName = that.getIfcName();
        if (thisifcName == null) { if (thatifcName != null) { return false; } }
        else if (!thisifcName.equals(thatifcName)) { return false; }
        // HeartbeatExitTimes is compared last, so reaching return true means all ten values
        // matched.
        if (this.getHeartbeatExitTimes() != that.getHeartbeatExitTimes()) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // The element order fixes the hash, because each step computes 31 times the running result
        // plus the element hash. A Long contributes (int)(v ^ (v >>> 32)), and a null string
        // contributes 0.
        return Arrays.hashCode(new Object[] {this.getSn(), this.getServerIp(), Long.valueOf(this.getUserBandwidth()), this.getUserDNSFirst(), this.getUserDNSSecond(), this.getUserIp(), this.getUserNetMask(), this.getUserNetWork(), this.getIfcName(), Long.valueOf(this.getHeartbeatExitTimes())});
    }
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionSt").append("{");
        b.append("Sn:").append(this.getSn()).append(",");
        b.append("ServerIp:").append(this.getServerIp()).append(",");
        b.append("UserBandwidth:").append(this.getUserBandwidth()).append(",");
        b.append("UserDNSFirst:").append(this.getUserDNSFirst()).append(",");
        b.append("UserDNSSecond:").append(this.getUserDNSSecond()).append(",");
        b.append("UserIp:").append(this.getUserIp()).append(",");
        b.append("UserNetMask:").append(this.getUserNetMask()).append(",");
        b.append("UserNetWork:").append(this.getUserNetWork()).append(",");
        b.append("IfcName:").append(this.getIfcName()).append(",");
        b.append("HeartbeatExitTimes:").append(this.getHeartbeatExitTimes()).append(",");
        // A comma follows HeartbeatExitTimes too, so the text always ends with ,} and never with
        // the last value directly before the brace.
        return b.append("}").toString();
    }
}
