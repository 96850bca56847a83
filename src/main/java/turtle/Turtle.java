package turtle;

import go.Seq;

/**
 * Static-only entry point to the native module: abstract plus a private constructor prevents
 * instantiation. Every member is a native call, so the values set here are held on the native side
 * and shared across the process.
 */
public abstract class Turtle {
    
    private Turtle() {}
    
    /**
     * Reports failure by throwing, while checkValid returns a BaseError instead. Callers must
     * handle the two styles differently.
     */
    public static native void checkSocksValid() throws Exception;
    
    /**
     * Failure comes back as a returned BaseError rather than an exception, so the result has to be
     * inspected.
     */
    public static native BaseError checkValid();
    
    // for: client request auth
    // return: auth result
    public static native AuthResult clientReqAuth(String path);
    
    // for: close net connection
    public static native void closeNet();
    
    // for: close tun
    public static native void closeTun();
    
    // get default read net exit flag byte buffer
    // return: exit flag byte
    public static native byte[] getDefExitFlag();
    
    // get default key byte buffer
    // return: key byte
    public static native byte[] getDefKey();
    
    // get default PIN byte buffer
    // return: PIN byte
    public static native byte[] getDefPIN();
    
    // get default protocol type byte buffer
    // return: protocol type byte
    public static native byte[] getDefProtocolType();
    
    // get default return trans auth information
    // return: trans auth information byte
    public static native byte[] getDefTransAuthBuf();
    
    // get default protocol version
    // return: protocol version
    public static native byte[] getDefVersion();
    
    // for: all traffic down stats total
    // return: traffic total amount
    public static native long getFlowAllDown();
    
    // for: all traffic up stats total
    // return: traffic total amount
    public static native long getFlowAllUp();
    
    // for: download runtime traffic use
    // return: download traffic amount
    public static native long getFlowRuntimeDown();
    
    // for: upload runtime traffic use
    // return: upload traffic amount
    public static native long getFlowRuntimeUp();
    
    // get ip address area
    // return: ip address area string
    public static native String getIpAddrArea();
    
    // for: get ip address mask
    // return: ip address mask string
    public static native String getIpAddrMask();
    
    // for: get ip address rent time
    // return: ip address rent time
    public static native long getIpAddrRentSecond();
    
    // get default protocol path auth buffer
    // return: protocol path auth byte
    public static native byte[] getPathAuth();
    
    // for: download runtime traffic speed use
    // return: download traffic speed amount
    public static native long getSpeedRuntimeDown();
    
    // for: upload runtime traffic speed use
    // return: upload traffic speed amount
    public static native long getSpeedRuntimeUp();
    
    // for: get turtle crypt object
    // return: crypt object
    public static native TurtleCrypt getTurCrypt();
    
    // for: get turtle net object
    // return: net object
    public static native TurtleNet getTurNt();
    
    // for: get turtle protocol object
    // return: protocol object
    public static native TurtleProtocol getTurProto();
    
    // get turtle tools object
    // return: tool obj
    public static native TurtleTools getTurTool();
    
    // get user session expire time
    // return: user session expire time
    public static native long getUserSessionExpireTime();
    
    // for: get version code
    // return: version code int
    public static native long getVersionCode();
    
    // for: get version name
    // return: version name string
    public static native String getVersionName();
    
    // for: tunnel heart beat send
    public static native BaseError heartBeat();
    
    // start turtle sdk module
    public static native void initSdk() throws Exception;
    
    // set socket protector
    // return: none
    public static native void protectConnections(SocketProtector socketProtect);
    
    // for: read data from net
    public static native BaseError readNet();
    
    // for: read data from tun
    public static native BaseError readTun();
    
    /**
     * Declared to throw, so a failed reconnect reaches the caller as an exception, not as a
     * BaseError like heartBeat or sendKeepAlive.
     */
    public static native void reconnect() throws Exception;
    
    /**
     * Like heartBeat, this returns a BaseError instead of throwing.
     */
    public static native BaseError sendKeepAlive();
    
    // set connect state callback
    // return: none
    public static native void setConnectListener(StateListener connectState);
    
    // set connect mode
    public static native void setConnectMode(long v) throws Exception;
    
    // set connect state
    public static native void setConnectState(long v);
    
    // set dns addr
    public static native void setDNSAddr(String v) throws Exception;
    
    // set default read net exit flag byte buffer
    // return: none
    public static native void setDefExitFlag(byte[] v);
    
    // set default key byte buffer
    // return: none
    public static native void setDefKey(byte[] v);
    
    // set default PIN byte buffer
    // return: none
    public static native void setDefPIN(byte[] v);
    
    // set default protocol type byte buffer
    // return: none
    public static native void setDefProtocolType(byte[] v);
    
    // set default return trans auth information
    // return: none
    public static native void setDefTransAuthBuf(byte[] v);
    
    // set default protocol version
    // return: none
    public static native void setDefVersion(byte[] v);
    
    // set device sn
    public static native void setDeviceSn(String v) throws Exception;
    
    // set device type
    public static native void setDeviceType(String v) throws Exception;
    
    // set all traffic down stats total
    // return: none
    public static native void setFlowAllDown(long v);
    
    // set all traffic up stats total
    // return: none
    public static native void setFlowAllUp(long v);
    
    // set download runtime traffic use
    // return: none
    public static native void setFlowRuntimeDown(long v);
    
    // set upload runtime traffic use
    // return: none
    public static native void setFlowRuntimeUp(long v);
    
