/*
 * Holds a confirmation package of sixteen native-backed values: two times, an interface name,
 * device and socket identifiers, network addresses as text, one address as a byte array, and
 * bandwidth, flow and rate figures. As in the other classes here, the Java object keeps only its
 * reference number, and every value is read through a native getter on each equals, hashCode or
 * toString call. The byte array is the one value handled specially: equals compares it by content,
 * and hashCode therefore uses Arrays.deepHashCode so that equal packs still hash alike.
 */
package turtle;

public final class ConfirmPack implements go.Seq.Proxy {
    static {
        // The static call makes the JVM initialise Turtle before this class's natives are used.
        Turtle.touch();
    }

    /**
     * This fixed number is the only Java-side state; each of the sixteen values is reached through
     * the native accessors.
     */
    private final int refnum;

    ConfirmPack(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof ConfirmPack)) {
            return false;
        }
        ConfirmPack that = (ConfirmPack) o;
        boolean eq = true;
        // LastTime and ExpireTime compare as raw longs; this class checks no ordering between the
        // two.
        eq = eq && (this.getLastTime() == that.getLastTime());
        eq = eq && (this.getExpireTime() == that.getExpireTime());
        java.lang.String thisIfcName = this.getIfcName();
        java.lang.String thatIfcName = that.getIfcName();
        eq = eq && (thisIfcName == null ? thatIfcName == null : thisIfcName.equals(thatIfcName));
        java.lang.String thisSn = this.getSn();
        java.lang.String thatSn = that.getSn();
        eq = eq && (thisSn == null ? thatSn == null : thisSn.equals(thatSn));
        java.lang.String thisSocketToken = this.getSocketToken();
        java.lang.String thatSocketToken = that.getSocketToken();
        eq = eq && (thisSocketToken == null ? thatSocketToken == null : thisSocketToken.equals(thatSocketToken));
        eq = eq && (this.getUserBandwidth() == that.getUserBandwidth());
        java.lang.String thisUserDnsFirst = this.getUserDnsFirst();
        java.lang.String thatUserDnsFirst = that.getUserDnsFirst();
        eq = eq && (thisUserDnsFirst == null ? thatUserDnsFirst == null : thisUserDnsFirst.equals(thatUserDnsFirst));
        java.lang.String thisUserDnsSecond = this.getUserDnsSecond();
        java.lang.String thatUserDnsSecond = that.getUserDnsSecond();
        eq = eq && (thisUserDnsSecond == null ? thatUserDnsSecond == null : thisUserDnsSecond.equals(thatUserDnsSecond));
        java.lang.String thisUserIp = this.getUserIp();
        java.lang.String thatUserIp = that.getUserIp();
        eq = eq && (thisUserIp == null ? thatUserIp == null : thisUserIp.equals(thatUserIp));
        // A null array equals only another null. Two non-null arrays must match in length and in
        // every byte, so {10,0,0,1} equals a separately read {10,0,0,1}.
        byte[] thisUserIpByte = this.getUserIpByte();
        byte[] thatUserIpByte = that.getUserIpByte();
        // compare array contents; each native call returns a fresh array
        eq = eq && (thisUserIpByte == null ? thatUserIpByte == null : java.util.Arrays.equals(thisUserIpByte, thatUserIpByte));
        java.lang.String thisUserNetMask = this.getUserNetMask();
        java.lang.String thatUserNetMask = that.getUserNetMask();
        eq = eq && (thisUserNetMask == null ? thatUserNetMask == null : thisUserNetMask.equals(thatUserNetMask));
        java.lang.String thisUserNetWork = this.getUserNetWork();
        java.lang.String thatUserNetWork = that.getUserNetWork();
        eq = eq && (thisUserNetWork == null ? thatUserNetWork == null : thisUserNetWork.equals(thatUserNetWork));
        eq = eq && (this.getUserDownFlow() == that.getUserDownFlow());
        eq = eq && (this.getUserUpFlow() == that.getUserUpFlow());
        eq = eq && (this.getUserDownRate() == that.getUserDownRate());
        eq = eq && (this.getUserUpRate() == that.getUserUpRate());
        return eq;
    }

    @Override
    public int hashCode() {
        // deepHashCode, unlike Arrays.hashCode, hashes the nested byte array by its contents. That
        // keeps the hash consistent with the content comparison in equals; with Arrays.hashCode,
        // the array would contribute its identity hash, and two equal packs could hash
        // differently.
        return java.util.Arrays.deepHashCode(new java.lang.Object[] { getLastTime(), getExpireTime(), getIfcName(), getSn(), getSocketToken(), getUserBandwidth(), getUserDnsFirst(), getUserDnsSecond(), getUserIp(), getUserIpByte(), getUserNetMask(), getUserNetWork(), getUserDownFlow(), getUserUpFlow(), getUserDownRate(), getUserUpRate() });
    }

    @Override
    public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ConfirmPack").append("{");
        b.append("LastTime:").append(getLastTime()).append(",");
        b.append("ExpireTime:").append(getExpireTime()).append(",");
        b.append("IfcName:").append(getIfcName()).append(",");
        b.append("Sn:").append(getSn()).append(",");
        b.append("SocketToken:").append(getSocketToken()).append(",");
        b.append("UserBandwidth:").append(getUserBandwidth()).append(",");
        b.append("UserDnsFirst:").append(getUserDnsFirst()).append(",");
        b.append("UserDnsSecond:").append(getUserDnsSecond()).append(",");
        b.append("UserIp:").append(getUserIp()).append(",");
        b.append("UserIpByte:").append(getUserIpByte()).append(",");
        b.append("UserNetMask:").append(getUserNetMask()).append(",");
        b.append("UserNetWork:").append(getUserNetWork()).append(",");
        b.append("UserDownFlow:").append(getUserDownFlow()).append(",");
        b.append("UserUpFlow:").append(getUserUpFlow()).append(",");
        b.append("UserDownRate:").append(getUserDownRate()).append(",");
        b.append("UserUpRate:").append(getUserUpRate()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public ConfirmPack() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    //  上次认证时间
    public final native long getLastTime();
    /**
     * Setters write through immediately. Changing any of the sixteen values, including the flow
     * and rate figures, changes the results of equals and hashCode, so a pack must not be altered
     * while it is a hash key.
     */
    public final native void setLastTime(long lastTime);

    //  过期时间
    public final native long getExpireTime();
    public final native void setExpireTime(long expireTime);

    // @param ifcName 网络接口名
    public final native java.lang.String getIfcName();
    public final native void setIfcName(java.lang.String ifcName);

    // @param sn 设备mac地址
    public final native java.lang.String getSn();
    public final native void setSn(java.lang.String sn);

    public final native java.lang.String getSocketToken();
    /**
     * SocketToken is a plain string value; it is compared with a null check and included in the
     * hash and the text form like the others.
     */
    public final native void setSocketToken(java.lang.String socketToken);

    // @param userBandwidth 客户端网络带宽
    public final native long getUserBandwidth();
    public final native void setUserBandwidth(long userBandwidth);

    // @param userDnsFirst 客户端网络DNS1
    public final native java.lang.String getUserDnsFirst();
    public final native void setUserDnsFirst(java.lang.String userDnsFirst);

    // @param userDnsSecond 客户端网络DNS2
    public final native java.lang.String getUserDnsSecond();
    public final native void setUserDnsSecond(java.lang.String userDnsSecond);

    // @param userIp 客户端网络ip
    public final native java.lang.String getUserIp();
    public final native void setUserIp(java.lang.String userIp);

    // @param userIpByte 客户端网络ip byte类型
    public final native byte[] getUserIpByte();
    /**
     * equals and hashCode always read the array back through getUserIpByte, so they use what the
     * native side returns, not the array object passed in here.
     */
    public final native void setUserIpByte(byte[] userIpByte);

    // @param userNetMask 客户端网络掩码
    public final native java.lang.String getUserNetMask();
    public final native void setUserNetMask(java.lang.String userNetMask);

    // @param userNetWork 客户端网关或者DNS1出口
    public final native java.lang.String getUserNetWork();
    public final native void setUserNetWork(java.lang.String userNetWork);

    // @param userDownFlow 用户可用下载流量
    public final native long getUserDownFlow();
    /**
     * The flow and rate figures are longs; this class enforces no unit or range on them, and each
     * takes part in equals and hashCode.
     */
    public final native void setUserDownFlow(long userDownFlow);

    // @param userUpFlow 用户可用上传流量
    public final native long getUserUpFlow();
    public final native void setUserUpFlow(long userUpFlow);

    // @param userDownRate 用户可用下载速率
    public final native long getUserDownRate();
    public final native void setUserDownRate(long userDownRate);

    // @param userUpRate 用户可用上传速率
    public final native long getUserUpRate();
    public final native void setUserUpRate(long userUpRate);

}
