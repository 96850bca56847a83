/*
 * Exposes cryptographic helpers as a Java handle on a native object identified by a reference
 * number. The public constructor obtains that number from __New, while the package-private one
 * adopts an existing number. Both register the number with Seq before any native method runs. The
 * static block calls Turtle.touch first, so the package's native setup is in place before use.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TurtleCrypt implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    /**
     * Bumps the Seq count for this number and hands it back, so the native side can hold the
     * object when it is passed across.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    TurtleCrypt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public TurtleCrypt() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    public native long mtRand(long min, long max);
    
    public native byte[] md5Byte(byte[] data);
    
    public native String md5String(String s);
    
    public native byte[] randByte(long n);
    
    public native String randStr(String src, long min);
    
    public native byte[] xorByte(byte[] data, byte[] key);
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurtleCrypt").append("{");
        return b.append("}").toString();
    }
    
    /**
     * Arrays.hashCode of an empty array is 1, so every instance hashes to 1. equals below also
     * accepts any other TurtleCrypt whatever its reference number, so the two stay consistent.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TurtleCrypt)) {
            return false;
        }
        TurtleCrypt that = (TurtleCrypt)o;
        return true;
    }
    
    
    
}
