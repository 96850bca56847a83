package turtle;

/** Told by the native core when the connection state changes (0 off, 1 connecting, 2 on ...). */
public interface StateListener {
    public void updateConnect(long state, long code, String msg);
}
