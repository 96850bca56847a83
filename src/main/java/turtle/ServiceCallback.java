package turtle;

/** Told by the native core when it begins to stop and when a keep-alive answer arrives. */
public interface ServiceCallback {
    public void keepAliveRecv();

    public void stopBegin();
}
