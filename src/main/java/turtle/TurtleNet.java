/*
 * Wraps a native network-helper object behind a reference number. Construction either takes a
 * number from __New or adopts one passed in, and registers it with Seq. incRefnum bumps the count
 * each time the handle is passed back across. Turtle.touch in the static block runs the package's
 * native initialisation first.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TurtleNet implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a number that already exists instead of allocating through __New.
     */
    TurtleNet(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public TurtleNet() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    public native long getRandPort();
    
    // Subnet mask:
    // for example:
    // [255, 255, 255, 0]: 24
    // [255, 255, 0, 0]: 16
    public native long ipMaskToInt(String mask) throws Exception;
    
    // return is lan ip: true, else false
    public native boolean isLanIp(String ip);
    
    // return: bit string
    public native String transByteToBit(long t1, long t3);
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurtleNet").append("{");
        return b.append("}").toString();
    }
    
    /**
     * The hash is the constant 1, because it is built from an empty array. equals treats all
     * TurtleNet instances as equal, so a hash set holds at most one of them.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TurtleNet)) {
            return false;
        }
        TurtleNet that = (TurtleNet)o;
        return true;
    }
    
    
    
}
