/*
 * Holds a native protocol-encoding object by reference number and forwards each packing, unpacking
 * and encryption call to it, with byte arrays in and out. The static block calls Turtle.touch so
 * native setup comes before any call. Each constructor registers its number with Seq before
 * returning.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TurtleProtocol implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    /**
     * Increments the Seq count for this number and returns it for use on the native side.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    TurtleProtocol(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public TurtleProtocol() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    public native byte[] protocolCrypt(byte[] data);
    
    /**
     * Unlike protocolCrypt, this method declares Exception, so callers must handle a native
     * failure while decrypting.
     */
    public native byte[] protocolDeCrypt(byte[] data) throws Exception;
    
    // for: convert turtle protocol struct into protocol byte buffer
    public native byte[] toProtocolByte(byte[] PIN, byte[] path, byte[] param);
    
    // Trans Data Pack
    public native byte[] transPack(byte[] data);
    
    // Trans Data UnPack
    public native byte[] transUnPack(byte[] data) throws Exception;
    
    // Turtle send net data fill with protocol
    // - data: real send data
    // - paramMap: other protocol data
    public native byte[] txData(byte[] signPath, byte[] data, byte[] paramMap);
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurtleProtocol").append("{");
        return b.append("}").toString();
    }
    
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    /**
     * Any two TurtleProtocol instances compare equal and hash to 1, since no state takes part in
     * either.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TurtleProtocol)) {
            return false;
        }
        TurtleProtocol that = (TurtleProtocol)o;
        return true;
    }
    
    
    
}
