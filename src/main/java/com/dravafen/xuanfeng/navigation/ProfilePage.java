package com.dravafen.xuanfeng.navigation;

/**
 * 个人中心页面类型枚举
 */
public enum ProfilePage {
    /**
     * BUY_RECORD, PAY_PACKAGE, COUPON, SPEED_LINE, NEWS and INVITATION_CODE are targets of the
     * route codes in AppNavigator.dispatchRoute, so renaming or removing them breaks that switch.
     */
    BUY_RECORD,
    ABOUT,
    SETTING,
    PERMISSION,
    /** 账号信息 */
    ACCOUNT_INFO,
    PERSONAL_CENTER,
    USE_RECORD,
    LOGIN,
    /** 选择加速类型 */
    SPEED_TYPE,
    /** 选择加速线路 */
    SPEED_LINE,
    /** 忘记密码 */
    FORGET_PASSWORD,
    /** 新闻列表 */
    NEWS,
    /** 套餐支付 */
    PAY_PACKAGE,
    /** 邀请码 */
    INVITATION_CODE,
    /** 优惠券 */
    COUPON,
    /** 绑定邮箱 */
    BIND_EMAIL
}
