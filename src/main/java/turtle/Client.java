/*
 * Represents a client's state as twenty-three native-backed values, reached through getter and
 * setter pairs: login and session data, device identity, addresses, connection settings, counters,
 * flags and a receive time. The Java object holds only its reference number. The public
 * constructor creates a new native object through __New, while the package-private one wraps a
 * number it is given. equals, hashCode and toString each read all twenty-three values on every
 * call, so their results follow every setter call, including changes to the running flag, the
 * counters and the last receive time.
 */
package turtle;

public final class Client implements go.Seq.Proxy {
    static {
        // Calling Turtle's static method makes the JVM initialise that class before any Client is
        // created or any native accessor runs.
        Turtle.touch();
    }

    /**
     * This fixed number is the only Java-side state; all twenty-three values are read and written
     * only through the native methods.
     */
    private final int refnum;

    /**
     * Wraps an existing native object by its number, with no __New call, and registers the number
     * with go.Seq.trackGoRef.
     */
    Client(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof Client)) {
            return false;
        }
        Client that = (Client) o;
        boolean eq = true;
        java.lang.String thisSID = this.getSID();
        java.lang.String thatSID = that.getSID();
        eq = eq && (thisSID == null ? thatSID == null : thisSID.equals(thatSID));
        java.lang.String thisUsername = this.getUsername();
        java.lang.String thatUsername = that.getUsername();
        eq = eq && (thisUsername == null ? thatUsername == null : thisUsername.equals(thatUsername));
        java.lang.String thisPassword = this.getPassword();
        java.lang.String thatPassword = that.getPassword();
        eq = eq && (thisPassword == null ? thatPassword == null : thisPassword.equals(thatPassword));
        java.lang.String thisDeviceSn = this.getDeviceSn();
        java.lang.String thatDeviceSn = that.getDeviceSn();
        eq = eq && (thisDeviceSn == null ? thatDeviceSn == null : thisDeviceSn.equals(thatDeviceSn));
        java.lang.String thisDeviceType = this.getDeviceType();
        java.lang.String thatDeviceType = that.getDeviceType();
        eq = eq && (thisDeviceType == null ? thatDeviceType == null : thisDeviceType.equals(thatDeviceType));
        java.lang.String thisUid = this.getUid();
        java.lang.String thatUid = that.getUid();
        eq = eq && (thisUid == null ? thatUid == null : thisUid.equals(thatUid));
        java.lang.String thisImei = this.getImei();
        java.lang.String thatImei = that.getImei();
        eq = eq && (thisImei == null ? thatImei == null : thisImei.equals(thatImei));
        // VipTime and SpeedLimit, like the other numeric values, compare as primitives here, with
        // no boxing as happens in hashCode.
        eq = eq && (this.getVipTime() == that.getVipTime());
        eq = eq && (this.getSpeedLimit() == that.getSpeedLimit());
        java.lang.String thisVersion = this.getVersion();
        java.lang.String thatVersion = that.getVersion();
        eq = eq && (thisVersion == null ? thatVersion == null : thisVersion.equals(thatVersion));
        java.lang.String thisOem = this.getOem();
        java.lang.String thatOem = that.getOem();
        eq = eq && (thisOem == null ? thatOem == null : thisOem.equals(thatOem));
        eq = eq && (this.getConnectMode() == that.getConnectMode());
        eq = eq && (this.getConnectState() == that.getConnectState());
        // NetFlag is a byte, so it compares by its signed value in the range -128 to 127.
        eq = eq && (this.getNetFlag() == that.getNetFlag());
        java.lang.String thisServerAddr = this.getServerAddr();
        java.lang.String thatServerAddr = that.getServerAddr();
        eq = eq && (thisServerAddr == null ? thatServerAddr == null : thisServerAddr.equals(thatServerAddr));
        java.lang.String thisDNSAddr = this.getDNSAddr();
        java.lang.String thatDNSAddr = that.getDNSAddr();
        eq = eq && (thisDNSAddr == null ? thatDNSAddr == null : thisDNSAddr.equals(thatDNSAddr));
        java.lang.String thisDNS = this.getDNS();
        java.lang.String thatDNS = that.getDNS();
        eq = eq && (thisDNS == null ? thatDNS == null : thisDNS.equals(thatDNS));
        eq = eq && (this.getKeepCount() == that.getKeepCount());
        eq = eq && (this.getKeepErrorTimes() == that.getKeepErrorTimes());
        eq = eq && (this.getRunning() == that.getRunning());
        eq = eq && (this.getClientType() == that.getClientType());
        eq = eq && (this.getLastReceiveTime() == that.getLastReceiveTime());
        eq = eq && (this.getLogOpen() == that.getLogOpen());
        return eq;
    }

    @Override
    public int hashCode() {
        // Boxes each value before hashing: longs to Long, NetFlag to Byte, and Running and LogOpen
        // to Boolean, which hash to 1231 for true and 1237 for false. Because the last receive
        // time, the state and the counters are all included, every update to them yields a new
        // hash, so a Client must not be changed while it sits in a hash-based collection.
        return java.util.Arrays.hashCode(new java.lang.Object[] { getSID(), getUsername(), getPassword(), getDeviceSn(), getDeviceType(), getUid(), getImei(), getVipTime(), getSpeedLimit(), getVersion(), getOem(), getConnectMode(), getConnectState(), getNetFlag(), getServerAddr(), getDNSAddr(), getDNS(), getKeepCount(), getKeepErrorTimes(), getRunning(), getClientType(), getLastReceiveTime(), getLogOpen() });
    }

    @Override
    public java.lang.String toString() {
        // Lists every value in declaration order as Client{SID:…,…,LogOpen:…,} with a trailing
        // comma; NetFlag prints as a number, for example NetFlag:1, and the booleans print as true
        // or false.
        StringBuilder b = new StringBuilder();
        b.append("Client").append("{");
        b.append("SID:").append(getSID()).append(",");
        b.append("Username:").append(getUsername()).append(",");
        b.append("Password:").append(getPassword()).append(",");
        b.append("DeviceSn:").append(getDeviceSn()).append(",");
        b.append("DeviceType:").append(getDeviceType()).append(",");
        b.append("Uid:").append(getUid()).append(",");
        b.append("Imei:").append(getImei()).append(",");
        b.append("VipTime:").append(getVipTime()).append(",");
        b.append("SpeedLimit:").append(getSpeedLimit()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Oem:").append(getOem()).append(",");
        b.append("ConnectMode:").append(getConnectMode()).append(",");
        b.append("ConnectState:").append(getConnectState()).append(",");
        b.append("NetFlag:").append(getNetFlag()).append(",");
        b.append("ServerAddr:").append(getServerAddr()).append(",");
        b.append("DNSAddr:").append(getDNSAddr()).append(",");
        b.append("DNS:").append(getDNS()).append(",");
        b.append("KeepCount:").append(getKeepCount()).append(",");
        b.append("KeepErrorTimes:").append(getKeepErrorTimes()).append(",");
        b.append("Running:").append(getRunning()).append(",");
        b.append("ClientType:").append(getClientType()).append(",");
        b.append("LastReceiveTime:").append(getLastReceiveTime()).append(",");
        b.append("LogOpen:").append(getLogOpen()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * This is the public way to get a fresh native Client. It asks __New for a new number, then
     * registers that number before the object is returned.
     */
    public Client() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    //  登录成功时服务器返回的会话ID
    public final native java.lang.String getSID();
    /**
     * Each setter writes straight to the native object, and a later read through any getter, or
     * through equals, hashCode or toString, sees the new value.
     */
    public final native void setSID(java.lang.String sid);

    // @param username 用户名
    public final native java.lang.String getUsername();
    public final native void setUsername(java.lang.String username);

    // @param password 登录密码
    public final native java.lang.String getPassword();
    public final native void setPassword(java.lang.String password);

    // @param deviceSn 设备名（句柄）
    public final native java.lang.String getDeviceSn();
    public final native void setDeviceSn(java.lang.String deviceSn);

    // @param deviceType 设备类型
    public final native java.lang.String getDeviceType();
    public final native void setDeviceType(java.lang.String deviceType);

    // @param uid 用户uid
    public final native java.lang.String getUid();
    public final native void setUid(java.lang.String uid);

    // @param imei 代表设备唯一指纹的imei
    public final native java.lang.String getImei();
    public final native void setImei(java.lang.String imei);

    // @param vipTime vip剩余时长
    public final native long getVipTime();
    public final native void setVipTime(long vipTime);

    // @param speedLimit 当前设备的限速
    public final native long getSpeedLimit();
    public final native void setSpeedLimit(long speedLimit);

    // @param version 版本号
    public final native java.lang.String getVersion();
    public final native void setVersion(java.lang.String version);

    public final native java.lang.String getOem();
    /**
     * Oem is an ordinary string value like Version: it takes part in equals, hashCode and
     * toString, and null is handled in the comparison.
     */
    public final native void setOem(java.lang.String oem);

    // @param connectMode 连接模式
    public final native long getConnectMode();
    public final native void setConnectMode(long connectMode);

    // @param connectState 连接状态
    public final native long getConnectState();
    public final native void setConnectState(long connectState);

    // @param netFlag 当前网络环境
    public final native byte getNetFlag();
    /**
     * The flag is a signed Java byte, so this signature accepts any value from -128 to 127.
     */
    public final native void setNetFlag(byte netFlag);

    // @param serverAddr 当前服务器地址
    public final native java.lang.String getServerAddr();
    public final native void setServerAddr(java.lang.String serverAddr);

    // @param dnsAddr 当前dns地址
    public final native java.lang.String getDNSAddr();
    public final native void setDNSAddr(java.lang.String dnsAddr);

    // @param dns 当前dns
    public final native java.lang.String getDNS();
    public final native void setDNS(java.lang.String dns);

    // @param keepCount 保活时间
    public final native long getKeepCount();
    /**
     * KeepCount is a plain long; this class enforces no unit or range on it, and it is compared
     * exactly in equals.
     */
    public final native void setKeepCount(long keepCount);

    // @param keepErrorTimes 用于心跳连续错误次数达到后退出
    public final native long getKeepErrorTimes();
    /**
     * No logic in this class counts this value up or resets it; it changes only when a caller
     * invokes this setter.
     */
    public final native void setKeepErrorTimes(long keepErrorTimes);

    // @param running 是否正在运行
    public final native boolean getRunning();
    /**
     * Running and LogOpen are both part of equality, so flipping either makes two otherwise equal
     * Clients unequal and changes the hash.
     */
    public final native void setRunning(boolean running);

    // @param clientType 客户端类型
    public final native long getClientType();
    public final native void setClientType(long clientType);

    // @param lastReceiveTime 上一次收到数据的时间
    public final native long getLastReceiveTime();
    /**
     * The time is a raw long whose unit this class does not fix; equals compares it exactly, so
     * two Clients that differ only in the last receive time are not equal.
     */
    public final native void setLastReceiveTime(long lastReceiveTime);

    // @param logOpen 日志是否输出
    public final native boolean getLogOpen();
    public final native void setLogOpen(boolean logOpen);

}
