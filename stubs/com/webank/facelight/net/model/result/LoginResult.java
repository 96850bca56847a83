package com.webank.facelight.net.model.result;

/**
 * Stand-in for the face-verify service's decrypted login result (fields the SDK class reads).
 */
public class LoginResult {
    public String code, msg, protocolCorpName, authProtocolVersion, testMsg, needLogReport, needAuth,
            popupWarnSwitch, activeType, gradeCompareType, optimalGradeType, colorData, csrfToken;
}
