package com.dravafen.xuanfeng.module.start;

import com.dravafen.xuanfeng.entity.HomeInitBean;

/**
 * Callback that each startup step reports to. code gives the step's result and reason the failure
 * cause.
 */
public interface StartManager {
    /**
     *
     * @param startStep 启动步骤
     * @param code 结果
     * @param reason 失败原因
     */
    void onStepResult(HomeInitResult startStep, int code, String reason, HomeInitBean initBean);
}
