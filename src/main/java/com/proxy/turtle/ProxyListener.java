/*
 * Callback through which the manager reports a code and a ProxyResult; ProxyManagerImpl posts each
 * call to the main looper.
 */
package com.proxy.turtle;

public interface ProxyListener {


    void onProxyResult(int code, ProxyResult result);

}
