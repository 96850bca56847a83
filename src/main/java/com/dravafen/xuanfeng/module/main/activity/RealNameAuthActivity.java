/*
 * Runs identity verification from a name, an ID number and a face scan. onCreate shows a loading
 * dialog, which the access-token request dismisses on success. Submitting checks the fields, makes
 * a new nonce and runs a chain of callbacks: a sign ticket signs the face-id request, and the
 * returned faceId is stored. A nonce ticket then signs the face SDK login. A successful scan sends
 * the name and ID to checkRealName, after which the screen closes. Each step reads fields set by
 * earlier steps (userName, idCard, nonce, faceId), so the steps must run in this order.
 */
package com.dravafen.xuanfeng.module.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseAppActivity;
import com.dravafen.xuanfeng.config.Constants;
import com.dravafen.xuanfeng.entity.AccessTokenBean;
import com.dravafen.xuanfeng.entity.TicketBean;
import com.dravafen.xuanfeng.api.RealNameApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.util.orc.GetFaceId;
import com.dravafen.xuanfeng.util.orc.IdentifyCardValidate;
import com.dravafen.xuanfeng.util.orc.RealUtils;
import com.dravafen.xuanfeng.widget.CommonTopBar;
import com.dravafen.xuanfeng.widget.ProgressDialogCreator;
import com.webank.facelight.sdk.WbCloudFaceVerifySdk;

