/*
 * Three Robolectric shadows send the calls of the turtle package's classes to static methods of
 * NativeCore. ShadowTurtle forwards the static entry points and turns every setter into
 * NativeCore.set under the setter's own name. ShadowBaseError and ShadowAuthResult keep no values
 * of their own. Each of their accessors reads the real object's refnum and uses it as the key for
 * a named field held by NativeCore.
 */
package com.proxy.turtle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import turtle.AuthResult;
import turtle.BaseError;
import turtle.NativeCore;
import turtle.ServiceCallback;
import turtle.SocketProtector;
import turtle.StateListener;
import turtle.Turtle;

/**
 * Binds the native methods of the turtle package to the stand-in core (stubs/turtle/NativeCore),
 * since Java can't give a native method a body. robolectric.properties instruments package turtle
 * and names these shadows, so every test runs the proxy against the stand-in.
 */
public class TurtleNatives {

    @Implements(Turtle.class)
    public static class ShadowTurtle {
        @Implementation protected static long getVersionCode() { return NativeCore.VERSION_CODE; }
        /**
         * Has an empty body; nothing is forwarded.
         */
        @Implementation protected static void initSdk() { }
        @Implementation protected static void protectConnections(SocketProtector p) { NativeCore.protectConnections(p); }
        @Implementation protected static void setConnectListener(StateListener l) { NativeCore.setConnectListener(l); }
        @Implementation protected static void setServiceCallback(ServiceCallback c) { NativeCore.setServiceCallback(c); }
        /**
         * Each key is the setter name without "set"; for example, setDNSAddr(v) stores v under
         * "DNSAddr". setVipTime, setConnectMode and setLogOpen pass their long or boolean the same
         * way.
         */
        @Implementation protected static void setServerAddr(String v) { NativeCore.set("ServerAddr", v); }
        @Implementation protected static void setUid(String v) { NativeCore.set("Uid", v); }
        @Implementation protected static void setPassword(String v) { NativeCore.set("Password", v); }
        @Implementation protected static void setUsername(String v) { NativeCore.set("Username", v); }
        @Implementation protected static void setDeviceType(String v) { NativeCore.set("DeviceType", v); }
        @Implementation protected static void setDeviceSn(String v) { NativeCore.set("DeviceSn", v); }
        @Implementation protected static void setImei(String v) { NativeCore.set("Imei", v); }
        @Implementation protected static void setVipTime(long v) { NativeCore.set("VipTime", v); }
        @Implementation protected static void setVersion(String v) { NativeCore.set("Version", v); }
        @Implementation protected static void setOem(String v) { NativeCore.set("Oem", v); }
        @Implementation protected static void setUserIP(String v) { NativeCore.set("UserIP", v); }
        @Implementation protected static void setDNSAddr(String v) { NativeCore.set("DNSAddr", v); }
        @Implementation protected static void setConnectMode(long v) { NativeCore.set("ConnectMode", v); }
        @Implementation protected static void setLogOpen(boolean v) { NativeCore.set("LogOpen", v); }
        @Implementation protected static void setSID(String v) { NativeCore.set("SID", v); }
        @Implementation protected static AuthResult clientReqAuth(String addr) { return NativeCore.clientReqAuth(addr); }
        /**
         * Exceptions thrown by NativeCore.setupNet, setupTun and reconnect reach the caller
         * unchanged, as the declared throws allow.
         */
        @Implementation protected static void setupNet(String addr) throws Exception { NativeCore.setupNet(addr); }
        @Implementation protected static void setupTun(long fd) throws Exception { NativeCore.setupTun(fd); }
        @Implementation protected static void setConnectState(long v) { NativeCore.setConnectState(v); }
        /**
         * readNet and readTun both answer with NativeCore.read(), so the two are not told apart
         * here.
         */
        @Implementation protected static BaseError readNet() { return NativeCore.read(); }
        @Implementation protected static BaseError readTun() { return NativeCore.read(); }
        /**
         * Likewise, sendKeepAlive and heartBeat both answer with NativeCore.keepAlive().
         */
        @Implementation protected static BaseError sendKeepAlive() { return NativeCore.keepAlive(); }
        @Implementation protected static BaseError heartBeat() { return NativeCore.keepAlive(); }
        @Implementation protected static void reconnect() throws Exception { NativeCore.reconnect(); }
        @Implementation protected static void stopProxy() { NativeCore.stopProxy(); }
    }

    @Implements(BaseError.class)
    public static class ShadowBaseError {
        @RealObject private BaseError real;
        /**
         * Reads the real object's private refnum field by reflection; every accessor below uses it
         * as the key into NativeCore.
         */
        private int ref() { return ReflectionHelpers.getField(real, "refnum"); }
        /**
         * The static __New is answered with NativeCore.newObject().
         */
        @Implementation protected static int __New() { return NativeCore.newObject(); }
        @Implementation protected long getCode() { return NativeCore.longField(ref(), "Code"); }
        @Implementation protected void setCode(long v) { NativeCore.setField(ref(), "Code", v); }
        /**
         * The stored value is cast to String, so anything else stored under "Msg" fails with
         * ClassCastException.
         */
        @Implementation protected String getMsg() { return (String) NativeCore.field(ref(), "Msg"); }
        @Implementation protected void setMsg(String v) { NativeCore.setField(ref(), "Msg", v); }
    }

    /**
     * Only getters are shadowed, so an AuthResult's values are whatever NativeCore holds under its
     * refnum, for example one returned by clientReqAuth.
     */
    @Implements(AuthResult.class)
    public static class ShadowAuthResult {
        @RealObject private AuthResult real;
        private int ref() { return ReflectionHelpers.getField(real, "refnum"); }
        @Implementation protected long getCode() { return NativeCore.longField(ref(), "Code"); }
        @Implementation protected String getMsg() { return (String) NativeCore.field(ref(), "Msg"); }
        @Implementation protected String getServerIp() { return (String) NativeCore.field(ref(), "ServerIp"); }
        @Implementation protected String getUserIp() { return (String) NativeCore.field(ref(), "UserIp"); }
        @Implementation protected String getUserNetMask() { return (String) NativeCore.field(ref(), "UserNetMask"); }
    }
}
