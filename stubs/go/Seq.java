// Stand-in for the gomobile runtime class go.Seq (golang.org/x/mobile bind), which needs the
// native libgojni. Keeps the table of Java proxies for Go objects by refnum.
package go;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Seq {
    /** A Java object that stands for a Go object with a refnum. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Proxy> proxies = new ConcurrentHashMap<>();

    /** Called by bound packages to make sure the runtime is set up first. */
    public static void touch() {
    }

    public static void trackGoRef(int refnum, Proxy obj) {
        if (refnum > 0) {
            throw new RuntimeException("trackGoRef called with Java refnum " + refnum);
        }
        proxies.put(refnum, obj);
    }

    public static void incGoRef(int refnum, Proxy obj) {
        if (proxies.get(refnum) != obj) {
            throw new RuntimeException("incGoRef on an untracked refnum " + refnum);
        }
    }
}
