// Stand-in for com.proxy.sdk.core.TurNative, the native helper library (can't be had here) that
// hands the tun fd to the tun2socks process over its unix socket. Done in Java with LocalSocket.
package com.proxy.sdk.core;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

public class TurNative {
    public static void sendFd(int fd, String sockPath) throws IOException {
        LocalSocket socket = new LocalSocket();
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(fd)) {
            socket.connect(new LocalSocketAddress(sockPath, LocalSocketAddress.Namespace.FILESYSTEM));
            socket.setFileDescriptorsForSend(new FileDescriptor[]{pfd.getFileDescriptor()});
            socket.getOutputStream().write(42);
        } finally {
            socket.close();
        }
    }
}