import app.net.http.HttpCallback;
import app.net.http.HttpClient;
import app.net.http.HttpRequestConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class RealNameAuthActivity extends BaseAppActivity {

    /** Stored setting: where the face-id request goes; runs and tests point it at the replacement. */
    public static final String FACE_ID_URL_KEY = "face_id_url";

    @BindView(R.id.et_face_name)
    EditText mEtFaceName;
    @BindView(R.id.et_face_id)
    EditText mEtFaceId;

    @BindView(R.id.tv_face_submit)
    TextView mTvFaceSubmit;

    @BindView(R.id.top_bar)
    CommonTopBar commonTopBar;

    /**
     * userName and idCard are set by validateAndSubmit and read later by requestFaceId and
     * submitVerifyResult. faceId is set only when the face-id request succeeds and is read by
     * startFaceVerify.
     */
    private String userName;
    private String idCard;
    private String faceId;
    /** 随机字符串，每次提交重新生成，签名、faceId 请求和刷脸输入都用它 */
    private String nonce;

    /**
     * Shown in onCreate and again on every valid submit. Each failure branch below cancels it. On
     * the success path it stays up until the face SDK login reports back.
     */
    private LoadingDialog loadingDialog;
    private final HttpClient httpClient = new HttpClient();

    /**
     * The same order number goes into the face-id request, the SDK input and checkRealName, which
     * ties the three calls together.
     */
    private final String orderNo = Constants.UNIQUE_TAG;
    private final String compareType = "idCard";


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RealNameAuthActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.addMarginTopEqualStatusBarHeight(commonTopBar);
        commonTopBar.setOnLeftClickListener(new CommonTopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        setupHttpLogging();
        loadingDialog = new LoadingDialog(this, new ProgressDialogCreator());
        loadingDialog.show();

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 8);
        // The dialog shown above stays visible until this request's onSuccess cancels it.
        fetchAccessToken();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_title_left, R.id.tv_face_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_face_submit:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        userName = mEtFaceName.getText().toString().trim();
        idCard = mEtFaceId.getText().toString().trim();

        if (userName == null || userName.length() == 0) {
            ToastUtils.showShort("用户姓名不能为空");
            return;
        }
        if (idCard == null || idCard.length() == 0) {
            ToastUtils.showShort("用户证件号不能为空");
            return;
        }
        // A lowercase x becomes uppercase before validation, so the number that is validated, sent
        // for a faceId and submitted is the uppercase form.
        if (idCard.contains("x")) {
            idCard = idCard.replace('x', 'X');
        }
        String valid = new IdentifyCardValidate().validateEffective(idCard);

        // The number is accepted only when validateEffective returns exactly the normalized
        // number; any other return value counts as invalid.
        if (valid.equals(idCard)) {
            loadingDialog.show();
            // A UUID string has 36 characters, including 4 hyphens, so the nonce is 32 hex
            // characters. It stays fixed for this submit, across both signatures and the SDK
            // input.
            nonce = UUID.randomUUID().toString().replace("-", "");
            requestFaceIdWithTicket();
        } else {
            ToastUtils.showShort("用户证件号错误");
        }
    }

    private void fetchAccessToken() {
        RealNameApi.getAccessToken(new ApiCallback<BaseResponse<AccessTokenBean>>() {
            @Override
            public void onSuccess(BaseResponse<AccessTokenBean> response) {
                loadingDialog.cancelDialog();
            }
        }, this);
    }

    /**
     * Builds the face-id request. The sign must come from the same app id, uid, nonce and version
     * that are placed in the param here.
     */
    private void requestFaceId(String sign) {
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        // 业务流水号
        param.orderNo = this.orderNo;
        // 应用appid
        param.webankAppId = "YOUR_WEBANK_APP_ID";
        // 版本号，填写1.0.0
        param.version = "1.0.0";
        // 用户id，您的系统内用户的唯一标识id
        LogUtils.d("UID", UserSession.getInstance().getUid());
        // The uid is sent as a string, matching the value added to the signature lists.
        param.userId = String.valueOf(UserSession.getInstance().getUid());
        // 随机字符串，需要与生成sign时的保持一致
        param.nonce = nonce;
        // 前面一步计算的sign值
        param.sign = sign;
        // 用户姓名
        param.name = userName;
        // 证件号
        param.idNo = idCard;

        // The endpoint is read from the stored setting each time, falling back to the literal URL
        // when the key is absent.
        GetFaceId.requestExec(httpClient, SPUtils.getInstance().getString(FACE_ID_URL_KEY, "https://miniprogram-kyc.tencentcloudapi.com/api/server/getfaceid"), param, new HttpCallback.RequestCallback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(HttpCallback call, HttpCallback.ErrorType errorType, int exceptionCode, String error, IOException exception) {
                loadingDialog.cancelDialog();

                LogUtils.d("faceId请求失败:code=" + exceptionCode + ",message=" + error);

            }

            @Override
            public void onSuccess(HttpCallback call, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                // Success requires a non-null response, code "0", a non-null result and a
                // non-empty faceId. Every other branch cancels the dialog and logs why. Only the
                // success branch moves on, with the dialog still showing.
                if (getFaceIdResponse != null) {
                    String code = getFaceIdResponse.code;
                    if (code.equals("0")) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (result != null) {
                            String faceId = result.faceId;
                            if (ObjectUtils.isNotEmpty(faceId)) {
                                LogUtils.d("faceId请求成功:" + faceId);
                                RealNameAuthActivity.this.faceId = faceId;
                                /**
                                 * 进入微业刷脸界面
                                 */
                                requestTicketAndVerify();
                            } else {
                                loadingDialog.cancelDialog();
                                LogUtils.d("faceId为空");
                            }
                        } else {
                            loadingDialog.cancelDialog();
                            LogUtils.d("faceId请求失败:getFaceIdResponse result is null.");
                        }
                    } else {
                        loadingDialog.cancelDialog();
                        LogUtils.d("faceId请求失败:code=" + code + "msg=" + getFaceIdResponse.msg);
                    }
                } else {
                    loadingDialog.cancelDialog();
                    LogUtils.d("faceId请求失败:getFaceIdResponse is null.");
                }
            }

            @Override
            public void onStart(HttpCallback call) {
            }
        });
    }

    /**
     * Second ticket step: the same four values are signed, this time with the nonce ticket, and
     * the result becomes the signature passed to the face SDK rather than to the face-id request.
     */
    private void requestTicketAndVerify() {
        RealNameApi.getNonceTicket(new ApiCallback<BaseResponse<TicketBean>>() {
            @Override
            public void onSuccess(BaseResponse<TicketBean> response) {
                ArrayList<String> signParams = new ArrayList<>();
                signParams.add("YOUR_WEBANK_APP_ID");
                signParams.add(String.valueOf(UserSession.getInstance().getUid()));
                // This must be the same nonce used for the face-id request and given to InputData,
                // since all three are checked together.
                signParams.add(nonce);
                signParams.add("1.0.0");


                // The ticket comes from response.data, so this relies on the success response
                // carrying data.
                String sign = RealUtils.sign(signParams, response.data.getTicket());
                startFaceVerify(com.webank.facelight.config.type.GradeType.GRADE, sign);
            }
        }, this);
    }

    /**
     * First step after a valid submit: it fetches the sign ticket, signs the four values and
     * passes the sign to requestFaceId.
     */
    private void requestFaceIdWithTicket() {
        RealNameApi.getSignTicket(new ApiCallback<BaseResponse<TicketBean>>() {
            @Override
            public void onSuccess(BaseResponse<TicketBean> response) {
                ArrayList<String> signParamsToGetFaceId = new ArrayList<>();
                // 用这四个值和ticket生成sign
                signParamsToGetFaceId.add("YOUR_WEBANK_APP_ID");
                signParamsToGetFaceId.add(String.valueOf(UserSession.getInstance().getUid()));
                signParamsToGetFaceId.add(nonce);
                signParamsToGetFaceId.add("1.0.0");
                String sign = RealUtils.sign(signParamsToGetFaceId, response.data.getTicket());
                requestFaceId(sign);
            }
        }, this);
    }

    /**
     * 设置请求超时；请求日志关闭，请求和响应里有姓名和证件号
     */
    private void setupHttpLogging() {
        // All three timeouts are 20. Nothing is logged, as the bodies carry the name and ID number.
        httpClient.getConfig().setTimeouts(20L, 20L, 20L)
                .setLogLevel(HttpRequestConfig.LogLevel.NONE);
    }

    /**
     * 开始刷脸验证
     *
     * @param gradeType 提交识别的等级
     */
    public void startFaceVerify(com.webank.facelight.config.type.GradeType gradeType, String sign) {
        // The SDK reads these keys from the Bundle passed to initAdvSdk.
        Bundle data = new Bundle();

        // Argument order: faceId, order number, app id, version, nonce, uid as a string, sign,
        // grade type, licence. The nonce and uid must match the values that were signed.
        WbCloudFaceVerifySdk.InputData faceVerifyInputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo,
                "YOUR_WEBANK_APP_ID", "1.0.0",
                nonce, UserSession.getInstance().getUid() + "",
                sign, gradeType, "YOUR_WEBANK_LICENCE");
        data.putSerializable("inputData", faceVerifyInputData);

        //设置刷脸结果页信息
        data.putBoolean("showSuccessPage", true);
        data.putBoolean("showFailPage", true);
        //设置刷脸页面主题色
        data.putString("colorMode", "black");
        data.putBoolean("videoUpload", true);
        //设置刷脸过程中是否播放音效，用于提示用户
        data.putBoolean("playVoice", true);
        //验证类型
        data.putString("compareType", compareType);
        //设置是否打开刷脸log
        data.putBoolean("isEnableLog", true);

        // onLoginFailed logs the failure and dismisses the dialog. onLoginSuccess dismisses the
        // dialog and continues into startFaceVerifyActivity, whose result decides whether anything
        // is submitted.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(this, data, new com.webank.facelight.sdk.listener.VerifyCallback() {
            @Override
            public void onLoginSuccess() {
                loadingDialog.cancelDialog();
                // Launches the SDK's own verification screen, and its result comes back through
                // onFinish.
                WbCloudFaceVerifySdk.getInstance().startFaceVerifyActivity(RealNameAuthActivity.this, new com.webank.facelight.sdk.listener.FaceVerifyListener() {
                    @Override
                    public void onFinish(com.webank.facelight.sdk.result.FaceVerifyResult result) {
                        if (result != null) {
                            // Only a successful result leads to submitVerifyResult. Failures and a
                            // null result just log, and failures with an error also show a toast.
                            if (result.isSuccess()) {
                                // 验证成功，提交实名认证
                                ToastUtils.showShort("刷脸成功");
                                LogUtils.d("上传");
                                submitVerifyResult();
                            } else {
                                // 验证失败
                                com.webank.facelight.sdk.error.ErrorInfo errInfo = result.getError();
                                if (errInfo != null) {
                                    LogUtils.e("刷脸失败！domain=" + errInfo.getDomain() + " ;code= " + errInfo.getCode() + " ;desc=" + errInfo.getDesc() + ";reason=" + errInfo.getReason());
                                    // For comparison-server failures, the live rate and similarity
                                    // are logged to show how close the match was.
                                    if (errInfo.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        LogUtils.e("对比失败，liveRate=" + result.getLiveRate()
                                                + "; similarity=" + result.getSimilarity());
                                    }

                                    ToastUtils.showShort("刷脸失败");
                                } else {
                                    LogUtils.d("sdk返回error为空！");
                                }
                            }
                        } else {
                            LogUtils.d("sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(com.webank.facelight.sdk.error.ErrorInfo errorInfo) {
                loadingDialog.cancelDialog();
                if (errorInfo != null) {
                    LogUtils.e("登录失败！domain=" + errorInfo.getDomain() + " ;code= " + errorInfo.getCode()
                            + " ;desc=" + errorInfo.getDesc() + ";reason=" + errorInfo.getReason());
                    // A parameters-domain error points to wrong InputData values, such as a
                    // mismatched nonce or sign.
                    if (errorInfo.getDomain().equals("WBFaceErrorDomainParams")) {
                        LogUtils.d("传入参数有误");
                    } else {
                        LogUtils.d("登录刷脸sdk失败", errorInfo.getReason(), errorInfo.getDesc());
                    }
                } else {
                    LogUtils.d("sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Sends the ID number, name and order number kept from this submit. On success it shows a
     * toast and closes the screen.
     */
    private void submitVerifyResult() {
        RealNameApi.checkRealName(idCard, userName, orderNo, new ApiCallback<BaseResponse<TicketBean>>() {
            @Override
            public void onSuccess(BaseResponse<TicketBean> response) {
                ToastUtils.showShort("认证成功");
                finish();
            }
        }, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_face;
    }
}
