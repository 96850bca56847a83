/*
 * Wraps a native error record holding a numeric code and a message; equality, hashing and the text
 * form read both values through native getters on every call, and the wrapper itself keeps only
 * the reference number.
 */
package turtle;

public final class BaseError implements go.Seq.Proxy {
    static {
        // The static call makes the JVM initialise Turtle before this class is used.
        Turtle.touch();
    }

    private final int refnum;

    BaseError(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof BaseError)) {
            return false;
        }
        BaseError that = (BaseError) o;
        boolean eq = true;
        eq = eq && (this.getCode() == that.getCode());
        java.lang.String thisMsg = this.getMsg();
        java.lang.String thatMsg = that.getMsg();
        eq = eq && (thisMsg == null ? thatMsg == null : thisMsg.equals(thatMsg));
        return eq;
    }

    @Override
    public int hashCode() {
        // Worked example: with code 0 and a null message the hash is 31*(31*1+0)+0 = 961, because
        // Long.hashCode(0) is 0 and a null element counts as 0.
        return java.util.Arrays.hashCode(new java.lang.Object[] { getCode(), getMsg() });
    }

    @Override
    public java.lang.String toString() {
        // For that same pair this prints BaseError{Code:0,Msg:null,}, trailing comma included.
        StringBuilder b = new StringBuilder();
        b.append("BaseError").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public BaseError() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    //  错误代码
    public final native long getCode();
    public final native void setCode(long code);

    // @param Msg 错误码对应信息
    public final native java.lang.String getMsg();
    public final native void setMsg(java.lang.String msg);

}
