package turtle;

/** Asked by the native core to keep its upstream sockets out of the tunnel. */
public interface SocketProtector {
    public void iNetMonitor(String name, byte[] data);

    public void protectSocks(long fd) throws Exception;
}
