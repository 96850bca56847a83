/*
 * Holds the process-wide state of a face liveness check. One lazily created instance stores the
 * caller's input, the callbacks and every tuning value that the capture screens read back through
 * the getters. initAdvSdk or initCommonSdk lead into initSdk, which sets up crash reporting,
 * native libraries, logging and the HTTP client, resets the tunables and then validates the Bundle
 * in checkParams. checkParams sends a CDN config request that may overwrite the tunables, reads
 * the caller's settings, picks the host from the faceId and finally runs a login whose decrypted
 * reply ends in onLoginSuccess or onLoginFailed on the VerifyCallback. startFaceVerifyActivity
 * reads needAuth and needLogReport, which only a successful login sets, so it belongs after
 * onLoginSuccess.
 */
package com.webank.facelight.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.turingcam.TuringFaceDefender;
import com.tencent.youtu.liveness.YTCommonInterface;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.YTImageInfo;
import com.webank.facelight.config.type.GradeType;
import com.webank.facelight.net.GetCdnGradeInfo;
import com.webank.facelight.net.LoginRequest;
import com.webank.facelight.net.model.Param;
import com.webank.facelight.net.model.result.LoginResult;
import com.webank.facelight.sdk.error.ErrorInfo;
import com.webank.facelight.sdk.listener.FaceVerifyListener;
import com.webank.facelight.sdk.listener.VerifyCallback;
import com.webank.facelight.tools.DeviceUtils;
import com.webank.facelight.tools.crypto.DataDecryptor;
import com.webank.facelight.tools.crypto.KeyUtils;
import com.webank.facelight.ui.FaceGuideActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.simple.wbanalytics.EventReporter;
import com.webank.simple.wbanalytics.ReportParams;
import com.webank.simple.wbanalytics.StatService;

import app.net.http.HttpCallback;
import app.net.http.HttpClient;
import app.net.http.HttpRequestConfig;
import lib.common.log.core.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/*
 * 活体检测单例类
 */
public class WbCloudFaceVerifySdk {

    /**
     * Created once by getInstance and reused for the life of the process; each init call resets
     * part of its state through resetConfig instead of creating a new object.
     */
    private static WbCloudFaceVerifySdk instance;//实例

    /**
     * Rebuilt by initHttpClient on every init. getHttpClient builds one on demand if init has not
     * run yet. configBaseUrl and the login network retry both change its hostname.
     */
    private HttpClient httpClient;//http单例
    /**
     * Deserialized from the init Bundle under the key "inputData" by checkParams and null until
     * then, so getAgreementNo needs init to have stored it first.
     */
    private InputData inputData;
    /**
     * Receives login success, login failure and parameter errors. initSdk sets it and release
     * clears it. Every notifier checks it for null, so events that arrive after release are
     * dropped without a report.
     */
    private VerifyCallback callback;
    /**
     * Set by startFaceVerifyActivity and handed out through getStatusListener; release clears it.
     */
    private FaceVerifyListener statusListener;
    private GradeType gradeType = GradeType.GRADE;//核身方式


    /**
     * Set by initSdk from the entry point used. In this mode checkParams demands a faceId, and
     * that faceId must carry label 1.
     */
    private boolean isAdvMode;//是否是 ADV 模式
    private boolean isTestEnv;//是否是测试环境

    private boolean isSimpleMode;//是否是简单模式
    private String compareType;//调用校验方式
    private boolean isShowSuccessPage;//是否展示成功页面，默认不展示
    private boolean isShowFailPage;//是否展示失败页面，默认不展示
    private int uiType;//UI类型，默认0
    private boolean isGradeSet;//是否已经设置档位

    private String colorMode;//颜色模式
    private boolean isEnableCloseEyes;//是否检测闭眼
    private boolean isCheckVideo;//是否检查视频
    private boolean isUploadVideo;//是否上传视频
    private boolean isPlayVoice;//是否需要播放声音
    private boolean isReturnVideo;//是否需要返回视频资料
    private String ytModelLoc;//龙猫算法模型文件地址
    private String liveSequences;//活体顺序
    private String colorData;//光线数据

