// Stand-in for the native Go core (the gomobile library of Go package "turtle", can't be had here)
// that implements the native methods of turtle.Turtle, BaseError and AuthResult. Plain Java: Go
// objects live in a table by refnum, the settings are kept, auth answers with a tun address, the
// read and keep-alive calls block until stopProxy, and the connect listener is told connected (2)
// once the tunnel is up and disconnected (0) on stop. Java can't give a native method a body, so a
// host binds the natives to these methods: under Robolectric the shadows in
// src/test/java/com/proxy/turtle/TurtleNatives.java do it (named in robolectric.properties).
package turtle;

import android.os.ParcelFileDescriptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeCore {
    public static final long VERSION_CODE = 1;
    /** Tun address and mask handed out by auth (the Java side adds it as a /16). */
    static final String TUN_IP = "172.27.0.2", TUN_MASK = "255.255.0.0";
    private static final long KEEP_ALIVE_MS = 10000;

    private static final AtomicInteger lastRef = new AtomicInteger();
    private static final Map<Integer, Map<String, Object>> objects = new ConcurrentHashMap<>();
    private static final Map<String, Object> settings = Collections.synchronizedMap(new HashMap<String, Object>());
    private static final Map<String, BaseError> errors = new HashMap<>();
    private static volatile StateListener listener;
    private static volatile ServiceCallback serviceCallback;
    private static volatile SocketProtector protector;
    private static volatile CountDownLatch stopped = new CountDownLatch(0);
    private static volatile long tunFd = -1;

    private NativeCore() {
    }

    /** A new Go object; Go refnums are negative. */
    public static int newObject() {
        int ref = lastRef.decrementAndGet();
        objects.put(ref, Collections.synchronizedMap(new HashMap<String, Object>()));
        return ref;
    }

    public static Object field(int ref, String name) {
        Map<String, Object> o = objects.get(ref);
        return o == null ? null : o.get(name);
    }

    public static long longField(int ref, String name) {
        Object v = field(ref, name);
        return v == null ? 0 : (Long) v;
    }

    public static void setField(int ref, String name, Object value) {
        objects.get(ref).put(name, value);
    }

    /** Turtle.setXxx(v): kept under "Xxx". */
    public static void set(String name, Object value) {
        settings.put(name, value);
    }

    public static Object get(String name) {
        return settings.get(name);
    }

    public static void protectConnections(SocketProtector p) {
        protector = p;
    }

    public static void setConnectListener(StateListener l) {
        listener = l;
    }

    public static void setServiceCallback(ServiceCallback c) {
        serviceCallback = c;
    }

    /** "host:port" to host, or null when it isn't one. */
    private static String host(String addr) {
        int i = addr == null ? -1 : addr.lastIndexOf(':');
        if (i <= 0) {
            return null;
        }
        try {
            int port = Integer.parseInt(addr.substring(i + 1));
            return port > 0 && port < 65536 ? addr.substring(0, i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static AuthResult clientReqAuth(String addr) {
        int ref = newObject();
        AuthResult r = new AuthResult(ref);
        String host = host(addr);
        if (host == null) {
            setField(ref, "Code", -1L);
            setField(ref, "Msg", "bad server address " + addr);
            return r;
        }
        setField(ref, "Code", 0L);
        setField(ref, "Msg", "ok");
        setField(ref, "ServerIp", host);
        setField(ref, "UserIp", TUN_IP);
        setField(ref, "UserNetMask", TUN_MASK);
        return r;
    }

    public static void setupNet(String addr) throws Exception {
        if (host(addr) == null) {
            throw new Exception("bad server address " + addr);
        }
        stopped = new CountDownLatch(1);
    }

    public static void setupTun(long fd) throws Exception {
        if (fd < 0) {
            throw new Exception("bad tun fd " + fd);
        }
        tunFd = fd;
    }

    public static void setConnectState(long state) {
        set("ConnectState", state);
        StateListener l = listener;
        if (state == 1 && l != null) {
            l.updateConnect(2, 0, "connected");
        }
    }

    /** The answers of the loop calls, one Go object each, made once. */
    private static synchronized BaseError error(long code, String msg) {
        BaseError e = errors.get(msg);
        if (e == null) {
            int ref = newObject();
            setField(ref, "Code", code);
            setField(ref, "Msg", msg);
            errors.put(msg, e = new BaseError(ref));
        }
        return e;
    }

    /** Waits up to millis for stopProxy; true once stopped (or interrupted). */
    private static boolean awaitStop(long millis) {
        try {
            return stopped.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return true;
        }
    }

    /** readNet and readTun: block until the run stops, then code 0 ends the caller's loop. */
    public static BaseError read() {
        awaitStop(Long.MAX_VALUE);
        return error(0, "stopped");
    }

    /** sendKeepAlive and heartBeat: one round each interval until the run stops. */
    public static BaseError keepAlive() {
        if (awaitStop(KEEP_ALIVE_MS)) {
            return error(0, "stopped");
        }
        ServiceCallback c = serviceCallback;
        if (c != null) {
            c.keepAliveRecv();
        }
        return error(0, "keep alive");
    }

    public static void reconnect() throws Exception {
        if (tunFd < 0 || stopped.getCount() == 0) {
            throw new Exception("no tunnel to reconnect");
        }
    }

    public static void stopProxy() {
        stopped.countDown();
        ServiceCallback c = serviceCallback;
        if (c != null) {
            c.stopBegin();
        }
        if (tunFd >= 0) {
            try {
                ParcelFileDescriptor.adoptFd((int) tunFd).close();
            } catch (Exception e) {
                // already closed
            }
            tunFd = -1;
        }
        set("ConnectState", 0L);
        StateListener l = listener;
        if (l != null) {
            l.updateConnect(0, 0, "disconnected");
        }
    }
}
