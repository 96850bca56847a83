package com.proxy.turtle.core;

import com.proxy.turtle.ProxyResult;

/**
 * Callback passed to the control binder, which reports tunnel results back to the manager.
 */
public interface ProxyCallback {

    /**
     * 返回代理连接结果
     * @param code
     * @param result
     */
    void onResult(int code,ProxyResult result);

}