    /**
     * Changed only through the increment, decrement and reset methods; resetConfig zeroes it on
     * each init.
     */
    private int blinkCount;//眨眼计数
    /**
     * resetConfig and clearBlinkSequence set it to an empty string, so successive appends build
     * for example "0", then "01", then "011".
     */
    private String blinkSequence;//眨眼序列（0或1逐位追加）
    /**
     * Default for the caller's isDetectCloseEyes flag, where only "1" means on. The CDN config or
     * a matching special appId entry may replace it before readCloseEyeFlag reads it.
     */
    private String closeEyeDefault = "1";//闭眼检测默认值
    /**
     * Face quality limits are kept as strings exactly as the CDN config delivers them. resetConfig
     * restores these same literals on every init, so a changed default here must also be changed
     * there.
     */
    private String lightDiffScore = "150";//光线分默认值
    private String luxDefault = "150";//exposure
    private String faceAreaMin = "0.2";//人脸面积最小值
    private String faceAreaMax = "0.5";//人脸面积最大值
    private String faceYawMin = "-25";//人脸偏航角最小值
    private String faceYawMax = "25";//人脸偏航角最大值
    private String facePitchMin = "-25";//人脸俯仰角最小值
    private String facePitchMax = "25";//人脸俯仰角最大值
    private String faceRollMin = "-20";//人脸翻滚角最小值
    private String faceRollMax = "20";//人脸翻滚角最大值
    private String pointsPercent = "0.5";//人脸关键点比例
    private String pointsVis = "0.5";//人脸关键点置信度
    private int liveStep;//当前活体流程步骤
    private int retryCount;//重试次数
    /**
     * Overwritten from the Bundle key blinkSafety, default 1, and sent with every login event
     * through buildReportProperties.
     */
    private int blinkSafetyLevel = 1;//眨眼安全等级
    /**
     * An Android API level compared with SDK_INT to decide on 720p. It stays 21 unless the CDN
     * config or a matching special appId entry supplies a non-zero value.
     */
    private int highPixelThreshold = 21;//高像素检测阈值
    /**
     * Caller texts from the Bundle, cut by readSdkConfig to 8, 15, 5 and 5 characters; null when
     * the key is absent.
     */
    private String dialogTitle;//弹窗提示标题
    private String dialogText;//弹窗提示文本
    private String dialogYes;//弹窗提示 确认按钮
    private String dialogNo;//弹窗提示 取消按钮
    /**
     * Each timing value goes through the same three layers: the literal default restored by
     * resetConfig, then a non-empty CDN value, then a non-empty value from a matching special
     * appId entry.
     */
    private String outOfTime = "30000";//超时时间
    private String turingTime = "5000";//turing超时时间
    private String recordTime = "1000";//录制时间
    /**
     * No CDN-free path changes this; it is overridden only by the CDN config or a special appId
     * entry.
     */
    private String authBackVisibleTime = "3000";
    private String verifyBackVisibleTime = "4000";
    private String encodeOutOfTime = "1000";//编码超时时间
    /**
     * dialogType and authType come only from the CDN config and its special entries; both are
     * reset to these literals on each init.
     */
    private String dialogType = "2";
    private String authType = "1";
    /**
     * Set from the login result. "1" sends startFaceVerifyActivity to the guide screen instead of
     * the verify screen; resetConfig puts it back to "0".
     */
    private String needAuth = "0";
    /**
     * Set from the login result, and "0" when that field is null or empty. resetConfig does not
     * touch it.
     */
    private String popupWarnSwitch = "0";//是否选择提醒
    /**
     * Set from the login result, "0" when absent. "1" turns StatService on in
     * startFaceVerifyActivity. resetConfig does not reset it, so it keeps the last login's value
     * until the next login.
     */
    private String needLogReport = "0";//是否需要自动上传日志
    private String protocolCorpName = "";//协议生成方名称
    private String protocolVersion = "";//认证服务的协议版本号
    /**
     * Filled from the login result's testMsg. getFaceIdForH5 returns an empty string while it is
     * empty or null.
     */
    private String faceIdSuffix = "";//faceId后缀
    private String faceIdTag = "";//faceId标签
    private String sdkTag = "";//sdk标签
    private boolean isLoggingEnable;//日志开关
    /**
     * Caller tip texts, cut by readSdkConfig to 17, 17 and 70 characters; null when the key is
     * absent.
     */
    private String customerTipsInLive = null;//自定义视频中提示
    private String customerTipsInUpload = null;//自定义视频上传提示
    private String customerLongTip = null;//自定义长提示
    private boolean isLiveDone;//是否完成当前liveseq
    /**
     * Written by capture code through the setters. resetConfig does not clear these, so a value
     * from an earlier session stays until it is overwritten.
     */
    private YTImageInfo ytImageInfoA;//龙猫算法A动作对外参数
    private YTImageInfo ytImageInfoB;//龙猫算法B动作对外参数
    private YTImageInfo ytImageInfoC;//龙猫算法C动作对外参数
    /**
     * Set true at the very start of validateAppPermission, before the URL checks and before any
     * reply arrives. It therefore records that a login was attempted, not that it succeeded;
     * resetConfig clears it.
     */
    private boolean isAppPermissionValidated;//是否已经校验过应用权限
    /**
     * Replaced on every successful login, and set to null when the login result carries no
     * activeType.
     */
    private String activeType;//活体类型
    /**
     * Decided only in the CDN success callback and untouched by resetConfig. It starts false and
     * otherwise keeps the value from the last successful config fetch.
     */
    private boolean use720p = false;//是否使用720p
    /**
     * Read from the Bundle keys userPublicKey and userAESIv; null when absent.
     */
    private String userPublicKey;
    private String userAesIv;
    /**
     * Cleared by resetConfig and raised only through setReady.
     */
    private boolean isReady;
    private boolean isCameraSwitch;//摄像头切换开关

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists. The inner
     * check under the class lock stops two racing first callers from each creating an object.
     */
    public static WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            synchronized (WbCloudFaceVerifySdk.class) {
                if (instance == null) {
                    instance = new WbCloudFaceVerifySdk();
                }
            }
        }
        return instance;
    }

    public String getFacePitchMax() {
        return facePitchMax;
    }

    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    public String getFacePitchMin() {
        return facePitchMin;
    }

    public boolean isUse720p() {
        return use720p;
    }

    public String getFaceRollMax() {
        return faceRollMax;
    }

    public String getFaceRollMin() {
        return faceRollMin;
    }

    public String getFaceYawMax() {
        return faceYawMax;
    }

    public String getFaceYawMin() {
        return faceYawMin;
    }

    public String getPointsPercent() {
        return pointsPercent;
    }

    public String getPointsVis() {
        return pointsVis;
    }

    public YTImageInfo getYtImageInfoA() {
        return ytImageInfoA;
    }

    public String getLiveSequences() {
        return liveSequences;
    }

    public String getLuxDefault() {
        return luxDefault;
    }

    public YTImageInfo getYtImageInfoC() {
        return ytImageInfoC;
    }

    public String getAgreementNo() {
        return inputData.agreementNo;
    }

    public String getOutOfTime() {
        return outOfTime;
    }

    public String getProtocolCorpName() {
        return protocolCorpName;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getBlinkSequence() {
        return blinkSequence;
    }

    public int getBlinkCount() {
        return blinkCount;
    }

    public int getLiveStep() {
        return liveStep;
    }

    public String getPopupWarnSwitch() {
        return popupWarnSwitch;
    }

    public void decrementBlinkCount() {
        blinkCount--;
    }

    /**
     * Example: a testMsg of "x" from the login returns the fixed prefix followed by "x". An empty
     * or null suffix returns "" rather than the bare prefix.
     */
    public String getFaceIdForH5() {
        if (TextUtils.isEmpty(faceIdSuffix)) {
            return "";
        } else {
            return "androidiosappIdh5faceId" + faceIdSuffix;
        }
    }

    /**
     * Drops only the two listener references. Configuration, input data and the HTTP client
     * remain, and later login or parameter events go unreported because every notifier checks
     * callback for null.
     */
    public void release() {
        Logger.d("WbCloudFaceVerifySdk", "release");
        if (callback != null) {
            callback = null;
        }
        if (statusListener != null) {
            statusListener = null;
        }
    }

    public String getTuringTime() {
        return turingTime;
    }

    /**
     * Empty string rather than null, so later appendBlinkZero and appendBlinkOne calls start a
     * clean sequence.
     */
    public void clearBlinkSequence() {
        blinkSequence = "";
    }

    public int getUiType() {
        return uiType;
    }

    public void resetBlinkCount() {
        blinkCount = 0;
    }

    public String getUserAesIv() {
        return userAesIv;
    }

    public String getUserPublicKey() {
        return userPublicKey;
    }

    public String getVerifyBackVisibleTime() {
        return verifyBackVisibleTime;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getFaceIdTag() {
        return faceIdTag;
    }

    public void setColorData(String colorData) {
        this.colorData = colorData;
    }

    public String getActiveType() {
        return activeType;
    }

    public FaceVerifyListener getStatusListener() {
        return this.statusListener;
    }

    public void setYtImageInfoB(YTImageInfo ytImageInfoB) {
        this.ytImageInfoB = ytImageInfoB;
    }

    public String getAuthBackVisibleTime() {
        return authBackVisibleTime;
    }

    public String getSdkTag() {
        return sdkTag;
    }

    public void setGradeSet(boolean gradeSet) {
        this.isGradeSet = gradeSet;
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * Returns the client built at init. If none exists yet, it builds and stores one with the
     * current logging flag, but that client lacks the hostname that configBaseUrl sets.
     */
    public HttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        } else {
            return initHttpClient();
        }
    }

    public void setLiveDone(boolean liveDone) {
        this.isLiveDone = liveDone;
    }

    public int getBlinkSafetyLevel() {
        return blinkSafetyLevel;
    }

    public String getYtModelLoc() {
        return ytModelLoc;
    }

    public void setYtImageInfoA(YTImageInfo ytImageInfoA) {
        this.ytImageInfoA = ytImageInfoA;
    }

    public boolean isCameraSwitch() {
        return isCameraSwitch;
    }

    public void setYtImageInfoC(YTImageInfo ytImageInfoC) {
        this.ytImageInfoC = ytImageInfoC;
    }

    public String getColorData() {
        return colorData;
    }

    public void setReady(boolean ready) {
        this.isReady = ready;
    }

    public String getColorMode() {
        return colorMode;
    }

    public void setLiveStep(int step) {
        this.liveStep = step;
    }

    public GradeType getGradeType() {
        return gradeType;
    }

    public void setFaceIdTag(String faceIdTag) {
        this.faceIdTag = faceIdTag;
    }

    public String getCompareType() {
        return compareType;
    }

    /**
     * ADV entry into initSdk with isAdvMode true, which makes checkParams demand a faceId whose
     * digit at index 2 is 1.
     */
    public void initAdvSdk(Context context, Bundle initBundle, VerifyCallback wbCallbackListener) {
        Logger.d("WbCloudFaceVerifySdk", "initAdvSdk");
        initSdk(context, initBundle, wbCallbackListener, true);
    }

    public void setSdkTag(String sdkTag) {
        this.sdkTag = sdkTag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Common entry into initSdk with isAdvMode false. A faceId is optional when compareType is
     * "none" or simple mode is on, and any faceId given must carry label 0.
     */
    public void initCommonSdk(Context context, Bundle initBundle, VerifyCallback wbCallbackListener) {
        Logger.d("WbCloudFaceVerifySdk", "initCommonSdk");
        initSdk(context, initBundle, wbCallbackListener, false);
    }

    /**
     * 启动刷脸界面
     */
    public void startFaceVerifyActivity(Context context, FaceVerifyListener verifyListener) {

        // needLogReport comes from the login result. Before any login it holds its initial "0", so
        // statistics stay off.
        if (this.needLogReport.equals("1")) {
            Logger.i("WbCloudFaceVerifySdk", "enable startStatService");
            StatService.setEnableStatService(true);
        } else {
            Logger.i("WbCloudFaceVerifySdk", "disable startStatService");
            StatService.setEnableStatService(false);
        }

        //设置比对方式
        EventReporter.trackEvent(context, "faceservice_startwb", Param.getCompareMode(), null);
        // Stored before the activity starts so that the launched screen can fetch it through
        // getStatusListener.
        statusListener = verifyListener;


        Intent mIntent;

        // Only the exact string "1" routes through the guide screen. Any other value, including
        // the reset "0", an empty string or a server value such as "2", opens the verify screen
        // directly.
        if (needAuth.equals("1")) {
            mIntent = new Intent();
            mIntent.setClass(context, FaceGuideActivity.class);
        } else {
            mIntent = new Intent();
            mIntent.setClass(context, FaceVerifyActivity.class);
        }
        // context must be an Activity. The cast on the next line throws ClassCastException for any
        // other Context, and by then the activity has already been launched. The zero animation
        // arguments make the screen switch without a transition.
        context.startActivity(mIntent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public String getCustomerLongTip() {
        return customerLongTip;
    }

    public boolean isCheckVideo() {
        return isCheckVideo;
    }

    public String getCustomerTipsInLive() {
        return customerTipsInLive;
    }

    public boolean isEnableCloseEyes() {
        return isEnableCloseEyes;
    }

    public String getCustomerTipsInUpload() {
        return customerTipsInUpload;
    }

    public boolean isLogEnabled() {
        return isLoggingEnable;
    }

    public String getDialogNo() {
        return dialogNo;
    }

    public boolean isGradeSet() {
        return isGradeSet;
    }

    public String getDialogText() {
        return dialogText;
    }

    public boolean isAppPermissionValidated() {
        return isAppPermissionValidated;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public boolean isLiveDone() {
        return isLiveDone;
    }

    public String getDialogType() {
        return dialogType;
    }

    public boolean isPlayVoice() {
        return isPlayVoice;
    }

    public String getDialogYes() {
        return dialogYes;
    }

    public boolean isReady() {
        return isReady;
    }

    public String getEncodeOutOfTime() {
        return encodeOutOfTime;
    }

    public boolean isReturnVideo() {
        return isReturnVideo;
    }

    public YTImageInfo getYtImageInfoB() {
        return ytImageInfoB;
    }

    public boolean isShowFailPage() {
        return isShowFailPage;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public boolean isShowSuccessPage() {
        return isShowSuccessPage;
    }

    public void appendBlinkZero() {
        this.blinkSequence = blinkSequence + "0";
    }

    public String getLightDiffScore() {
        return lightDiffScore;
    }

    public boolean isSimpleMode() {
        return isSimpleMode;
    }

    public void appendBlinkOne() {
        this.blinkSequence = blinkSequence + "1";
    }

    public String getFaceAreaMax() {
        return faceAreaMax;
    }

    public boolean isTestEnv() {
        return isTestEnv;
    }

    public void incrementBlinkCount() {
        blinkCount++;
    }

    public String getFaceAreaMin() {
        return faceAreaMin;
    }

    /**
     * True when configBaseUrl picked the host used for faceIds without the "wb" prefix. A login
     * network failure then retries once on the other host, and clearing this flag first makes a
     * second failure reach the caller.
     */
    private boolean useBackupUrl;

    public boolean useBackupUrl() {
        return useBackupUrl;
    }

    /**
     * Serializable so that the caller can place it in the init Bundle under "inputData". All
     * fields except faceId are final. The shorter constructor leaves faceId null, which
     * checkParams treats as having no faceId.
     */
    public static class InputData implements Serializable {
        public String faceId = null;
        public final String agreementNo;//订单编号
        public final String openApiAppId;//应用APPID
        public final String openApiAppVersion;//开发者应用自定义的版本号
        public final String openApiNonce;
        public final String openApiUserId;//用户帐号
        public final String openApiSign;
        public final GradeType verifyMode;
        public final String keyLicence;

        public InputData(String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign, GradeType verifyMode,
                         String keyLicence) {
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         GradeType verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /**
         * Renders every field in declaration order, printing null fields as "null".
         */
        @Override
        public String toString() {
            return "InputData{" + "faceId='" + faceId + '\'' + ", agreementNo='" + agreementNo + '\'' + ", openApiAppId='" + openApiAppId + '\'' + ", openApiAppVersion='" + openApiAppVersion + '\'' + ", openApiNonce='" + openApiNonce + '\'' + ", openApiUserId='" + openApiUserId + '\'' + ", openApiSign='" + openApiSign + '\'' + ", verifyMode=" + verifyMode + ", keyLicence='" + keyLicence + '\'' + '}';
        }
    }

    /**
     * 初始化log及网络库
     */
    private void initLogAndClient() {
        // Both steps read isLoggingEnable, which initSdk takes from the Bundle just before calling
        // here. initHttpClient replaces any client and hostname left from an earlier session.
        initLog();
        initHttpClient();
    }

    /**
     * 图灵防御初始化
     */
    private void initTuringDefender(Context context) {
        // Passes the application context, so the defender holds no reference to the calling
        // Activity.
        TuringFaceDefender.init(context.getApplicationContext());
    }

    /**
     * Validates the init Bundle one field at a time and copies each accepted value into Param. The
     * first failed check reports 11000, or 11001 for a rejected licence, through onParamError and
     * returns, so device info and the login never run. Analytics is set up once appId and
     * agreementNo pass, and the CDN config request goes out at that point too, before userId,
     * appVersion, licence and faceId are checked.
     */
    private void checkParams(Context context, Bundle initBundle) {
        Logger.d("WbCloudFaceVerifySdk", "checkParams");

        if (initBundle != null) {
            Logger.d("WbCloudFaceVerifySdk", "start read setting");
            // A value of another type stored under this key throws ClassCastException here. A
            // missing key gives null and the "InputData is null" error below.
            this.inputData = (InputData) initBundle.getSerializable("inputData");

            if (inputData != null) {
                Logger.d("WbCloudFaceVerifySdk", "start read param");
                if (TextUtils.isEmpty(inputData.openApiAppId)) {
                    Logger.e("WbCloudFaceVerifySdk", "openApiAppId is null!");
                    EventReporter.trackEvent(context, "faceservice_params_invalid", "openApiAppId", null);
                    onParamError("11000", "传入参数为空", "传入openApiAppId为空");
                    return;
                }
                Param.setAppId(inputData.openApiAppId);
                Logger.d("WbCloudFaceVerifySdk", "Param.setAppId");

                if (TextUtils.isEmpty(inputData.agreementNo)) {
                    Logger.e("WbCloudFaceVerifySdk", "agreementNo is null!");
                    EventReporter.trackEvent(context, "faceservice_params_invalid", "agreementNo", null);
                    onParamError("11000", "传入参数为空", "传入agreementNo为空");
                    return;
                }
                Param.setOrderNo(inputData.agreementNo);
                Logger.d("WbCloudFaceVerifySdk", " Param.setOrderNo");

                String serverUrl;
                if (isTestEnv) {
                    serverUrl = "https://collect-test.sample-bank.example/rcrm-codcs/mob-data-collect";
                } else {
                    serverUrl = "https://collect.sample-bank.example/rcrm-codcs/mob-data-collect";
                }

                // Example: appId "A1" and order "O9" give "A1O9", which becomes the crash-report
                // user id and is passed to the analytics builder.
                String logServerSeq = Param.getAppId() + Param.getOrderNo();
                CrashReport.setUserId(logServerSeq);//bugly report
                ReportParams reportParams = new ReportParams.Builder("YOUR_ANALYTICS_APP_ID", logServerSeq, serverUrl)
                        .setAppId(Param.getAppId())
                        .setUserId(inputData.openApiUserId)
                        .setSdkVersion("v4.2.1.0")
                        .setReportEnabled(true)
                        .setLogEnabled(isLoggingEnable)
                        .build();

                EventReporter.init(context, reportParams);
                EventReporter.trackEvent(context, "faceservice_sdk_init", null, null);

                //C网关请求
                getConfigInfo(context, initBundle);

                // The CDN request above is already under way. Even if this check or a later one
                // fails, its callback still updates the tunables and appends the close-eye flag to
                // Param.
                if (inputData.openApiUserId == null || inputData.openApiUserId.length() == 0) {
                    Logger.e("WbCloudFaceVerifySdk", "openApiUserId is null!");
                    EventReporter.trackEvent(context, "faceservice_params_invalid", "openApiUserId", null);
                    onParamError("11000", "传入参数为空", "传入openApiUserId为空");
                    return;
                }
                Param.setUserId(inputData.openApiUserId);
                Logger.d("WbCloudFaceVerifySdk", "Param.setUserId");

                if (TextUtils.isEmpty(inputData.openApiAppVersion)) {
                    Logger.e("WbCloudFaceVerifySdk", "openApiAppVersion is null!");
                    EventReporter.trackEvent(context, "faceservice_params_invalid", "openApiAppVersion", null);
                    onParamError("11000", "传入参数为空", "传入openApiAppVersion为空");
                    return;
                }
                Param.setVersion(inputData.openApiAppVersion);
                Logger.d("WbCloudFaceVerifySdk", " Param.setVersion");


                if (TextUtils.isEmpty(inputData.keyLicence)) {
                    Logger.e("WbCloudFaceVerifySdk", "keyLicence is null!");
                    EventReporter.trackEvent(context, "faceservice_params_invalid", "keyLicence", null);
                    onParamError("11000", "传入参数为空", "传入keyLicence为空");
                    return;
                }

                // Zero from YTCommonInterface.a lets checking continue. Any other return is
                // logged, tracked and put into the 11001 detail in parentheses.
                int keyValid = YTCommonInterface.a(inputData.keyLicence, "");
                if (0 != keyValid) {
                    Logger.e("WbCloudFaceVerifySdk", "keyLicence is not valid!keyValid=" + keyValid);
                    EventReporter.trackEvent(context, "faceservice_keylicence_invalid",
                            "keyValid=" + keyValid, null);
                    onParamError("11001",
                            "传入keyLicence不可用", "传入keyLicence不可用(" + keyValid + ")");
                    return;
                }

                Logger.d("WbCloudFaceVerifySdk", " Param valid keyLicence");

                // Caller settings are read only after the licence passes, so a call rejected
                // earlier leaves them at the previous session's values.
                readSdkConfig(initBundle);

                String compareMode;//比对模式gradelive|grade
                // Defaults to "idCard". Only "none" selects "gradelive"; every other value, for
                // example "idCard" or "other", selects "grade".
                compareType = initBundle.getString("compareType", "idCard");
                if (compareType.equals("none")) {
                    Logger.d("WbCloudFaceVerifySdk", "NONE");
                    compareMode = "gradelive";
                } else {
                    compareMode = "grade";
                }
                Param.setCompareMode(compareMode);

                // The host is chosen from this faceId before the faceId is validated, so even a
                // faceId that is about to be rejected sets the hostname and useBackupUrl.
                String faceId = inputData.faceId;
                Logger.d("WbCloudFaceVerifySdk", "Param.setFaceId");
                Param.setFaceId(faceId);
                //区分域名
                configBaseUrl(faceId);

                if (TextUtils.isEmpty(faceId)) {
                    //无faceId时，ADV模式或需要比对时报错
                    if (isAdvMode || !compareType.equals("none") && !isSimpleMode) {
                        Logger.e("WbCloudFaceVerifySdk", "faceId is null!");
                        EventReporter.trackEvent(context, "faceservice_params_invalid", "faceId", null);
                        onParamError("11000", "传入参数为空", "传入faceId为空");
                        return;
                    }
                } else {
                    // The digit at index 2 is the label. For example, "wb1…" gives label 1, which
                    // is accepted only in ADV mode, and label 0 is accepted only in common mode.
                    // Any other digit, a non-digit or a faceId shorter than three characters is
                    // rejected as not matched.
                    int label = faceId.length() > 2 && Character.isDigit(faceId.charAt(2)) ? Integer.valueOf(faceId.substring(2, 3)) : -1;
                    Logger.d("WbCloudFaceVerifySdk", "label=" + label);
                    if ((label == 1 && isAdvMode) || (label == 0 && !isAdvMode)) {
                        //id合法
                    } else {
                        Logger.e("WbCloudFaceVerifySdk", "faceId is not matched!");
                        EventReporter.trackEvent(context, "faceservice_params_invalid", "faceId", null);
                        onParamError("11000", "传入参数有误", "faceId不匹配");
                        return;
                    }
                }
                // 获取设备信息
                setDeviceInfo(context);

                // Reached only when every check above passed. buildLoginUrl then runs two more
                // checks, nonce and sign, before any request is sent.
                validateAppPermission(context);

            } else {
                Logger.e("WbCloudFaceVerifySdk", "InputData is null!");
                EventReporter.trackEvent(context, "faceservice_params_invalid", "InputData", null);
                onParamError("11000", "传入参数为空", "传入InputData对象为空");
            }

        } else {
            // A null Bundle gets the same 11000 error and detail as a Bundle without inputData, so
            // the error alone does not tell the two apart.
            Logger.e("WbCloudFaceVerifySdk", "InputData is null!");
            EventReporter.trackEvent(context, "faceservice_params_invalid", "InputData", null);
            onParamError("11000", "传入参数为空", "传入InputData对象为空");
        }
    }

    /**
     * Called from both CDN callbacks: after any CDN update to closeEyeDefault on success, and with
     * the reset default "1" on failure. Example: default "1" and no isDetectCloseEyes key turn
     * detection on and append "1". A CDN value such as "true" counts as off, since only "1" is on.
     */
    private void readCloseEyeFlag(Bundle initBundle) {
        Logger.d("WbCloudFaceVerifySdk", "setCloseEyeValue");
        boolean defValue = closeEyeDefault.equals("1");
        isEnableCloseEyes = initBundle.getBoolean("isDetectCloseEyes", defValue);//是否开启闭眼检测
        Logger.d("WbCloudFaceVerifySdk", "defV=" + defValue + ",isEnableClose=" + isEnableCloseEyes);
        Param.appendBlinkInfo(isEnableCloseEyes ? "1" : "0");
    }

    /**
     * 初始化日志
     */
    private void initLog() {
        // With logging on, each init starts a log file whose name ends in the current time in
        // milliseconds, so two sessions get different names.
        Logger.init(isLoggingEnable, "cloud face");
        if (isLoggingEnable) {
            Logger.setLogFile("WeCloudFaceLog_" + System.currentTimeMillis());
        }
    }


    /**
     * 初始化 闪退日志上传
     */
    private static void initCrashReport(Context context) {
        // Runs on every init. It registers extra crash data, fixed channel, package and version
        // values, then starts the crash reporter with the application context.
        final Context appContext = context.getApplicationContext();
        CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID", "v4.2.1.0");
        CrashReport.UserStrategy mStrategy = new CrashReport.UserStrategy(appContext);
        mStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Synchronized on the anonymous callback, so concurrent crash reports build their maps
            // one at a time.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType,
                                                                       String errorType, String errorMessage, String errorStack) {
                HashMap<String, String> map = new HashMap<>();

                try {

                    // Only meta-data keys starting with "wb_version_" are attached to crash
                    // reports. If the package lookup fails or the app declares no meta-data, an
                    // empty map is returned.
                    Bundle bd = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    Set<String> keys = bd != null ? bd.keySet() : Collections.<String>emptySet();
                    for (String key : keys) {
                        if (key != null && key.startsWith("wb_version_")) {
                            map.put(key, bd.getString(key));
                        }
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return map;
            }

        });

        mStrategy.setAppChannel("pro");  // app渠道号
        mStrategy.setAppPackageName(context.getApplicationContext().getPackageName()); // app包名
        mStrategy.setAppVersion("v4.2.1.0"); //App的版本
        CrashReport.putUserData(appContext, "webank", "pro");
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, mStrategy);
    }

    /**
     * Always builds a new client and stores it in the field, dropping any previous client and its
     * hostname. Body logging follows isLoggingEnable, and all three timeout values are set to 14.
     */
    private HttpClient initHttpClient() {
        httpClient = new HttpClient();
        //初始化网络框架
        HttpRequestConfig.Builder builder = new HttpRequestConfig.Builder()
                .setLevel(isLoggingEnable ? HttpRequestConfig.LogLevel.BODY : HttpRequestConfig.LogLevel.NONE)
                .setLogHeaders(true)
                .setLogParams(true)
                .setLogger(new HttpRequestConfig.LogListener() {
                    @Override
                    public void log(String message) {
                        Logger.d("WeHttp", message);
                    }
                })
                .setLogResponse(true);
        httpClient.getConfig()
                .setTimeouts(14L, 14L, 14L)
                .setRequestOptions(builder);
        return httpClient;
    }


    /**
     * 初始化 设备信息
     */
    private void setDeviceInfo(final Context context) {
        // Builds one semicolon-separated key=value string. Example: API 30 on model "AB 1" gives
        // "di=<id>;dt=Android;dv=30;dm=AB 1;st=<status>;wv=<sdk version>;tsv=<defender version>".
        // Spaces in the model are kept.
        String encodeCode = DeviceUtils.getDeviceId(context);
        Param.setImei(encodeCode);
        String deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        String deviceModel = Build.MODEL;
        Logger.d("WbCloudFaceVerifySdk", "deviceModel=" + deviceModel);
        Param.setDeviceInfo("di=" + encodeCode + ";" +
                "dt=Android;" + "dv=" + deviceVersion + ";" +
                "dm=" + deviceModel + ";" +
                "st=" + DeviceUtils.getDeviceStatus(context) + ";" +
                "wv=" + "v4.2.1.0" + ";" +
                "tsv=" + TuringFaceDefender.getSDKVersion());

        Logger.d("WbCloudFaceVerifySdk", "deviceInfo:" + Param.getDeviceInfo());
    }


    /**
     * 构造登录请求URL，参数缺失时返回null
     */
    private String buildLoginUrl(Context context) {
        // Checks the nonce first and then the sign. The first one that is null or empty is
        // reported as 11000, and null is returned, which makes validateAppPermission skip the
        // login request. The values are appended exactly as given, with no encoding.
        Logger.d("WbCloudFaceVerifySdk", "initLoginRequest");
        String userId = Param.getUserId();
        String nonce;//nonce
        if ((inputData.openApiNonce == null || inputData.openApiNonce.length() == 0)) {
            Logger.e("WbCloudFaceVerifySdk", "openApiNonce is null!");
            EventReporter.trackEvent(context, "faceservice_params_invalid", "openApiNonce", null);
            onParamError("11000", "传入参数为空", "传入openApiNonce为空");
            return null;
        } else {
            nonce = inputData.openApiNonce;
            Logger.d("WbCloudFaceVerifySdk", "nonce ok");
        }

        String sign;
        if ((inputData.openApiSign == null || inputData.openApiSign.length() == 0)) {
            Logger.e("WbCloudFaceVerifySdk", "openApiSign is null!");
            EventReporter.trackEvent(context, "faceservice_params_invalid", "openApiSign", null);
            onParamError("11000", "传入参数为空", "传入openApiSign为空");
            return null;
        } else {
            sign = inputData.openApiSign;
            Logger.d("WbCloudFaceVerifySdk", "sign ok");
        }

        Logger.d("WbCloudFaceVerifySdk", "return url");
        // Example: appId "A", version "1", nonce "n", user "u" and sign "s" give the relative path
        // with query app_id=A&version=1&nonce=n&user_id=u&sign=s. The host comes from the client's
        // configured hostname.
        return "api/idap/v2/ssoLoginEn?app_id=" + Param.getAppId() + "&version=" + Param.getVersion() + "&nonce=" + nonce + "&user_id=" + userId + "&sign=" + sign;
    }

    /**
     * Restores session progress and the tunables to their defaults before validation, so the
     * previous session's CDN or login values are gone before this session's request. It leaves
     * needLogReport, popupWarnSwitch, activeType, use720p, colorData, the image infos and the
     * caller settings alone; readSdkConfig overwrites the caller settings.
     */
    private void resetConfig() {
        liveStep = 0;//活体进度从0开始
        retryCount = 0;
        blinkCount = 0;
        blinkSequence = "";
        isLiveDone = false;
        isReady = false;
        isAppPermissionValidated = false;
        colorMode = "white";
        lightDiffScore = "150";
        luxDefault = "150";
        faceAreaMin = "0.2";
        faceAreaMax = "0.5";
        faceYawMin = "-25";
        faceYawMax = "25";
        facePitchMin = "-25";
        facePitchMax = "25";
        faceRollMin = "-20";
        faceRollMax = "20";
        pointsPercent = "0.5";
        pointsVis = "0.5";
        highPixelThreshold = 21;
        outOfTime = "30000";
        turingTime = "5000";
        recordTime = "1000";
        authBackVisibleTime = "3000";
        verifyBackVisibleTime = "4000";
        encodeOutOfTime = "1000";
        dialogType = "2";
        authType = "1";
        closeEyeDefault = "1";
        needAuth = "0";
    }

    /**
     * Takes a snapshot of caller and config flags for the login events. The values are read at
     * call time, so inside the login callback they reflect whatever readSdkConfig and the CDN
     * response have set by then.
     */
    private Properties buildReportProperties() {
        Properties reportProperties = new Properties();
        reportProperties.setProperty("isShowSuccessPage", String.valueOf(isShowSuccessPage));
        reportProperties.setProperty("isShowFailPage", String.valueOf(isShowFailPage));
        reportProperties.setProperty("colorMode", colorMode);
        reportProperties.setProperty("isCheckVideo", String.valueOf(isCheckVideo));
        reportProperties.setProperty("isUploadVideo", String.valueOf(isUploadVideo));
        reportProperties.setProperty("isPlayVoice", String.valueOf(isPlayVoice));
        reportProperties.setProperty("isEnableCloseEyes", String.valueOf(isEnableCloseEyes));
        reportProperties.setProperty("camSwitch", String.valueOf(isCameraSwitch));
        reportProperties.setProperty("blinkSafetyLevel", String.valueOf(blinkSafetyLevel));
        return reportProperties;
    }


    /**
     * 进行权限校验。
     */
    private void validateAppPermission(final Context context) {
        // Generates a session AES key, sends it encrypted with the login request and decrypts the
        // reply with the plain key. The decrypted result leads to canStartFaceVerify or
        // onLoginFailed. On a network failure with useBackupUrl set, the method calls itself once
        // more against the other host.
        Logger.d("WbCloudFaceVerifySdk", "validateAppPermission");
        // Set first, so it is true even when buildLoginUrl rejects the nonce or sign and no
        // request is sent.
        isAppPermissionValidated = true;
        final String loginUrl = buildLoginUrl(context);
        if (!TextUtils.isEmpty(loginUrl)) {
            final String aesKey = KeyUtils.generateAesKey();
            //避免空指针
            final String strAesKey;
            if (!TextUtils.isEmpty(aesKey)) {
                strAesKey = aesKey;
            } else {
                strAesKey = KeyUtils.generateAesKey();
            }


            // Stays null when encryption throws. The failure is logged and tracked only, and the
            // login request below is still sent with this null value.
            String enAESKey = null;
            try {
                //加密AES密钥后上传
                enAESKey = DeviceUtils.encryptKey(strAesKey.getBytes("utf8"));
                Logger.d("WbCloudFaceVerifySdk", "get enAESKey:" + enAESKey);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("WbCloudFaceVerifySdk", "enAESKey failed:" + e.getLocalizedMessage());
                EventReporter.trackEvent(null, "faceservice_encry_enkey_fail", "login enAESKey FAILED:" + e.getMessage(), null);
            }

            // Effectively final copy so the anonymous callback can capture it for the
            // decrypt-failure report.
            final String finalEnAESKey = enAESKey;

            Logger.d("WbCloudFaceVerifySdk", "start login request");
            EventReporter.trackEvent(context, "faceservice_login_start", null, null);

            // The plain key goes along with the encrypted one, and the callbacks below decrypt the
            // reply with that same plain key.
            LoginRequest.requestExec(httpClient, loginUrl, strAesKey, finalEnAESKey, new HttpCallback.RequestCallback<LoginRequest.LoginResponse>() {
                @Override
                public void onStart(HttpCallback xhttp) {

                }

                @Override
                public void onSuccess(HttpCallback xhttp, LoginRequest.LoginResponse baseResponse) {
                    Logger.d("WbCloudFaceVerifySdk", "login onSuccess");

                    // 21200 is the code for every failure below that has no server code of its
                    // own. A decrypt failure uses 11002, and a non-zero server code is passed
                    // through unchanged.
                    String code = "21200";
                    String errorMsg = "";
                    if (baseResponse != null) {
                        if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                            // 获取加密之后的信息
                            String aesPackStr = baseResponse.enMsg;

                            Logger.d("WbCloudFaceVerifySdk", "start decry response");
                            LoginResult loginResult = null;
                            try {
                                // Decrypts the enMsg payload into a LoginResult using the plain
                                // AES key from this request; a new retry generates a new key.
                                loginResult = DataDecryptor.getInstance().decrypt(aesPackStr, LoginResult.class, strAesKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e("WbCloudFaceVerifySdk", "decry LoginResult failed!" + e.getMessage());

                                Properties properties = new Properties();
                                properties.setProperty("enKey", finalEnAESKey);
                                EventReporter.trackEvent(context, "faceservice_data_serialize_decry_fail",
                                        "decry LoginResult failed!" + e.getLocalizedMessage(), properties);


                                code = "11002";
                                errorMsg = "decry LoginResult failed!" + e.getMessage();
                                EventReporter.trackEvent(context, "faceservice_login_fail",
                                        "decry LoginResult failed!" + e.getLocalizedMessage(), buildReportProperties());
                                onLoginFailed(code, errorMsg);
                                return;
                            }

                            // A null result after a successful decrypt ends here. Neither
                            // onLoginSuccess nor onLoginFailed is called and no event is tracked.
                            if (loginResult == null) {
                                return;
                            }

                            //登录失败时，返回码为其他
                            if (TextUtils.isEmpty(loginResult.code)) {
                                errorMsg = "code is null!";
                                Logger.w("WbCloudFaceVerifySdk", errorMsg);
                                EventReporter.trackEvent(context, "faceservice_login_fail",
                                        errorMsg, buildReportProperties());
                                onLoginFailed(code, errorMsg);
                                return;
                            } else if (!loginResult.code.equals("0")) {
                                Logger.w("WbCloudFaceVerifySdk", "code:" + loginResult.code + "; Msg: " + loginResult.msg);
                                EventReporter.trackEvent(context, "faceservice_login_fail",
                                        loginResult.code + "+" + loginResult.msg, buildReportProperties());
                                onLoginFailed(loginResult.code, loginResult.msg);
                                return;
                            } else {
                                protocolCorpName = loginResult.protocolCorpName;
                                Logger.d("WbCloudFaceVerifySdk", "protocolCorpName=" + protocolCorpName);
                                protocolVersion = loginResult.authProtocolVersion;
                                Logger.d("WbCloudFaceVerifySdk", "protocolNo=" + protocolVersion);
                                // 获取h5标识
                                faceIdSuffix = loginResult.testMsg;
                                Logger.d("WbCloudFaceVerifySdk", "testMsg=" + faceIdSuffix);

                                //needLogReport
                                if (loginResult.needLogReport != null) {
                                    needLogReport = loginResult.needLogReport;
                                    Logger.d("WbCloudFaceVerifySdk", "needLogReport=" + needLogReport);
                                } else {
                                    needLogReport = "0";
                                }

                                //needAuth
                                if (loginResult.needAuth != null) {
                                    needAuth = loginResult.needAuth;
                                    Logger.d("WbCloudFaceVerifySdk", "needAuth=" + needAuth);
                                } else {
                                    needAuth = "0";
                                }

                                //popupWarnSwitch
                                if (!TextUtils.isEmpty(loginResult.popupWarnSwitch)) {
                                    popupWarnSwitch = loginResult.popupWarnSwitch;
                                } else {
                                    popupWarnSwitch = "0";
                                }

                                //activeType
                                if (loginResult.activeType != null) {
                                    Logger.i("WbCloudFaceVerifySdk", "loginRequest activeType =" + loginResult.activeType);
                                    activeType = loginResult.activeType;
                                } else {
                                    activeType = null;
                                }

                                // Success needs four more checks in this order: gradeCompareType,
                                // optimalGradeType, colorData when required, then csrfToken. The
                                // first one that fails ends with 21200 and its name. Example: a
                                // sequence "13" contains '3', so colorData must be non-empty.
                                if (loginResult.gradeCompareType != null) {
                                    Param.setGradeCompareType(loginResult.gradeCompareType);
                                    StatService.setField("field_y_0", loginResult.gradeCompareType);
                                    if (loginResult.optimalGradeType != null) {
                                        liveSequences = loginResult.optimalGradeType;
                                        Logger.d("WbCloudFaceVerifySdk", "liveSequences =" + liveSequences);
                                        //光线
                                        if (liveSequences.contains("3")) {
                                            colorData = loginResult.colorData;
                                            if (TextUtils.isEmpty(colorData)) {
                                                errorMsg = "colorData is null!";
                                                Logger.w("WbCloudFaceVerifySdk", errorMsg);
                                                EventReporter.trackEvent(context, "faceservice_login_fail",
                                                        errorMsg, buildReportProperties());
                                                onLoginFailed(code, errorMsg);
                                                return;


                                            }

                                        }
                                        if (loginResult.csrfToken != null) {
                                            // The token is stored in Param before success is
                                            // reported, so code running from onLoginSuccess
                                            // already sees it.
                                            Param.setCsrfToken(loginResult.csrfToken);
                                            Logger.d("WbCloudFaceVerifySdk", "isLoginOk true");
                                            canStartFaceVerify(context);
                                        } else {
                                            errorMsg = "csrfToken is null!";
                                            Logger.w("WbCloudFaceVerifySdk", errorMsg);
                                            EventReporter.trackEvent(context, "faceservice_login_fail",
                                                    errorMsg, buildReportProperties());
                                            onLoginFailed(code, errorMsg);
                                            return;
                                        }
                                    } else {
                                        errorMsg = "optimalGradeType is null!";
                                        Logger.w("WbCloudFaceVerifySdk", errorMsg);
                                        EventReporter.trackEvent(context, "faceservice_login_fail",
                                                errorMsg, buildReportProperties());
                                        onLoginFailed(code, errorMsg);
                                        return;
                                    }
                                } else {
                                    errorMsg = "gradeCompareType is null!";
                                    Logger.w("WbCloudFaceVerifySdk", errorMsg);
                                    EventReporter.trackEvent(context, "faceservice_login_fail",
                                            errorMsg, buildReportProperties());
                                    onLoginFailed(code, errorMsg);
                                    return;
                                }
                            }

                        } else {
                            // The server replied without an encrypted payload. Its plain code, msg
                            // and debugMsg are joined into the reason under 21200.
                            errorMsg = "enMsg is null!" + baseResponse.code + "," + baseResponse.msg + "," + baseResponse.debugMsg;
                            Logger.w("WbCloudFaceVerifySdk", errorMsg);
                            EventReporter.trackEvent(context, "faceservice_login_fail",
                                    errorMsg, buildReportProperties());
                            onLoginFailed(code, errorMsg);
                        }
                    } else {
                        errorMsg = "baseResponse is null!";
                        Logger.w("WbCloudFaceVerifySdk", errorMsg);
                        EventReporter.trackEvent(context, "faceservice_login_fail",
                                errorMsg, buildReportProperties());
                        onLoginFailed(code, errorMsg);
                    }

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailed(HttpCallback xhttp, HttpCallback.ErrorType errType, int errno,
                                     String msg, IOException rawResponse) {
                    Logger.e("WbCloudFaceVerifySdk", "LoginRequest failed! type=" + errType + ",code=" + errno + ",msg=" + msg);
                    EventReporter.trackEvent(context, "faceservice_login_network_fail",
                            errno + "+" + msg, buildReportProperties());

                    // On the first network failure with the backup flag set, the hostname is
                    // switched and the whole login runs again with a fresh AES key. Clearing
                    // useBackupUrl first sends a second failure to the else branch.
                    if (useBackupUrl) {
                        Logger.w("WbCloudFaceVerifySdk", "try again using api.sample-bank.example");
                        useBackupUrl = false;
                        Logger.w("WbCloudFaceVerifySdk", "update baseurl=" + loginUrl);
                        httpClient.getConfig().setHostname("https://api.sample-bank.example/");
                        validateAppPermission(context);
                    } else {
                        // Network failures use the LoginNetwork domain and code 21100, separate
                        // from the server-side failures that onLoginFailed reports under
                        // LoginServer.
                        if (callback != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setDomain("WBFaceErrorDomainLoginNetwork");
                            errorInfo.setCode("21100");
                            errorInfo.setDesc("网络异常");
                            errorInfo.setReason("登陆时网络异常，onFail! code=" + errno + "; msg=" + msg);
                            callback.onLoginFailed(errorInfo);
                        }
                    }


                }
            });
        }
    }

    /**
     * 校验是否可以开始刷脸
     */
    private void canStartFaceVerify(Context context) {
        // The success event and onLoginSuccess both depend on a registered callback. Without one,
        // the login values stay in the fields and nothing is reported.
        Logger.d("WbCloudFaceVerifySdk", "canStartFaceVerify");

        if (callback != null) {
            EventReporter.trackEvent(context, "faceservice_login_success", null
                    , buildReportProperties());
            callback.onLoginSuccess();
        }
    }


    /**
     * Fetches remote tuning values and replaces each default only when the fetched value is
     * non-empty, or non-zero for the threshold. Entries in specialAppIdSet whose list contains the
     * current appId then override again. Both the success path and the failure path end in
     * readCloseEyeFlag, so each response appends the close-eye flag to Param once.
     */
    private void getConfigInfo(final Context context, final Bundle initBundle) {
        Logger.d("WbCloudFaceVerifySdk", "getConfigInfo");
        Logger.d("WbCloudFaceVerifySdk", "start getConfigInfo request");
        EventReporter.trackEvent(context, "faceservice_cdn_request", null
                , null);

        GetCdnGradeInfo.requestExec("https://cdn.sample-bank.example/kyc/GradeInfo.json", new HttpCallback.RequestCallback<GetCdnGradeInfo.GetGradeInfoResponse>() {
            @Override
            public void onStart(HttpCallback xhttp) {

            }

            @Override
            public void onSuccess(HttpCallback xhttp, GetCdnGradeInfo.GetGradeInfoResponse cdnResult) {
                Logger.d("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");
                // A null body skips every override but still reaches readCloseEyeFlag and the
                // success event below.
                if (cdnResult != null) {
                    String outOfTime_c = cdnResult.outOfTime;
                    String turingTime_c = cdnResult.turingTime;
                    String recordTime_c = cdnResult.recordTime;
                    String authBackTime_c = cdnResult.authBackVisibleTime;
                    String verifyBackTime_c = cdnResult.verifyBackVisibleTime;
                    String encodeOutTime_c = cdnResult.encodeOutOfTime;
                    String authType_c = cdnResult.authType;
                    String dialogType_c = cdnResult.dialogType;
                    String closeEye_c = cdnResult.isDetectCloseEye;
                    String lightScore_c = cdnResult.androidLightScore;
                    String lux_c = cdnResult.androidLuxDefault;

                    String maxArea_c = cdnResult.androidFaceAreaMax;
                    String minArea_c = cdnResult.androidFaceAreaMin;

                    String maxYaw_c = cdnResult.androidFaceYawMax;
                    String minYaw_c = cdnResult.androidFaceYawMin;

                    String maxPitch_c = cdnResult.androidFacePitchMax;
                    String minPitch_c = cdnResult.androidFacePitchMin;

                    String maxRoll_c = cdnResult.androidFaceRollMax;
                    String minRoll_c = cdnResult.androidFaceRollMin;

                    String pointsVis_c = cdnResult.androidFacePointsVis;//关键点置信度
                    String pointsPercent_c = cdnResult.androidFacePointsPercent;//关键点比例


                    // Matching turns the list into quoted, space-free text and searches it for the
                    // quoted, space-free model. Example: ["AB 1", "C"] prints as "[AB 1, C]",
                    // becomes "[AB1,C]" and then "[\"AB1\",\"C\"]". Model "AB 1" becomes "\"AB1\""
                    // and matches. Model "AB" becomes "\"AB\"" and does not, because of the
                    // quotes.
                    List<String> recordList = cdnResult.recordList;
                    /**判断使用视频录制*/
                    if (recordList != null) {
                        /**去除空字符*/
                        String strRead = recordList.toString().trim().replace(" ", "");
                        /**字符串替换*/
                        strRead = strRead.replace("[", "[\"");
                        strRead = strRead.replace(",", "\",\"");
                        strRead = strRead.replace("]", "\"]");
                        String deviceModel = Build.MODEL;
                        Logger.d("WbCloudFaceVerifySdk", "model=" + deviceModel);
                        deviceModel = "\"" + deviceModel.replace(" ", "") + "\"";
                        Logger.d("WbCloudFaceVerifySdk", "after model=" + deviceModel);
                        /**判断录制列表内是否有当前设备型号*/
                        if (strRead.contains(deviceModel)) {
                            /**当前设备不上传视频*/
                            Logger.d("WbCloudFaceVerifySdk", "match record list! ");
                            // A match clears both flags. readSdkConfig also writes these flags, so
                            // whichever of the two runs later decides the final values.
                            isUploadVideo = false;
                            isCheckVideo = false;
                        } else {
                            Logger.d("WbCloudFaceVerifySdk", "dont match record list! ");
                        }
                    } else {
                        //拉取失败
                        Logger.e("WbCloudFaceVerifySdk", "cdn cant get record list");
                    }

                    // Each value below replaces its field only when non-empty. An empty or missing
                    // value keeps the default that resetConfig restored.
                    if (TextUtils.isEmpty(outOfTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的time为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的time=" + outOfTime_c);
                        outOfTime = outOfTime_c;
                    }

                    if (TextUtils.isEmpty(turingTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的turingSdkTime为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的turingSdkTime=" + turingTime_c);
                        turingTime = turingTime_c;
                    }

                    if (TextUtils.isEmpty(recordTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的recordTime为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的recordTime=" + recordTime_c);
                        recordTime = recordTime_c;
                    }

                    if (TextUtils.isEmpty(authBackTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的authBackVisibleTime为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的authBackVisibleTime=" + authBackTime_c);
                        authBackVisibleTime = authBackTime_c;
                    }

                    if (TextUtils.isEmpty(verifyBackTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的verifyBackVisibleTime为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的verifyBackVisibleTime=" + verifyBackTime_c);
                        verifyBackVisibleTime = verifyBackTime_c;
                    }

                    if (TextUtils.isEmpty(encodeOutTime_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的encodeOutOfTime为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的encodeOutOfTime=" + encodeOutTime_c);
                        encodeOutOfTime = encodeOutTime_c;
                    }

                    if (TextUtils.isEmpty(authType_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的authType为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取的authType=" + authType_c);
                        authType = authType_c;
                    }

                    if (TextUtils.isEmpty(dialogType_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的dialogType为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取的dialogType=" + dialogType_c);
                        dialogType = dialogType_c;
                    }

                    if (TextUtils.isEmpty(closeEye_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的isDetectCloseEye为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取的isDetectCloseEye=" + closeEye_c);
                        closeEyeDefault = closeEye_c;
                    }

                    if (TextUtils.isEmpty(lightScore_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScore_c);
                        lightDiffScore = lightScore_c;
                    }


                    if (TextUtils.isEmpty(lux_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的lux为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的luxDefault=" + lux_c);
                        luxDefault = lux_c;
                    }


                    if (TextUtils.isEmpty(maxArea_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + maxArea_c);
                        faceAreaMax = maxArea_c;
                    }

                    if (TextUtils.isEmpty(minArea_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + minArea_c);
                        faceAreaMin = minArea_c;
                    }


                    if (TextUtils.isEmpty(maxYaw_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + maxYaw_c);
                        faceYawMax = maxYaw_c;
                    }
                    if (TextUtils.isEmpty(minYaw_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + minYaw_c);
                        faceYawMin = minYaw_c;
                    }

                    if (TextUtils.isEmpty(maxPitch_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + maxPitch_c);
                        facePitchMax = maxPitch_c;
                    }

                    if (TextUtils.isEmpty(minPitch_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + minPitch_c);
                        facePitchMin = minPitch_c;
                    }

                    if (TextUtils.isEmpty(maxRoll_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + maxRoll_c);
                        faceRollMax = maxRoll_c;
                    }


                    if (TextUtils.isEmpty(minRoll_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + minRoll_c);
                        faceRollMin = minRoll_c;
                    }

                    if (TextUtils.isEmpty(pointsVis_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + pointsVis_c);
                        pointsVis = pointsVis_c;
                    }

                    if (TextUtils.isEmpty(pointsPercent_c)) {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！use DEFAULT!");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + pointsPercent_c);
                        pointsPercent = pointsPercent_c;
                    }

                    // The threshold is an int, so 0 stands for absent and keeps the current value,
                    // 21 after a reset.
                    if (cdnResult.androidHighPixelThreshold != 0) {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的androidHighPixelThreshold=" + cdnResult.androidHighPixelThreshold);
                        highPixelThreshold = cdnResult.androidHighPixelThreshold;
                    } else {
                        Logger.w("WbCloudFaceVerifySdk", "cdn拉取的androidHighPixelThreshold为空！use DEFAULT!");
                    }

                    // Every entry whose appIdSet contains the current appId applies its non-empty
                    // values. If several entries match, later ones override earlier ones field by
                    // field. encodeOutOfTime, the light score, lux and the two points values are
                    // never taken from entries.
                    GetCdnGradeInfo.specialSet[] mSpecialSet = cdnResult.specialAppIdSet;

                    if (mSpecialSet != null && mSpecialSet.length != 0) {
                        Logger.d("WbCloudFaceVerifySdk", "need special appId set!");

                        for (int i = 0; i < mSpecialSet.length; i++) {
                            List<String> list = mSpecialSet[i].appIdSet;

                            // An entry with a null or empty appId list is logged and skipped. Null
                            // or empty ids inside a list never match.
                            if (list != null && list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {

                                    String tempAppId = list.get(j);
                                    if (!TextUtils.isEmpty(tempAppId) && tempAppId.equals(Param.getAppId())) {
                                        Logger.d("WbCloudFaceVerifySdk", "appId matched!");
                                        if (!TextUtils.isEmpty(mSpecialSet[i].outOfTime)) {
                                            outOfTime = mSpecialSet[i].outOfTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update outOfTime：" + outOfTime);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].turingTime)) {
                                            turingTime = mSpecialSet[i].turingTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update turingTime：" + turingTime);
                                        }

                                        if (!TextUtils.isEmpty(mSpecialSet[i].recordTime)) {
                                            recordTime = mSpecialSet[i].recordTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update recordTime：" + recordTime);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].authBackVisibleTime)) {
                                            authBackVisibleTime = mSpecialSet[i].authBackVisibleTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update authBackVisibleTime：" + authBackVisibleTime);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].verifyBackVisibleTime)) {
                                            verifyBackVisibleTime = mSpecialSet[i].verifyBackVisibleTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update verifyBackVisibleTime：" + verifyBackVisibleTime);
                                        }

                                        if (!TextUtils.isEmpty(mSpecialSet[i].authType)) {
                                            authType = mSpecialSet[i].authType;
                                            Logger.d("WbCloudFaceVerifySdk", "update authType：" + authType);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].dialogType)) {
                                            dialogType = mSpecialSet[i].dialogType;
                                            Logger.d("WbCloudFaceVerifySdk", "update dialogType：" + dialogType);
                                        }

                                        if (!TextUtils.isEmpty(mSpecialSet[i].isDetectCloseEye)) {
                                            closeEyeDefault = mSpecialSet[i].isDetectCloseEye;
                                            Logger.d("WbCloudFaceVerifySdk", "update isDetectCloseEye：" + closeEyeDefault);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceAreaMax)) {
                                            faceAreaMax = mSpecialSet[i].androidFaceAreaMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceAreaMax：" + faceAreaMax);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceAreaMin)) {
                                            faceAreaMin = mSpecialSet[i].androidFaceAreaMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceAreaMin：" + faceAreaMin);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceYawMax)) {
                                            faceYawMax = mSpecialSet[i].androidFaceYawMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceYawMax：" + faceYawMax);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceYawMin)) {
                                            faceYawMin = mSpecialSet[i].androidFaceYawMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceYawMin：" + faceYawMin);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFacePitchMax)) {
                                            facePitchMax = mSpecialSet[i].androidFacePitchMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFacePitchMax：" + facePitchMax);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFacePitchMin)) {
                                            facePitchMin = mSpecialSet[i].androidFacePitchMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFacePitchMin：" + facePitchMin);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceRollMax)) {
                                            faceRollMax = mSpecialSet[i].androidFaceRollMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceRollMax:" + faceRollMax);
                                        }
                                        if (!TextUtils.isEmpty(mSpecialSet[i].androidFaceRollMin)) {
                                            faceRollMin = mSpecialSet[i].androidFaceRollMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceRollMin：" + faceRollMin);
                                        }
                                        if (mSpecialSet[i].androidHighPixelThreshold != 0) {
                                            highPixelThreshold = mSpecialSet[i].androidHighPixelThreshold;
                                            Logger.d("WbCloudFaceVerifySdk", "update threshold：" + highPixelThreshold);
                                        }


                                    }
                                }
                            } else {
                                Logger.e("WbCloudFaceVerifySdk", "no appId SET!");
                            }
                        }

                    }
                    //高像素判断
                    if (Boolean.valueOf(cdnResult.androidUseHighPixelNew)) {
                        Logger.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                        int androidVer = Build.VERSION.SDK_INT;//系统版本不高于阈值时使用720p
                        Logger.d("WbCloudFaceVerifySdk", "本机androidVer =" + androidVer + ";阈值thresgold =" + highPixelThreshold);
                        // The condition is true exactly when SDK_INT is above the threshold.
                        // Example: with threshold 21, API 21 uses 720p and API 22 does not.
                        if (androidVer >= highPixelThreshold && androidVer != highPixelThreshold) {
                            //不使用720p
                            Logger.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                            use720p = false;
                        } else {
                            //使用高分辨率
                            Logger.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            use720p = true;
                        }
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "不需要使用720P");
                        use720p = false;
                    }
                }
                // Runs whether or not the body was null, after closeEyeDefault may have been
                // updated above.
                readCloseEyeFlag(initBundle);

                //成功上报
                EventReporter.trackEvent(context, "faceservice_cdn_response", "onSuccess"
                        , buildConfigProperties());
            }

            @Override
            public void onFailed(HttpCallback xhttp, HttpCallback.ErrorType errType, int errno, String msg, IOException rawResponse) {
                // On failure every tunable keeps the default that resetConfig restored, and
                // use720p keeps its previous value. The caller's close-eye choice is still
                // applied.
                Logger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + errno + "; msg=" + msg);
                //没有拉取到配置，按照默认值走
                readCloseEyeFlag(initBundle);
                EventReporter.trackEvent(context, "faceservice_cdn_response", "onFailed:type=" + errType + "code=" + errno + ",msg=" + msg, null);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Reports the values in force after the CDN overrides. The face limits are sent under
     * light-prefixed keys and the pixel threshold under "thresgold", so anything reading these
     * events must use these exact names.
     */
    private Properties buildConfigProperties() {
        Properties properties = new Properties();
        properties.setProperty("lightDiffScore", lightDiffScore);
        properties.setProperty("luxDefault", luxDefault);
        properties.setProperty("lightFaceAreaMin ", faceAreaMin);
        properties.setProperty("lightFaceAreaMax", faceAreaMax);
        properties.setProperty("lightFaceYawMin", faceYawMin);
        properties.setProperty("lightFaceYawMax", faceYawMax);
        properties.setProperty("lightFacePitchMin", facePitchMin);
        properties.setProperty("lightFacePitchMax", facePitchMax);
        properties.setProperty("lightFaceRollMin", faceRollMin);
        properties.setProperty("lightFaceRollMax", faceRollMax);
        properties.setProperty("lightPointsPercent", pointsPercent);
        properties.setProperty("lightPointsVis", pointsVis);

        properties.setProperty("outoftime", outOfTime);
        properties.setProperty("turingTime", turingTime);
        properties.setProperty("recordTime", recordTime);
        properties.setProperty("authBackVisibleTime", authBackVisibleTime);
        properties.setProperty("verifyBackVisibleTime", verifyBackVisibleTime);
        properties.setProperty("encodeOutOfTime", encodeOutOfTime);
        properties.setProperty("dialogType", dialogType);
        properties.setProperty("authType", authType);

        properties.setProperty("thresgold", String.valueOf(highPixelThreshold));

        return properties;
    }

    /*加载算法so库*/
    private static void loadNativeLibs() {
        // Loads both liveness libraries on every init. System.loadLibrary throws
        // UnsatisfiedLinkError if either library is missing, which ends initSdk before the
        // callback is stored or notified.
        Log.d("WbCloudFaceVerifySdk", "load yt face so");
        System.loadLibrary("YTCommonLiveness");
        System.loadLibrary("YTLiveness");
    }

    /**
     * 初始化SDK
     */
    private void initSdk(Context context, Bundle initBundle, VerifyCallback wbCallbackListener, boolean isAdvMode) {

        // Order matters here. The logging flag is read before initLogAndClient uses it, the client
        // exists before checkParams sets its hostname, and resetConfig runs before checkParams so
        // that the CDN response and caller settings land on fresh defaults. A null Bundle leaves
        // logging at its previous value and ends in checkParams with 11000.
        Logger.d("WbCloudFaceVerifySdk", "initSdk");
        initCrashReport(context.getApplicationContext());
        loadNativeLibs();
        this.isAdvMode = isAdvMode;


        //数据设定
        callback = wbCallbackListener;//传入回调监听器对象
        if (initBundle != null) {
            isLoggingEnable = initBundle.getBoolean("isEnableLog", false);
        }

        initTuringDefender(context);

        initLogAndClient();

        //重置所有配置项内容
        resetConfig();

        checkParams(context.getApplicationContext(), initBundle);
    }

    /**
     * 从bundle 读取配置项
     */
    private void readSdkConfig(Bundle initBundle) {
        // Copies caller options from the Bundle and applies device limits. Upload is off below API
        // 18 and on the two listed models, and checking is forced off whenever upload is off.
        // Example: videoCheck true on a listed model ends with both flags false.
        Logger.d("WbCloudFaceVerifySdk", "readSdkConfig");
        isShowSuccessPage = initBundle.getBoolean("showSuccessPage", false);
        isShowFailPage = initBundle.getBoolean("showFailPage", false);
        colorMode = initBundle.getString("colorMode", "white");
        isCheckVideo = initBundle.getBoolean("videoCheck", false);
        isUploadVideo = initBundle.getBoolean("videoUpload", true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Logger.w("WbCloudFaceVerifySdk", "not support recording!");
            isUploadVideo = false;
        }

        String deviceModel = Build.MODEL;
        if (deviceModel.equals("ZUK Z2131") || deviceModel.equals("Lenovo X3c70")) {
            isUploadVideo = false;
        }


        isPlayVoice = initBundle.getBoolean("playVoice", true);

        //模型加载位置
        ytModelLoc = initBundle.getString("ytModelLoc");
        //camera切换
        isCameraSwitch = initBundle.getBoolean("cameraSwitch", false);
        //眨眼等级
        blinkSafetyLevel = initBundle.getInt("blinkSafety", 1);
        //加载uiType
        uiType = initBundle.getInt("uiType", 0);
        customerTipsInLive = initBundle.getString("customerTipsInLive");
        customerTipsInUpload = initBundle.getString("customerTipsInUpload");
        customerLongTip = initBundle.getString("customerLongTip");

        //字符串提示约束：最大17 最大17 最大70
        if (!TextUtils.isEmpty(customerTipsInLive)) {
            // Example: a 20-character tip keeps its first 17 characters. substring counts UTF-16
            // units, so a character outside the basic plane counts as two.
            customerTipsInLive = customerTipsInLive.length() > 17 ? customerTipsInLive.substring(0, 17) : customerTipsInLive;
        }

        if (!TextUtils.isEmpty(customerTipsInUpload)) {
            customerTipsInUpload = customerTipsInUpload.length() > 17 ? customerTipsInUpload.substring(0, 17) : customerTipsInUpload;
        }

        if (!TextUtils.isEmpty(customerLongTip)) {
            customerLongTip = customerLongTip.length() > 70 ? customerLongTip.substring(0, 70) : customerLongTip;

        }
        //弹窗提示
        dialogTitle = initBundle.getString("dialogTitle");
        dialogText = initBundle.getString("dialogText");
        dialogYes = initBundle.getString("dialogYes");
        dialogNo = initBundle.getString("dialogNo");
        //长度限制 dialog 最大8 最大15 最大5 最大5
        if (!TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = dialogTitle.length() > 8 ? dialogTitle.substring(0, 8) : dialogTitle;
        }
        if (!TextUtils.isEmpty(dialogText)) {
            dialogText = dialogText.length() > 15 ? dialogText.substring(0, 15) : dialogText;
        }
        if (!TextUtils.isEmpty(dialogYes)) {
            dialogYes = dialogYes.length() > 5 ? dialogYes.substring(0, 5) : dialogYes;
        }
        if (!TextUtils.isEmpty(dialogNo)) {
            dialogNo = dialogNo.length() > 5 ? dialogNo.substring(0, 5) : dialogNo;
        }

        Logger.d("WbCloudFaceVerifySdk", "checkParams check isUploadVideo");
        // Runs after the API and model checks, so every reason that turns upload off also turns
        // checking off.
        if (!isUploadVideo) {
            isCheckVideo = false;
        }

        // Read here, before checkParams applies its faceId rule, which lets simple mode make a
        // faceId optional in common mode.
        isSimpleMode = initBundle.getBoolean("isSimpleMode", false);
        Logger.d("WbCloudFaceVerifySdk", "isSimpleMode=" + isSimpleMode);
        isReturnVideo = initBundle.getBoolean("returnVideo", false);
        //用户公钥
        userPublicKey = initBundle.getString("userPublicKey");
        userAesIv = initBundle.getString("userAESIv");

        Logger.d("WbCloudFaceVerifySdk", "finish read setting");

    }

    /**
     * 配置请求url
     */
    private void configBaseUrl(String faceId) {
        // A faceId starting with "wb" selects one host and disarms the retry. Anything else,
        // including null or empty, selects the other host and arms a single login retry that
        // switches back to the first.
        Logger.d("WbCloudFaceVerifySdk", "configBaseUrl");
        String baseUrl;
        if (TextUtils.isEmpty(faceId) || !faceId.startsWith("wb")) {
            useBackupUrl = true;
            baseUrl = "https://miniprogram-kyc.tencentcloudapi.com/";
        } else {
            useBackupUrl = false;
            baseUrl = "https://api.sample-bank.example/";
        }
        Logger.d("WbCloudFaceVerifySdk", "baseUrl=" + baseUrl);
        httpClient.getConfig().setHostname(baseUrl);

    }


    /**
     * Reports server-side login failures under the LoginServer domain with the given code and
     * reason and a fixed description. Nothing happens when no callback is registered.
     */
    private void onLoginFailed(String code, String errorMsg) {
        Logger.w("WbCloudFaceVerifySdk", "LoginFailed!" + errorMsg);

        if (callback != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain("WBFaceErrorDomainLoginServer");
            errorInfo.setCode(code);
            errorInfo.setDesc("网络异常");
            errorInfo.setReason(errorMsg);
            callback.onLoginFailed(errorInfo);
        }
    }

    /**
     * 通知回调监听器参数错误
     */
    private void onParamError(String errorCode, String errorMessage, String errorDetail) {
        // Parameter errors reach the same onLoginFailed method as login failures and differ only
        // in the Params domain and their 11000 or 11001 codes.
        if ((callback != null)) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain("WBFaceErrorDomainParams");
            errorInfo.setCode(errorCode);
            errorInfo.setDesc(errorMessage);
            errorInfo.setReason(errorDetail);//描述错误详情
            callback.onLoginFailed(errorInfo);
        }
    }

}
