package com.proxy.turtle.core;

import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

/**
 * Contract for a tunnel backend; the controller always calls attach before start.
 */
public interface TunnelPlugin {

    void attach(ProxyConfig config, TurService service, ProxyCallback callback);

    void start();

    void reconnect();

    void stop();

    void notifyState(int state, ProxyResult error);
}
