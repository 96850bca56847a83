/*
 * Carries an Sn string and four long counters (UserDownFlow, UserUpFlow, UserDownRate,
 * UserUpRate), reached through native getters and setters on the object named by refnum. equals,
 * hashCode and toString each read all five values through those getters, so their results follow
 * the current native state and nothing is cached in Java. Construction either adopts an existing
 * refnum or creates one with __New, and both paths register the proxy with Seq.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class HeartBeatSt implements Seq.Proxy {
    static { turtle.Turtle.touch(); } // for package initialization
    public final native String getSn();
    public final native void setSn(final String sn);
    public final native long getUserDownFlow();
    public final native void setUserDownFlow(final long userDownFlow);
    public final native long getUserUpFlow();
    public final native void setUserUpFlow(final long userUpFlow);
    public final native long getUserDownRate();
    public final native void setUserDownRate(final long userDownRate);
    public final native long getUserUpRate();
    public final native void setUserUpRate(final long userUpRate);
    /**
     * The only field kept in Java; the five values are reached through the native accessors above.
     */
    private final int refnum;
    HeartBeatSt(final int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    public HeartBeatSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();
    @Override public boolean equals(final Object o) {
        if (o == null || !(o instanceof HeartBeatSt)) {
            return false;
        }
        final HeartBeatSt that = (HeartBeatSt)o;
        String thissn = this.getSn();
        String thatsn = that.getSn();
        // Both-null counts as a match and one-null as a mismatch. The longs after it are compared
        // with !=, and the method returns false at the first difference.
        if (thissn == null) { if (thatsn != null) { return false; } }
        else if (!thissn.equals(thatsn)) { return false; }
        if (this.getUserDownFlow() != that.getUserDownFlow()) { return false; }
        if (this.getUserUpFlow() != that.getUserUpFlow()) { return false; }
        if (this.getUserDownRate() != that.getUserDownRate()) { return false; }
        if (this.getUserUpRate() != that.getUserUpRate()) { return false; }
        return true;
    }
    @Override public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects hash alike. A setter
        // call changes the hash, so an instance must not be modified while it sits in a hash set
        // or map.
        return Arrays.hashCode(new Object[] {this.getSn(), Long.valueOf(this.getUserDownFlow()), Long.valueOf(this.getUserUpFlow()), Long.valueOf(this.getUserDownRate()), Long.valueOf(this.getUserUpRate())});
    }
    /**
     * Raises the Seq reference count for refnum before returning it, so each call takes one more
     * reference on the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HeartBeatSt").append("{");
        b.append("Sn:").append(this.getSn()).append(",");
        b.append("UserDownFlow:").append(this.getUserDownFlow()).append(",");
        b.append("UserUpFlow:").append(this.getUserUpFlow()).append(",");
        b.append("UserDownRate:").append(this.getUserDownRate()).append(",");
        // The last value is also followed by a comma. With Sn a and all counters 0, the result is
        // HeartBeatSt{Sn:a,UserDownFlow:0,UserUpFlow:0,UserDownRate:0,UserUpRate:0,}.
        b.append("UserUpRate:").append(this.getUserUpRate()).append(",");
        return b.append("}").toString();
    }
}
