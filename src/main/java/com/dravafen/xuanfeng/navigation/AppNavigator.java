/*
 * Gathers the app's screen launches and dialog displays into static helpers that take the calling
 * Activity or Context, so nothing is kept between calls. Each dialog helper looks up a fixed tag
 * in the activity's support FragmentManager and only shows a new dialog when no fragment holds
 * that tag yet. Link and ad clicks go through handleLinkClick, which records an event and then
 * either opens a web share page or hands a numeric route code to dispatchRoute. dispatchRoute
 * checks the login state from UserSession first and maps codes to the main screen or to
 * ProfilePage targets in ProfileCommonActivity. Web helpers add the current session id and the
 * URL-encoded username to the URL before opening WebActivity.
 */
package com.dravafen.xuanfeng.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.coupon.AddCouponDialog;
import com.dravafen.xuanfeng.dialog.ActivityDialog;
import com.dravafen.xuanfeng.dialog.DestroyAccountDialog;
import com.dravafen.xuanfeng.dialog.HelpDialog;
import com.dravafen.xuanfeng.dialog.IntelligentFileDialog;
import com.dravafen.xuanfeng.dialog.OkCancelDialog;
import com.dravafen.xuanfeng.dialog.OkCancelWarningDialog;
import com.dravafen.xuanfeng.dialog.RuleDialog;
import com.dravafen.xuanfeng.dialog.ShipDialog;
import com.dravafen.xuanfeng.dialog.TipDialog;
import com.dravafen.xuanfeng.entity.ActivityBean;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.ExpireBean;
import com.dravafen.xuanfeng.entity.GIftPackageShowBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.ShareInfoBean;
import com.dravafen.xuanfeng.entity.VersionBean;
import com.dravafen.xuanfeng.entity.WebEntity;
import com.dravafen.xuanfeng.entity.WechatSubscriptiBean;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.module.general.activity.QrGetActivity;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.main.dialog.AgreementDialogFragment;
import com.dravafen.xuanfeng.module.main.dialog.EventDialog;
import com.dravafen.xuanfeng.module.main.dialog.ExpireDialog;
import com.dravafen.xuanfeng.module.main.dialog.FirstConnectDialog;
import com.dravafen.xuanfeng.module.main.dialog.NotificationPermissionDialog;
import com.dravafen.xuanfeng.module.main.dialog.ShareDialog;
import com.dravafen.xuanfeng.module.main.dialog.UserNoticeDialog;
import com.dravafen.xuanfeng.module.main.dialog.UserTipDialog;
import com.dravafen.xuanfeng.module.main.dialog.VelocityDialogFragent;
import com.dravafen.xuanfeng.module.main.dialog.WeChatSubscriptiDialog;
import com.dravafen.xuanfeng.module.main.dialog.WechatBindTipDialog;
import com.dravafen.xuanfeng.module.main.dialog.WechatFaceDialog;
import com.dravafen.xuanfeng.module.pay.dialog.CancelPayDialog;
import com.dravafen.xuanfeng.module.pay.dialog.GiftPackageFileFragment;
import com.dravafen.xuanfeng.module.pay.dialog.PayDialog;
import com.dravafen.xuanfeng.module.pay.fragment.PayFailDialog;
import com.dravafen.xuanfeng.module.pay.fragment.PaySuccessDialog;
import com.dravafen.xuanfeng.module.start.GuideActivity;
import com.dravafen.xuanfeng.module.start.LauncherActivity;
import com.dravafen.xuanfeng.module.update.UpdateActivity;
import com.dravafen.xuanfeng.module.web.WebActivity;
import com.dravafen.xuanfeng.module.web.WebShareActivity;
import com.dravafen.xuanfeng.module.web.WxWebViewActivity;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.ui.main.dialog.VipBuyTipDialog;

import java.util.List;

/**
 * App 统一导航工具类
 * <p>
 * 页面跳转
 * 弹窗管理入口
 */