    // set imei
    public static native void setImei(String v) throws Exception;
    
    // set ip address area
    // return: none
    public static native void setIpAddrArea(String v);
    
    // set ip address mask
    // return: none
    public static native void setIpAddrMask(String v);
    
    // set ip address rent time
    // return: none
    public static native void setIpAddrRentSecond(long v);
    
    // set open log
    public static native void setLogOpen(boolean v) throws Exception;
    
    // set oem
    public static native void setOem(String v) throws Exception;
    
    // set sid password
    public static native void setPassword(String v) throws Exception;
    
    // set default protocol path auth resp buffer
    // return: none
    public static native void setPathAuth(byte[] v);
    
    // set check sid
    public static native void setSID(String v) throws Exception;
    
    // set server addr
    public static native void setServerAddr(String v) throws Exception;
    
    // set service callback
    // return: none
    public static native void setServiceCallback(ServiceCallback listener);
    
    // set download traffic use speed per second
    // return: none
    public static native void setSpeedRuntimeDown(long v);
    
    // set upload traffic use speed per second
    // return: none
    public static native void setSpeedRuntimeUp(long v);
    
    // for: register crypt obj
    // return: none
    public static native void setTurCrypt(TurtleCrypt v);
    
    // for: register net obj
    // return: none
    public static native void setTurNt(TurtleNet v);
    
    // for: register protocol obj
    // return: none
    public static native void setTurProto(TurtleProtocol v);
    
    // for: register tool obj
    // return: none
    public static native void setTurTool(TurtleTools v);
    
    // set sid uid
    public static native void setUid(String v) throws Exception;
    
    // set user ip
    public static native void setUserIP(String v) throws Exception;
    
    // set user session expire time
    public static native void setUserSessionExpireTime(long v);
    
    // set sid username
    public static native void setUsername(String v) throws Exception;
    
    // set version
    public static native void setVersion(String v) throws Exception;
    
    // set sid server vip time
    public static native void setVipTime(long v) throws Exception;
    
    // for: create net link
    // return: none
    public static native void setupNet(String option) throws Exception;
    
    // for: create tun
    // return: none
    public static native void setupTun(long fd) throws Exception;
    
    // start socks5 listener
    // return: none
    public static native void startSocksListener(long port);
    
    // start udp Listener
    // return: none
    public static native void startUdpListener(long port);
    
    // for: stop all proxy
    // return: none
    public static native void stopProxy();
    
    // stop socks5 listener
    // return: none
    public static native void stopSocksProxy();
    
    private static final class proxyStateListener implements Seq.Proxy, StateListener {
        private final int refnum;
        
        proxyStateListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        /**
         * Seq calls this before handing the object back to Go. It raises the Go reference count,
         * so the Go object stays alive while Go holds the handle.
         */
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        @Override public native void updateConnect(long state, long code, String message);
        
    }
    
    /**
     * Same proxy pattern as proxyStateListener, for a Go-implemented ServiceCallback. Both
     * callbacks run in native code.
     */
    private static final class proxyServiceCallback implements Seq.Proxy, ServiceCallback {
        private final int refnum;
        
        proxyServiceCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        @Override public native void keepAliveRecv();
        
        @Override public native void stopBegin();
        
    }
    
    /**
     * Same proxy pattern, for a Go-implemented SocketProtector.
     */
    private static final class proxySocketProtector implements Seq.Proxy, SocketProtector {
        private final int refnum;
        
        proxySocketProtector(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        @Override public native void iNetMonitor(String name, byte[] data);
        
        /**
         * Declared to throw, so a failure to protect a descriptor reaches the Java caller as an
         * exception.
         */
        @Override public native void protectSocks(long fd) throws Exception;
        
    }
    static {
        // Seq must be initialized before _init runs this package's native setup. Swapping the two
        // calls would run the native init before the bridge is ready.
        Seq.touch();
        _init();
    }
    
    // touch is called from other bound packages to initialize this package
    public static void touch() {}
    
    private static native void _init();
    
    /**
     * These constants are cast to long to match the integer type the native methods take and
     * return.
     */
    public static final long HeaderLen = (long)2;
    public static final long MTUByteLen = (long)4096;
    /**
     * 32 matches the hex form of a 16-byte MD5 digest.
     */
    public static final long Md5SignLen = (long)32;
    /**
     * MtuLimitLen (1400) and MTUByteLen (4096) are separate values and must not be used
     * interchangeably.
     */
    public static final long MtuLimitLen = (long)1400;
    public static final long PINLen = (long)2;
    public static final long ParamLen = (long)2;
    public static final long PathLen = (long)2;
    public static final long ProtocolLen = (long)2;
    // auth cmd
    public static final String RtAUTH = "auth";
    // heartbeat cmd
    public static final String RtHeartbeat = "heartbeat";
    // ping cmd
    public static final String RtPing = "ping";
    // report bench heartbeat
    public static final String RtReportBenchHeartbeat = "report_bench_heartbeat";
    // report dhcp ip
    public static final String RtReportDhcpIp = "report_dhcp_id";
    // trans register cmd
    public static final String RtTransReg = "trans_reg";
    // User Offline Cmd
    public static final String RtUserDown = "user_down";
    public static final long SaltLen = (long)16;
    public static final long TimestampLen = (long)5;
    public static final long TotalLen = (long)4;
    public static final long VersionLen = (long)2;
    
}
