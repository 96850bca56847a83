/*
 * Presents one protocol frame held natively as thirteen byte-array fields, each read and written
 * through a native getter or setter keyed by the reference number. Nothing is stored on the Java
 * side, so toString, hashCode and equals each fetch every field through these calls. All three
 * visit the fields in the same order, from PIN to Data. The static Turtle.touch call loads native
 * setup before the first instance is built.
 */
package turtle;

import go.Seq;

import java.util.Arrays;

public final class TurtleProtocolConn implements Seq.Proxy {
    static {
        Turtle.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing reference number instead of creating a new native frame. Registering it
     * with Seq pairs the number with this object.
     */
    TurtleProtocolConn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Creates a new native frame via __New and registers its number, so the getters and setters
     * below act on that frame.
     */
    public TurtleProtocolConn() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * Every field, lengths included, crosses as a byte array. No Java-side check ties a length
     * field to the array it describes, so callers keep PathLen and ParamLen consistent with Path
     * and Param.
     */
    public final native byte[] getParamLen();
    
    public final native void setParamLen(byte[] v);
    
    public final native byte[] getPathLen();
    
    public final native void setPathLen(byte[] v);
    
    public final native byte[] getPath();
    
    public final native void setPath(byte[] v);
    
    public final native byte[] getParam();
    
    public final native void setParam(byte[] v);
    
    public final native byte[] getHeaderLen();
    
    public final native void setHeaderLen(byte[] v);
    
    public final native byte[] getPIN();
    
    public final native void setPIN(byte[] v);
    
    public final native byte[] getTimestamp();
    
    public final native void setTimestamp(byte[] v);
    
    public final native byte[] getSalt();
    
    public final native void setSalt(byte[] v);
    
    public final native byte[] getProtocol();
    
    public final native void setProtocol(byte[] v);
    
    public final native byte[] getVersion();
    
    public final native void setVersion(byte[] v);
    
    public final native byte[] getTotalLen();
    
    public final native void setTotalLen(byte[] v);
    
    public final native byte[] getMd5();
    
    public final native void setMd5(byte[] v);
    
    public final native byte[] getData();
    
    public final native void setData(byte[] v);
    
    /**
     * StringBuilder.append(Object) on a byte array goes through String.valueOf, so each field
     * prints as an array type-and-hash token, not its bytes. A trailing comma is left before the
     * closing brace.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TurtleProtocolConn").append("{");
        b.append("PIN:").append(getPIN()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("HeaderLen:").append(getHeaderLen()).append(",");
        b.append("TotalLen:").append(getTotalLen()).append(",");
        b.append("Protocol:").append(getProtocol()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        b.append("PathLen:").append(getPathLen()).append(",");
        b.append("Path:").append(getPath()).append(",");
        b.append("ParamLen:").append(getParamLen()).append(",");
        b.append("Param:").append(getParam()).append(",");
        b.append("Salt:").append(getSalt()).append(",");
        b.append("Md5:").append(getMd5()).append(",");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * deepHashCode hashes each byte array by content, which matches equals comparing with
     * Arrays.equals. Two frames with equal bytes in every field therefore hash alike, and a null
     * field contributes 0.
     */
    @Override public int hashCode() {
        return Arrays.deepHashCode(new Object[] {getPIN(), getVersion(), getHeaderLen(), getTotalLen(), getProtocol(), getTimestamp(), getPathLen(), getPath(), getParamLen(), getParam(), getSalt(), getMd5(), getData()});
    }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TurtleProtocolConn)) {
            return false;
        }
        // Fields are compared in the same order hashCode lists them, starting with PIN and ending
        // with Data. Each step makes two native reads, one per frame.
        TurtleProtocolConn that = (TurtleProtocolConn)o;
        
        // Each field pair follows one rule: null matches only null, otherwise the array contents
        // must match. The first mismatch returns false, so later fields are never read.
        byte[] _PIN = getPIN();
        byte[] that_PIN = that.getPIN();
        // For example, PIN [1,2] against [1,2] moves on to Version, while [1,2] against [1,3] or
        // against null returns false at once.
        if (_PIN == null) {
            if (that_PIN != null) return false;
        } else if (!Arrays.equals(_PIN, that_PIN)) {
            return false;
        }
        
        byte[] _Version = getVersion();
        byte[] that_Version = that.getVersion();
        if (_Version == null) {
            if (that_Version != null) return false;
        } else if (!Arrays.equals(_Version, that_Version)) {
            return false;
        }
        
        byte[] _HeaderLen = getHeaderLen();
        byte[] that_HeaderLen = that.getHeaderLen();
        if (_HeaderLen == null) {
            if (that_HeaderLen != null) return false;
        } else if (!Arrays.equals(_HeaderLen, that_HeaderLen)) {
            return false;
        }
        
        byte[] _TotalLen = getTotalLen();
        byte[] that_TotalLen = that.getTotalLen();
        if (_TotalLen == null) {
            if (that_TotalLen != null) return false;
        } else if (!Arrays.equals(_TotalLen, that_TotalLen)) {
            return false;
        }
        
        byte[] _Protocol = getProtocol();
        byte[] that_Protocol = that.getProtocol();
        if (_Protocol == null) {
            if (that_Protocol != null) return false;
        } else if (!Arrays.equals(_Protocol, that_Protocol)) {
            return false;
        }
        
        byte[] _Timestamp = getTimestamp();
        byte[] that_Timestamp = that.getTimestamp();
        if (_Timestamp == null) {
            if (that_Timestamp != null) return false;
        } else if (!Arrays.equals(_Timestamp, that_Timestamp)) {
            return false;
        }
        
        byte[] _PathLen = getPathLen();
        byte[] that_PathLen = that.getPathLen();
        if (_PathLen == null) {
            if (that_PathLen != null) return false;
        } else if (!Arrays.equals(_PathLen, that_PathLen)) {
            return false;
        }
        
        // Path and Param are compared after their length fields, so frames whose declared lengths
        // differ are rejected before either payload is fetched.
        byte[] _Path = getPath();
        byte[] that_Path = that.getPath();
        if (_Path == null) {
            if (that_Path != null) return false;
        } else if (!Arrays.equals(_Path, that_Path)) {
            return false;
        }
        
        byte[] _ParamLen = getParamLen();
        byte[] that_ParamLen = that.getParamLen();
        if (_ParamLen == null) {
            if (that_ParamLen != null) return false;
        } else if (!Arrays.equals(_ParamLen, that_ParamLen)) {
            return false;
        }
        
        byte[] _Param = getParam();
        byte[] that_Param = that.getParam();
        if (_Param == null) {
            if (that_Param != null) return false;
        } else if (!Arrays.equals(_Param, that_Param)) {
            return false;
        }
        
        byte[] _Salt = getSalt();
        byte[] that_Salt = that.getSalt();
        if (_Salt == null) {
            if (that_Salt != null) return false;
        } else if (!Arrays.equals(_Salt, that_Salt)) {
            return false;
        }
        
        byte[] _Md5 = getMd5();
        byte[] that_Md5 = that.getMd5();
        if (_Md5 == null) {
            if (that_Md5 != null) return false;
        } else if (!Arrays.equals(_Md5, that_Md5)) {
            return false;
        }
        
        // Data is the last of the thirteen fields, so the return true below means every field
        // matched under the null rule.
        byte[] _Data = getData();
        byte[] that_Data = that.getData();
        if (_Data == null) {
            if (that_Data != null) return false;
        } else if (!Arrays.equals(_Data, that_Data)) {
            return false;
        }
        
        return true;
    }
    
    
}