public class AppNavigator {
    /**
     * Tag strings used below as FragmentManager tags; a tag's value, not its constant's name,
     * decides which visible dialog blocks a new one, so two helpers sharing a value can never show
     * their dialogs together.
     */
    public static final String APP_SELECT = "app_select";
    public static final String HOME_DATA = "home_data";
    public static final String HELP_FILE = "help_file";
    public static final String INTELLIGENT_FILE = "inelligent_file";
    public static final String GIFT_PACKAGE = "gift_package";
    public static final String RULE_FILE = "rule_file";
    public static final String ADD_COUPON = "add_coupon";
    public static final String PAY_PACKAGE = "pay_package";
    public static final String GOOGLE_PAY = "google_pay";
    public static final String PACKAGE_SN = "package_sn";
    public static final String PACKAGE_TYPE = "package_type";
    public static final String CONTENT = "content";
    public static final String CONTENT_TYPE = "content_type";
    public static final String WEBVIEW = "webview";
    public static final String TYPE = "type";
    public static final String FAIL = "fail";
    public static final String COUPON_BEAN = "coupon_bean";
    public static final String COUPON_SN = "coupon_sn";
    public static final String WECHAT_FACE = "wecht_face";
    public static final String USER_TIP = "user_tip";

    /** 展示取消支付弹窗 */
    public static void showPayCancelDialog(FragmentActivity activity, CancelPayDialog.ConfirmListener callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag lookup is what stops a second cancel dialog from stacking on top of one already
        // added under the same tag.
        if (fm.findFragmentByTag("PAYCANCELDIALOG") == null) {
            CancelPayDialog dialog = CancelPayDialog.newInstance();
            // The listener is set before show() so it is in place by the time the dialog can be
            // confirmed.
            dialog.setListener(callback);
            dialog.show(fm, "PAYCANCELDIALOG");
        }
    }

    /** 展示支付方式选择弹窗 */
    public static void showPayTypeDialog(FragmentActivity activity, WebEntity webEntity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag is TYPE, so any other fragment added under "type" also blocks this dialog.
        if (fm.findFragmentByTag(TYPE) == null) {
            PaySuccessDialog.newInstance(webEntity).show(fm, TYPE);
        }
    }

