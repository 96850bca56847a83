package com.webank.facelight.sdk.error;

/**
 * Stand-in for the face-verify SDK's error: domain, code, description and reason of a refusal.
 */
public class ErrorInfo {

    private String domain, code, desc, reason;

    public void setDomain(String domain) { this.domain = domain; }

    public String getDomain() { return domain; }

    public void setCode(String code) { this.code = code; }

    public String getCode() { return code; }

    public void setDesc(String desc) { this.desc = desc; }

    public String getDesc() { return desc; }

    public void setReason(String reason) { this.reason = reason; }

    public String getReason() { return reason; }
}
