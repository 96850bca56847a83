/*
 * Carries a user's authentication details in a native object with nine string fields and two long
 * fields. Each field is read and written through native getters and setters keyed by the reference
 * number. The static block runs Turtle.touch before any use, and both constructors register their
 * number with Seq. toString, hashCode and equals derive everything from those getters and visit
 * the fields in the same order.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class UserAuthSt implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Used when a reference number already exists. The public constructor below allocates one
     * through __New instead.
     */
    UserAuthSt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Allocates a new native record through __New and registers its number before any accessor can
     * run.
     */
    public UserAuthSt() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    public final native String getUid();
    
    public final native void setUid(String v);
    
    public final native String getUser();
    
    public final native void setUser(String v);
    
    public final native String getPassword();
    
    public final native void setPassword(String v);
    
    public final native String getDevice();
    
    public final native void setDevice(String v);
    
    public final native String getDeviceSn();
    
    public final native void setDeviceSn(String v);
    
    public final native String getImei();
    
    public final native void setImei(String v);
    
    public final native String getUserIP();
    
    public final native void setUserIP(String v);
    
    /**
     * Unlike the string fields, VipTime and SpeedLimit are longs and can't be null. equals
     * therefore compares them directly with != instead of the null-aware rule used for strings.
     */
    public final native long getVipTime();
    
    public final native void setVipTime(long v);
    
    public final native long getSpeedLimit();
    
    public final native void setSpeedLimit(long v);
    
    public final native String getVersion();
    
    public final native void setVersion(String v);
    
    public final native String getOem();
    
    public final native void setOem(String v);
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UserAuthSt").append("{");
        b.append("Uid:").append(getUid()).append(",");
        b.append("User:").append(getUser()).append(",");
        b.append("Password:").append(getPassword()).append(",");
        b.append("Device:").append(getDevice()).append(",");
        b.append("DeviceSn:").append(getDeviceSn()).append(",");
        b.append("Imei:").append(getImei()).append(",");
        b.append("UserIP:").append(getUserIP()).append(",");
        b.append("VipTime:").append(getVipTime()).append(",");
        b.append("SpeedLimit:").append(getSpeedLimit()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Oem:").append(getOem()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Plain Arrays.hashCode is enough here because String and the boxed Long values hash by
     * content. A null string contributes 0, so records with equal fields, nulls included, hash
     * alike.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {getUid(), getUser(), getPassword(), getDevice(), getDeviceSn(), getImei(), getUserIP(), getVipTime(), getSpeedLimit(), getVersion(), getOem()});
    }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UserAuthSt)) {
            return false;
        }
        // Each string field is compared with a null-aware rule: null matches only null, and
        // otherwise String.equals decides. The first mismatch returns false, so later fields are
        // never read.
        UserAuthSt that = (UserAuthSt)o;
        
        String _Uid = getUid();
        String that_Uid = that.getUid();
        // For example, a Uid of null against "u1" returns false, while "u1" against "u1" moves on
        // to User.
        if (_Uid == null) {
            if (that_Uid != null) return false;
        } else if (!_Uid.equals(that_Uid)) {
            return false;
        }
        
        String _User = getUser();
        String that_User = that.getUser();
        if (_User == null) {
            if (that_User != null) return false;
        } else if (!_User.equals(that_User)) {
            return false;
        }
        
        String _Password = getPassword();
        String that_Password = that.getPassword();
        if (_Password == null) {
            if (that_Password != null) return false;
        } else if (!_Password.equals(that_Password)) {
            return false;
        }
        
        String _Device = getDevice();
        String that_Device = that.getDevice();
        if (_Device == null) {
            if (that_Device != null) return false;
        } else if (!_Device.equals(that_Device)) {
            return false;
        }
        
        String _DeviceSn = getDeviceSn();
        String that_DeviceSn = that.getDeviceSn();
        if (_DeviceSn == null) {
            if (that_DeviceSn != null) return false;
        } else if (!_DeviceSn.equals(that_DeviceSn)) {
            return false;
        }
        
        String _Imei = getImei();
        String that_Imei = that.getImei();
        if (_Imei == null) {
            if (that_Imei != null) return false;
        } else if (!_Imei.equals(that_Imei)) {
            return false;
        }
        
        String _UserIP = getUserIP();
        String that_UserIP = that.getUserIP();
        if (_UserIP == null) {
            if (that_UserIP != null) return false;
        } else if (!_UserIP.equals(that_UserIP)) {
            return false;
        }
        
        // Two records that differ only in VipTime, say 100 against 200, fail here before Version
        // or Oem are fetched.
        if (getVipTime() != that.getVipTime()) {
            return false;
        }
        
        if (getSpeedLimit() != that.getSpeedLimit()) {
            return false;
        }
        
        String _Version = getVersion();
        String that_Version = that.getVersion();
        if (_Version == null) {
            if (that_Version != null) return false;
        } else if (!_Version.equals(that_Version)) {
            return false;
        }
        
        // Oem is compared last, so reaching the final return means all eleven fields matched.
        String _Oem = getOem();
        String that_Oem = that.getOem();
        if (_Oem == null) {
            if (that_Oem != null) return false;
        } else if (!_Oem.equals(that_Oem)) {
            return false;
        }
        
        return true;
    }
    
    
}
