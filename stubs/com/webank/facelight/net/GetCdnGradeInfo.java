package com.webank.facelight.net;

import java.util.List;

import app.net.http.HttpCallback;

/**
 * Stand-in for the face-verify SDK's CDN settings request. The vendor's CDN is part of the
 * face-verify service and is not reachable here: the request fails locally, so the SDK keeps its
 * defaults.
 */
public class GetCdnGradeInfo {

    public static class specialSet {
        public List<String> appIdSet;
        public String outOfTime, turingTime, recordTime, authBackVisibleTime, verifyBackVisibleTime, authType,
                dialogType, isDetectCloseEye, androidFaceAreaMax, androidFaceAreaMin, androidFaceYawMax,
                androidFaceYawMin, androidFacePitchMax, androidFacePitchMin, androidFaceRollMax, androidFaceRollMin;
        public int androidHighPixelThreshold;
    }

    public static class GetGradeInfoResponse {
        public String outOfTime, turingTime, recordTime, authBackVisibleTime, verifyBackVisibleTime, encodeOutOfTime,
                authType, dialogType, isDetectCloseEye, androidLightScore, androidLuxDefault, androidFaceAreaMax,
                androidFaceAreaMin, androidFaceYawMax, androidFaceYawMin, androidFacePitchMax, androidFacePitchMin,
                androidFaceRollMax, androidFaceRollMin, androidFacePointsVis, androidFacePointsPercent,
                androidUseHighPixelNew;
        public List<String> recordList;
        public int androidHighPixelThreshold;
        public specialSet[] specialAppIdSet;
    }

    public static void requestExec(String url, HttpCallback.RequestCallback<GetGradeInfoResponse> callback) {
        callback.onFailed(null, HttpCallback.ErrorType.LOCAL, -1, "face-verify CDN not available", null);
        callback.onFinish();
    }
}
