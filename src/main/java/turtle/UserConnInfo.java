/*
 * Mirrors a Go-side connection record for one user: the credentials, inbound and outbound address
 * and port strings, traffic counters and connect time. Every field lives on the native side,
 * reached through the refnum handle and the native getter and setter pairs. toString, equals and
 * hashCode hold no Java copy of the fields and call those getters each time, so results track the
 * current native values. Instances come either from the public constructor, which allocates a
 * fresh native object, or from the package constructor, which wraps a refnum that already exists.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class UserConnInfo implements Seq.Proxy {
    static { Turtle.touch(); }
    
    /**
     * Handle to the native object; every native accessor acts on the object this number
     * identifies.
     */
    private final int refnum;
    
    /**
     * Bumps the Go-side reference count for this handle and hands back the same refnum.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing native object by its refnum and registers this proxy with Seq so the
     * handle is tracked for the proxy's lifetime.
     */
    UserConnInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * __New creates the native object first, and only then is the returned refnum registered with
     * Seq.
     */
    public UserConnInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    // Common convenience methods for Java standard library wrappers.
    
    @Override
    public String toString() {
        // Every pair, including the last, ends with a comma, so output looks like
        // "UserConnInfo{Password:x,...,Username:bob,}".
        StringBuilder b = new StringBuilder();
        b.append("UserConnInfo").append("{");
        b.append("Password:").append(getPassword()).append(",");
        b.append("UserAllFlowDown:").append(getUserAllFlowDown()).append(",");
        b.append("UserAllFlowUp:").append(getUserAllFlowUp()).append(",");
        b.append("UserConnTime:").append(getUserConnTime()).append(",");
        b.append("UserInIp:").append(getUserInIp()).append(",");
        b.append("UserInPort:").append(getUserInPort()).append(",");
        b.append("UserOutIp:").append(getUserOutIp()).append(",");
        b.append("UserOutPort:").append(getUserOutPort()).append(",");
        b.append("Username:").append(getUsername()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public boolean equals(Object o) {
        // Any UserConnInfo is accepted, including one backed by a different refnum, since equality
        // depends only on the field values read below.
        if (o == null || !(o instanceof UserConnInfo)) {
            return false;
        }
        UserConnInfo that = (UserConnInfo)o;
        
                // Each string field is compared null-safely: two nulls match, while one null
                // against a non-null is unequal.
                String thisPassword = getPassword();
                String thatPassword = that.getPassword();
                if (thisPassword == null) {
                    if (thatPassword != null) {
                        return false;
                    }
                } else if (!thisPassword.equals(thatPassword)) {
                    return false;
                }
                // The long counters and connect time are compared by value with !=.
                if (getUserAllFlowDown() != that.getUserAllFlowDown()) {
                    return false;
                }
                if (getUserAllFlowUp() != that.getUserAllFlowUp()) {
                    return false;
                }
                if (getUserConnTime() != that.getUserConnTime()) {
                    return false;
                }
                String thisUserInIp = getUserInIp();
                String thatUserInIp = that.getUserInIp();
                if (thisUserInIp == null) {
                    if (thatUserInIp != null) {
                        return false;
                    }
                } else if (!thisUserInIp.equals(thatUserInIp)) {
                    return false;
                }
                String thisUserInPort = getUserInPort();
                String thatUserInPort = that.getUserInPort();
                if (thisUserInPort == null) {
                    if (thatUserInPort != null) {
                        return false;
                    }
                } else if (!thisUserInPort.equals(thatUserInPort)) {
                    return false;
                }
                String thisUserOutIp = getUserOutIp();
                String thatUserOutIp = that.getUserOutIp();
                if (thisUserOutIp == null) {
                    if (thatUserOutIp != null) {
                        return false;
                    }
                } else if (!thisUserOutIp.equals(thatUserOutIp)) {
                    return false;
                }
                String thisUserOutPort = getUserOutPort();
                String thatUserOutPort = that.getUserOutPort();
                if (thisUserOutPort == null) {
                    if (thatUserOutPort != null) {
                        return false;
                    }
                } else if (!thisUserOutPort.equals(thatUserOutPort)) {
                    return false;
                }
                String thisUsername = getUsername();
                String thatUsername = that.getUsername();
                if (thisUsername == null) {
                    if (thatUsername != null) {
                        return false;
                    }
                } else if (!thisUsername.equals(thatUsername)) {
                    return false;
                }
                return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, with the longs boxed, so equal objects
        // give equal hashes.
        return Arrays.hashCode(new Object[] {
            getPassword(),
            getUserAllFlowDown(),
            getUserAllFlowUp(),
            getUserConnTime(),
            getUserInIp(),
            getUserInPort(),
            getUserOutIp(),
            getUserOutPort(),
            getUsername()
        });
    }
        public final native String getPassword();
        public final native void setPassword(String v);
    
        public final native long getUserAllFlowDown();
        public final native void setUserAllFlowDown(long v);
    
        public final native long getUserAllFlowUp();
        public final native void setUserAllFlowUp(long v);
    
        public final native long getUserConnTime();
        public final native void setUserConnTime(long v);
    
        public final native String getUserInIp();
        public final native void setUserInIp(String v);
    
        public final native String getUserInPort();
        public final native void setUserInPort(String v);
    
        public final native String getUserOutIp();
        public final native void setUserOutIp(String v);
    
        public final native String getUserOutPort();
        public final native void setUserOutPort(String v);
    
        public final native String getUsername();
        public final native void setUsername(String v);
    
}
