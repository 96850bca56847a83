/*
 * Holds a command response made of a command type, a code and a message, all native-backed;
 * equality and hashing cover exactly these three values, in that order.
 */
package turtle;

/**
 * CmdResp 会话命令响应
 */
public final class CmdResp implements go.Seq.Proxy {
    static {
        Turtle.touch();
    }

    private final int refnum;

    CmdResp(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == null || !(o instanceof CmdResp)) {
            return false;
        }
        CmdResp that = (CmdResp) o;
        boolean eq = true;
        // Cmd and Code compare as longs with ==, while the message needs a null check because
        // either side may be null.
        eq = eq && (this.getCmd() == that.getCmd());
        eq = eq && (this.getCode() == that.getCode());
        java.lang.String thisMsg = this.getMsg();
        java.lang.String thatMsg = that.getMsg();
        eq = eq && (thisMsg == null ? thatMsg == null : thisMsg.equals(thatMsg));
        return eq;
    }

    @Override
    public int hashCode() {
        // Worked example: cmd 1, code 0 and a null message hash to 31*(31*(31*1+1)+0)+0 = 30752,
        // because Long.hashCode(1) is 1 and null counts as 0.
        return java.util.Arrays.hashCode(new java.lang.Object[] { getCmd(), getCode(), getMsg() });
    }

    @Override
    public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        // That same response prints as CmdResp{Cmd:1,Code:0,Msg:null,}.
        b.append("CmdResp").append("{");
        b.append("Cmd:").append(getCmd()).append(",");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public CmdResp() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    //  命令类型
    public final native long getCmd();
    public final native void setCmd(long cmd);

    //  错误代码
    public final native long getCode();
    public final native void setCode(long code);

    // @param Msg 错误码对应信息
    public final native java.lang.String getMsg();
    public final native void setMsg(java.lang.String msg);

}
