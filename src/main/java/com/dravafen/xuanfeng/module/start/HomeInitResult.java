/*
 * Names the start-up steps whose outcome StartManager.onStepResult reports.
 */
package com.dravafen.xuanfeng.module.start;

public enum HomeInitResult {
    FETCH_DOMAIN, FETCH_INIT, CHECK_APP_ENBALE, CHECK_VERSION, HOME_PAGE_SWITCH, FIRST_START, AUTO_LOGIN, FINISH_LOGIN, FINISH_MAIN
}
