package turtle;

import go.Seq;

import java.util.Arrays;

/**
 * Handle to a Go object. Only the refnum is held in Java, and each call goes to native code.
 */
public final class TurtleTools implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go object by refnum, while the public constructor allocates one via
     * __New.
     */
    TurtleTools(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public TurtleTools() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * Declared to throw, so a conversion failure surfaces as an exception rather than a sentinel
     * value.
     */
    public native long bytesToUInt(byte[] bytes) throws Exception;
    
    // for: check Trans exit byte
    public native void chkExit(byte[] bytes);
    
    // exec command
    public native void execCommand(String shell, String arg) throws Exception;
    
    // for check file exists
    // return: true if the file exists
    public native boolean fileExists(String file);
    
    // Get Current Relative Path
    public native String getRelativePath() throws Exception;
    
    // for: mask transform
    public native String ipv4MaskString(byte[] mask);
    
    // for: get now
    // return: time
    public native long nowInt();
    
    public native void openTrans();
    
    // set process count max process
    // return: none
    public native void setMaxProcess();
    
    // for: sleep second
    public native void sleepSec(long sec);
    
    /**
     * The size is a Java byte, so the width passed to native code is limited to -128..127.
     * Failures arrive as exceptions.
     */
    public native byte[] uIntToBytes(long value, byte size) throws Exception;
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurtleTools").append("{");
        return b.append("}").toString();
    }
    
    /**
     * No Java-visible fields, so every instance hashes the same and equals any other TurtleTools.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TurtleTools)) {
            return false;
        }
        TurtleTools that = (TurtleTools)o;
        return true;
    }
    
    
    
}
