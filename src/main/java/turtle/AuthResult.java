/*
 * Holds an authentication result as eleven values that live behind native getter and setter pairs,
 * while the Java object keeps only an int reference number. A new native object comes from the
 * public no-argument constructor through __New. The package-private constructor instead wraps a
 * number it is handed. Both register the number with go.Seq.trackGoRef. equals, hashCode and
 * toString read every value fresh through the getters on each call, so they reflect the latest
 * setter calls rather than any snapshot taken earlier.
 */
package turtle;

/**
 * AuthResult 验证认证结果返回
 */
public final class AuthResult implements go.Seq.Proxy {
    static {
        // Calling a static method on Turtle makes the JVM initialise that class before any
        // AuthResult is built or any of its native methods runs.
        Turtle.touch();
    }

    /**
     * This is the only state kept on the Java side; it identifies the native object, never changes
     * after construction, and is the number incRefnum returns.
     */
    private final int refnum;

    /**
     * Wraps a native object that already exists, identified by the number it is given, instead of
     * creating one; tracking ties that number to this wrapper.
     */
    AuthResult(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof AuthResult)) {
            return false;
        }
        AuthResult that = (AuthResult) o;
        boolean eq = true;
        eq = eq && (this.getCode() == that.getCode());
        java.lang.String thisMsg = this.getMsg();
        java.lang.String thatMsg = that.getMsg();
        eq = eq && (thisMsg == null ? thatMsg == null : thisMsg.equals(thatMsg));
        java.lang.String thisSn = this.getSn();
        java.lang.String thatSn = that.getSn();
        eq = eq && (thisSn == null ? thatSn == null : thisSn.equals(thatSn));
        java.lang.String thisServerIp = this.getServerIp();
        java.lang.String thatServerIp = that.getServerIp();
        eq = eq && (thisServerIp == null ? thatServerIp == null : thisServerIp.equals(thatServerIp));
        eq = eq && (this.getUserBandwidth() == that.getUserBandwidth());
        java.lang.String thisUserDNSSecond = this.getUserDNSSecond();
        java.lang.String thatUserDNSSecond = that.getUserDNSSecond();
        eq = eq && (thisUserDNSSecond == null ? thatUserDNSSecond == null : thisUserDNSSecond.equals(thatUserDNSSecond));
        java.lang.String thisUserIp = this.getUserIp();
        java.lang.String thatUserIp = that.getUserIp();
        eq = eq && (thisUserIp == null ? thatUserIp == null : thisUserIp.equals(thatUserIp));
        java.lang.String thisUserNetMask = this.getUserNetMask();
        java.lang.String thatUserNetMask = that.getUserNetMask();
        eq = eq && (thisUserNetMask == null ? thatUserNetMask == null : thisUserNetMask.equals(thatUserNetMask));
        java.lang.String thisUserNetWork = this.getUserNetWork();
        java.lang.String thatUserNetWork = that.getUserNetWork();
        eq = eq && (thisUserNetWork == null ? thatUserNetWork == null : thisUserNetWork.equals(thatUserNetWork));
        java.lang.String thisIfcName = this.getIfcName();
        java.lang.String thatIfcName = that.getIfcName();
        eq = eq && (thisIfcName == null ? thatIfcName == null : thisIfcName.equals(thatIfcName));
        eq = eq && (this.getHeartbeatExitTimes() == that.getHeartbeatExitTimes());
        return eq;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven values that equals compares, in the same order, so equal results
        // hash alike; longs are boxed to Long and null strings add 0. Any setter call changes the
        // hash, so an instance must not be modified while it is a key in a hash-based map or set.
        return java.util.Arrays.hashCode(new java.lang.Object[] { getCode(), getMsg(), getSn(), getServerIp(), getUserBandwidth(), getUserDNSSecond(), getUserIp(), getUserNetMask(), getUserNetWork(), getIfcName(), getHeartbeatExitTimes() });
    }

    @Override
    public java.lang.String toString() {
        // Prints AuthResult{Code:…,Msg:…,…,HeartbeatExitTimes:…,} with a trailing comma before the
        // closing brace. A null string prints as null, so code 0 with a null message begins
        // AuthResult{Code:0,Msg:null,.
        StringBuilder b = new StringBuilder();
        b.append("AuthResult").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        b.append("Sn:").append(getSn()).append(",");
        b.append("ServerIp:").append(getServerIp()).append(",");
        b.append("UserBandwidth:").append(getUserBandwidth()).append(",");
        b.append("UserDNSSecond:").append(getUserDNSSecond()).append(",");
        b.append("UserIp:").append(getUserIp()).append(",");
        b.append("UserNetMask:").append(getUserNetMask()).append(",");
        b.append("UserNetWork:").append(getUserNetWork()).append(",");
        b.append("IfcName:").append(getIfcName()).append(",");
        b.append("HeartbeatExitTimes:").append(getHeartbeatExitTimes()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * This is the only constructor visible outside the package, and the only one here that makes a
     * new native object instead of wrapping an existing number.
     */
    public AuthResult() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    // @param code 验证是否成功的结果
    public final native long getCode();
    /**
     * Each setter writes straight through the native method and nothing is cached on the Java
     * side, so the next getter, equals, hashCode or toString call sees the new value.
     */
    public final native void setCode(long code);

    // @param msg 验证失败时返回的错误信息
    public final native java.lang.String getMsg();
    public final native void setMsg(java.lang.String msg);

    // @param sn 设备mac地址
    public final native java.lang.String getSn();
    public final native void setSn(java.lang.String sn);

    // @param serverIp 当前服务器节点ip
    public final native java.lang.String getServerIp();
    public final native void setServerIp(java.lang.String serverIp);

    // @param userBandwidth 客户端网络带宽
    public final native long getUserBandwidth();
    public final native void setUserBandwidth(long userBandwidth);

    // @param userDNSSecond 客户端网络DNS2
    public final native java.lang.String getUserDNSSecond();
    public final native void setUserDNSSecond(java.lang.String userDNSSecond);

    // @param userIp 客户端网络ip
    public final native java.lang.String getUserIp();
    public final native void setUserIp(java.lang.String userIp);

    // @param userNetMask 客户端网络掩码
    public final native java.lang.String getUserNetMask();
    public final native void setUserNetMask(java.lang.String userNetMask);

    // @param userNetWork 客户端网关或者DNS1出口
    public final native java.lang.String getUserNetWork();
    public final native void setUserNetWork(java.lang.String userNetWork);

    // @param ifcName 网络接口名
    public final native java.lang.String getIfcName();
    public final native void setIfcName(java.lang.String ifcName);

    // @param heartbeatExitTimes 心跳连续错误次数达到后退出
    public final native long getHeartbeatExitTimes();
    public final native void setHeartbeatExitTimes(long heartbeatExitTimes);

}