    /** 展示支付失败弹窗 */
    public static void showPayFailDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(FAIL) == null) {
            PayFailDialog.newInstance().show(fm, FAIL);
        }
    }

    /** 在 WebView 中打开套餐购买页（附带 session/account 参数） */
    public static void openBuyPackageWeb(Context context) {
        // The session id and the encoded username are appended to the shop URL as query
        // parameters, after "&" when the shop URL already carries a query string.
        String url = AppConfig.getInstance().getShopUrl();
        // With a shop URL ending in "?a=1" the result ends "?a=1&session=<id>&account=<name>";
        // with no "?" the parameters start a new query. Only the username passes through
        // Uri.encode, so a space in it becomes %20.
        url = url + (url != null && url.contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId()
                + "&account=" + Uri.encode(UserSession.getInstance().getUsername());
        WebActivity.start(context, "\u5957\u9910\u8d2d\u4e70", url);
    }

    /** 在 WebView 中打开链接（附带 session/account 参数），链接为空时不处理 */
    public static void openWebUrlWithSession(Context context, String title, String url) {
        // Returns quietly on null or empty, so callers need no check of their own and no
        // WebActivity opens with only the session query.
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        // The same "session=...&account=..." parameters as openBuyPackageWeb are added, so the
        // target page receives the current login.
        WebActivity.start(context, title, url
                + (url.contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId()
                + "&account=" + Uri.encode(UserSession.getInstance().getUsername()));
    }

    /** 展示添加优惠券弹窗 */
    public static void startAddCoupon(FragmentActivity activity, String couponSn) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(ADD_COUPON) == null) {
            AddCouponDialog.newInstance(couponSn).show(fm, ADD_COUPON);
        }
    }

    /** 展示规则说明弹窗 */
    public static void showRuleDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(RULE_FILE) == null) {
            RuleDialog.newInstance().show(fm, RULE_FILE);
        }
    }

    /** 展示分享弹窗 */
    public static void showShareDialog(FragmentActivity activity, ShareInfoBean shareInfo) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(APP_SELECT) == null) {
            ShareDialog.newInstance(shareInfo).show(fm, APP_SELECT);
        }
    }

    /** 清除登录状态并跳转到登录页 */
    public static void logoutToLogin(Activity activity) {
        // The session is cleared before LoginActivity starts, so the login screen never sees the
        // old login.
        UserSession.getInstance().clearSession();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, so Back from
        // the login screen cannot go back to pages that needed the session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Called right after startActivity so the slide-from-bottom animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_bottom_in,
                R.anim.slide_bottom_out);
    }

    /** 用户提示弹窗 */
    public static void showUserTipDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Shares the USER_TIP tag with showUserNoticeDialog, so while either dialog is shown the
        // other helper does nothing.
        if (fm.findFragmentByTag(USER_TIP) == null) {
            UserTipDialog.newInstance().show(fm, USER_TIP);
        }
    }

    /** 用户须知弹窗 */
    public static void showUserNoticeDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Uses the same USER_TIP tag as showUserTipDialog, so a user tip dialog already shown
        // blocks this notice.
        if (fm.findFragmentByTag(USER_TIP) == null) {
            UserNoticeDialog.newInstance().show(fm, USER_TIP);
        }
    }

    /** 新活动弹窗 */
    public static void showNewActivityDialog(FragmentActivity activity, ActivityBean activityBean) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Kept apart from the "DIALOG_ACTIVITY" tag of showActivityDialog, so an ActivityDialog
        // and an EventDialog may be shown together.
        if (fm.findFragmentByTag("DIALOG_ACTIVITY_NEW") == null) {
            ActivityDialog.newInstance(activityBean).show(fm, "DIALOG_ACTIVITY_NEW");
        }
    }

    /** 活动内容弹窗 */
    public static void showActivityDialog(FragmentActivity activity, String content) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This EventDialog takes only a content string, while showNewActivityDialog builds its
        // dialog from an ActivityBean.
        if (fm.findFragmentByTag("DIALOG_ACTIVITY") == null) {
            EventDialog.newInstance(content).show(fm, "DIALOG_ACTIVITY");
        }
    }

    /**
     * 统一处理广告链接点击（路由跳转 / 打开 WebView）
     */
    public static void openAdLink(Activity activity, String linkType, String title, String url, String couponSn) {
        // Sends a fixed event type of "ad_click", a showButton value of "2" and empty button title
        // and link to the full handler.
        handleLinkClick(activity, linkType, title, url, couponSn, "ad_click", "2", "", "");
    }

    /**
     * 通用路由链接跳转（含事件上报）
     */
    public static void openLinkWithEvent(Activity activity, String linkType, String title,
                                          String url, String couponSn, String eventType) {
        // Same defaults as openAdLink, but the caller chooses the event type that gets recorded.
        handleLinkClick(activity, linkType, title, url, couponSn, eventType, "2", "", "");
    }

    /**
     * 完整版链接点击处理（路由跳转 + WebView 打开 + 事件上报）
     */
    public static void handleLinkClick(Activity activity, String linkType, String title,
                                        String url, String couponSn, String eventType,
                                        String showButton, String buttonTitle, String buttonLink) {
        // A null link type is turned into "" so that it takes the web branch below; without this
        // the string comparisons would still work, but dispatchRoute would get null.
        if (linkType == null) linkType = "";

        // The event is recorded before any check on the URL, so a click whose URL is empty is
        // still counted even though nothing opens.
        AppConfig.getInstance().recordEvent(couponSn, eventType);

        // Both "0" and "" mean "open a web page"; any other value, such as "3", goes to
        // dispatchRoute, which opens the coupon page when logged in.
        if ("0".equals(linkType) || "".equals(linkType)) {
            if (ObjectUtils.isEmpty(url)) return;
            // The showButton, buttonTitle and buttonLink values are passed on unchanged for the
            // web share page's top-right button.
            openWebShareFull(activity, title, url, showButton, buttonTitle, buttonLink);
        } else {
            dispatchRoute(activity, linkType);
        }
    }

    /**
     * Unlike openLinkOrRoute, this opens the web share page even when the URL is null or empty,
     * and a null or "" route type goes to dispatchRoute rather than to the web page.
     */
    public static void routeOrOpenWebShare(Context context, String routeType, String title, String url) {
        // Only the exact string "0" picks the web page; "" here goes to dispatchRoute, which sends
        // a logged-in user to the launcher through its default case.
        if ("0".equals(routeType)) {
            openWebShare(context, title, url);
        } else {
            dispatchRoute(context, routeType);
        }
    }

    /** 路由跳转或打开网页分享页，链接为空时不打开网页 */
    public static void openLinkOrRoute(Activity activity, String routeType, String title, String url) {
        // A null routeType fails this equals check and is passed on to dispatchRoute.
        if ("0".equals(routeType)) {
            // Only the web branch checks the URL; route codes never need one.
            if (ObjectUtils.isEmpty(url)) {
                return;
            }
            openWebShare(activity, title, url);
        } else {
            dispatchRoute(activity, routeType);
        }
    }

    /** 跳转到个人中心页面 */
    public static void startProfilePage(Context context, ProfilePage targetPage) {
        Intent intent = ProfileCommonActivity.newIntent(context, targetPage);
        // NEW_TASK lets a non-Activity Context, such as the application context, start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 跳转到个人中心页面（带额外参数） */
    public static void startProfilePageWithArgs(Context context, ProfilePage targetPage,
                                                String arg1, String arg2) {
        // No NEW_TASK flag is set here, so the Context passed in should be an Activity; on
        // Android, starting an activity from another kind of Context without that flag raises an
        // exception.
        Intent intent = ProfileCommonActivity.newIntentWithPackage(context, targetPage, arg1, arg2);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context, and the coupon serial number and bean are handed to
     * ProfileCommonActivity through its own intent factory.
     */
    public static void startProfileWithCoupon(Activity activity, ProfilePage targetPage,
                                                String couponSn, CouponBean couponBean) {
        Intent intent = ProfileCommonActivity.newIntentWithCoupon(activity, targetPage, couponSn, couponBean);
        activity.startActivity(intent);
    }

    /** 跳转到 WebView 页面（网页详情分享） */
    public static void openWebShare(Context context, String title, String url) {
        // Opens the page without the extra button; openWebShareFull is the variant that passes
        // button data.
        WebShareActivity.start(context, title, url);
    }

    /**
     * WebView 分享页带右上角按钮
     */
    private static void openWebShareFull(Context context, String title, String url,
                                          String callNameShow, String callName, String callUrl) {
        // Private because it is reached only from handleLinkClick, which supplies the button
        // fields.
        WebShareActivity.startWithButton(context, title, url, callNameShow, callName, callUrl);
    }

    /** 跳转到二维码扫描页面（带权限检查） */
    public static void openQrScanner(FragmentActivity activity) {
        // Asks for the camera permission group at runtime and opens QrGetActivity only when it is
        // granted; on denial a toast is shown and the scanner does not open.
        com.yanzhenjie.permission.AndPermission.with(activity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    // The granted callback captures the activity parameter, so the scanner starts
                    // from the same activity that asked for the permission.
                    @Override
                    public void onAction(List<String> data) {
                        activity.startActivity(new Intent(activity, QrGetActivity.class));
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The denial message comes from the activity's resources, so it follows
                        // the activity's locale.
                        ToastUtil.showToast(
                                activity.getResources().getString(R.string.t_permission_denied));
                    }
                })
                .start();
    }

    /** 跳转到 App 更新页面 */
    public static void startUpdate(Context context, VersionBean versionBean) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // The VersionBean travels in the intent under the key "extra_version", so the key written
        // here and the key UpdateActivity reads must stay the same.
        intent.putExtra("extra_version", versionBean);
        context.startActivity(intent);
    }

    /** 提示弹窗 */
    public static void showTipDialog(FragmentActivity activity, String title, String content) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Uses the same "TIP_DIALOG" tag as showTipDialogWithFlag and showNetworkTip, so only one
        // tip dialog of any of these kinds is shown at a time.
        if (fm.findFragmentByTag("TIP_DIALOG") == null) {
            TipDialog.newInstance(title, content).show(fm, "TIP_DIALOG");
        }
    }

    /** 通用提示弹窗 */
    public static void showTipDialogWithFlag(FragmentActivity activity, String title,
                                              String message, String buttonText, boolean showButton) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("TIP_DIALOG") == null) {
            // newInstanceWithOptions also receives the button text and a flag for whether the
            // button shows.
            TipDialog.newInstanceWithOptions(title, message, buttonText, showButton).show(fm, "TIP_DIALOG");
        }
    }

    /** 网络不可用提示 */
    public static void showNetworkTip(FragmentActivity activity) {
        // Goes through showTipDialog, so no network tip appears while any other tip dialog holding
        // "TIP_DIALOG" is visible.
        showTipDialog(activity, activity.getString(R.string.network_tip_title), activity.getString(R.string.network_tip_content));
    }

    /** 非会员选择线路时的开通会员提示 */
    public static void showSettings(FragmentActivity activity) {
        // Shows only the VIP buy tip through showVipDialog; no settings screen opens.
        showVipDialog(activity);
    }

    /** 速率测试弹窗 */
    public static void showVelocityDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("DIALOG_VELOCITY") == null) {
            VelocityDialogFragent.newInstance().show(fm, "DIALOG_VELOCITY");
        }
    }

    /** VIP 会员付费提示弹窗 */
    public static void showVipDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Because showSettings routes here, both entry points share the "DIALOG_VIP_POWER_TIP" tag
        // and cannot stack two VIP dialogs.
        if (fm.findFragmentByTag("DIALOG_VIP_POWER_TIP") == null) {
            VipBuyTipDialog.newInstance().show(fm, "DIALOG_VIP_POWER_TIP");
        }
    }

    /** 展示隐私协议弹窗 */
    public static void showAgreement(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("PRIVACY_AGREEMENT") == null) {
            AgreementDialogFragment.newInstance().show(fm, "PRIVACY_AGREEMENT");
        }
    }

    /** 微信绑定提示弹窗 */
    public static void showWechatBindTipDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("DIALOG_WECHAT_BIND_TIP") == null) {
            WechatBindTipDialog.newInstance().show(fm, "DIALOG_WECHAT_BIND_TIP");
        }
    }

    /** 到期提醒弹窗 */
    public static void showExpireDialog(FragmentActivity activity, ExpireBean expireBean) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag is a literal string, not one of the constants above, so a change to it has to be
        // made in this method.
        if (fm.findFragmentByTag("SHOWEXPIREDIALOG") == null) {
            ExpireDialog.newInstance(expireBean).show(fm, "SHOWEXPIREDIALOG");
        }
    }

    /** 微信扫码绑定弹窗 */
    public static void showWechatFaceDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(WECHAT_FACE) == null) {
            WechatFaceDialog.newInstance().show(fm, WECHAT_FACE);
        }
    }

    /** 首次连接引导弹窗 */
    public static void showFirstConnectDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Guarded like the other dialogs, so repeated calls while the dialog is open do nothing.
        if (fm.findFragmentByTag("SHOWFIRSTCONNECTDIALOG") == null) {
            FirstConnectDialog.newInstance().show(fm, "SHOWFIRSTCONNECTDIALOG");
        }
    }

    /** 礼包码激活详情弹窗 */
    public static void showGiftPackageDialog(FragmentActivity activity,
                                              GIftPackageShowBean giftPackageShowBean) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GIFT_PACKAGE) == null) {
            // GiftPackageFileFragment is shown with the same FragmentManager mechanism as the
            // dialogs, keyed by GIFT_PACKAGE.
            GiftPackageFileFragment.newInstance(giftPackageShowBean).show(fm, GIFT_PACKAGE);
        }
    }

    /** 智能分流说明弹窗 */
    public static void showIntelligentFileDialog(FragmentActivity activity,
                                                  String showUrl) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(INTELLIGENT_FILE) == null) {
            // The URL is passed on to IntelligentFileDialog unchanged; no session parameters are
            // added here.
            IntelligentFileDialog.newInstance(showUrl).show(fm, INTELLIGENT_FILE);
        }
    }

    /** Ship 提示弹窗 */
    public static void showShipDialog(FragmentActivity activity, String showUrl) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("DIALOG_SHIP") == null) {
            // Uses its own "DIALOG_SHIP" tag, so it can be shown together with the
            // intelligent-file dialog even though both take a URL.
            ShipDialog.newInstance(showUrl).show(fm, "DIALOG_SHIP");
        }
    }

    /** 通知权限引导弹窗 */
    public static void showNotificationPermissionDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("SHOWNOTIFICATIONPERMISSION") == null) {
            NotificationPermissionDialog.newInstance().show(fm, "SHOWNOTIFICATIONPERMISSION");
        }
    }

    /** 微信关注公众号弹窗 */
    public static void showWechatSubscribeDialog(FragmentActivity activity,
                                                  WechatSubscriptiBean bean) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("SHOWWECHATSUBSCRIIPTIDIALOG") == null) {
            // The WechatSubscriptiBean is handed to the dialog factory unchanged.
            WeChatSubscriptiDialog.newInstance(bean).show(fm, "SHOWWECHATSUBSCRIIPTIDIALOG");
        }
    }

    /** 打开微信 WebView */
    public static void openWxWebView(Activity activity, WebEntity webEntity) {
        // WxWebViewActivity builds its own intent from the WebEntity; no flags are added, so the
        // caller's Activity is the launching context.
        activity.startActivity(WxWebViewActivity.newIntent(activity, webEntity));
    }

    /** 帮助说明弹窗（通用） */
    public static void showHelpDialog(FragmentActivity activity, String helpContent) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(HELP_FILE) == null) {
            // HELP_FILE is the single tag for help dialogs, so a second help dialog with other
            // content is dropped while one is shown.
            HelpDialog.newInstance(helpContent).show(fm, HELP_FILE);
        }
    }

    /** 套餐支付弹框（通用） */
    public static void showPayDialog(FragmentActivity activity, PayBean payBean, String couponSn) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(PAY_PACKAGE) == null) {
            // The coupon serial number goes to the pay dialog together with the PayBean; the
            // PAY_PACKAGE tag allows only one pay dialog at a time.
            PayDialog.newInstance(payBean, couponSn).show(fm, PAY_PACKAGE);
        }
    }

    /** 注销账号弹窗（通用） */
    public static void showDestroyAccountDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("DIALOG_DESTROY_ACCOUNT") == null) {
            // No callback is set here, unlike the OkCancel helpers.
            DestroyAccountDialog.newInstance().show(fm, "DIALOG_DESTROY_ACCOUNT");
        }
    }

    /** 路由分发（根据 routeType 跳转到对应页面，未登录时回到启动页） */
    public static void dispatchRoute(Context context, String routeType) {
        // The login check comes before the switch, so a logged-out user always lands on
        // LauncherActivity, whatever the code; this is also the only path on which a null
        // routeType causes no exception.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        // Route codes: "1" main page, "2" package payment, "3" coupons, "4" speed line, "5" news,
        // "6" invitation code, "7" buy record, "8" use record. Unknown codes fall back to the launcher, the same
        // as when logged out.
        switch (routeType) {
            // Inside the switch a null routeType throws NullPointerException, so callers must pass
            // a non-null code once the user is logged in.
            case "1":
                Intent intent = new Intent(context, MainActivityV2.class);
                // CLEAR_TOP plus NEW_TASK brings an existing MainActivityV2 in the task back to
                // the top and removes the activities above it, rather than stacking a second main
                // page.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "2":
                // Codes "2" to "8" all go through startProfilePage, which adds NEW_TASK, so these
                // routes also work from a non-Activity Context.
                startProfilePage(context, ProfilePage.PAY_PACKAGE);
                break;
            case "3":
                startProfilePage(context, ProfilePage.COUPON);
                break;
            case "4":
                startProfilePage(context, ProfilePage.SPEED_LINE);
                break;
            case "5":
                startProfilePage(context, ProfilePage.NEWS);
                break;
            case "6":
                startProfilePage(context, ProfilePage.INVITATION_CODE);
                break;
            case "7":
                startProfilePage(context, ProfilePage.BUY_RECORD);
                break;
            case "8":
                startProfilePage(context, ProfilePage.USE_RECORD);
                break;
            // Any code outside "1"–"8", including "0" and "", starts LauncherActivity with
            // NEW_TASK.
            default:
                Intent launcherIntent = new Intent(context, LauncherActivity.class);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launcherIntent);
                break;
        }
    }

    /** 启动引导页 */
    public static void openGuideActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        // The calling activity is finished so Back from the guide does not return to it.
        activity.finish();
    }

    /** 启动主页面 */
    public static void openMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivityV2.class));
        activity.finish();
        // Called after finish() with 0 and 0, so the switch to the main page plays no animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Passes a null callback, so the dialog is shown with no confirm handler.
     */
    public static void showOkCancelDialog(FragmentActivity activity, String content) {
        showOkCancelDialogWithCallback(activity, content, null);
    }

    /** 带回调的 OkCancel 确认弹窗（调用方传入回调） */
    public static void showOkCancelDialogWithCallback(FragmentActivity activity, String content,
                                                        OkCancelDialog.ConfirmCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag "showOkCancelDialog" is shared with showOkCancelDialog, so a confirm dialog with
        // or without a callback blocks the other.
        if (fm.findFragmentByTag("showOkCancelDialog") == null) {
            OkCancelDialog dialog = OkCancelDialog.newInstance(content);
            // The callback, which may be null, is set before show() so the dialog has it from the
            // start.
            dialog.setCallback(callback);
            dialog.show(fm, "showOkCancelDialog");
        }
    }

    /**
     * Uses its own "showOkCancelDialogWarning" tag, so a warning dialog can be shown while a plain
     * OkCancel dialog is open.
     */
    public static void showOkCancelWarningDialog(FragmentActivity activity, String content,
                                                   OkCancelWarningDialog.ConfirmCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("showOkCancelDialogWarning") == null) {
            OkCancelWarningDialog dialog = OkCancelWarningDialog.newInstance(content);
            // The callback type is OkCancelWarningDialog's own ConfirmCallback, not the one of
            // OkCancelDialog, so callers need the matching listener.
            dialog.setCallback(callback);
            dialog.show(fm, "showOkCancelDialogWarning");
        }
    }

}
