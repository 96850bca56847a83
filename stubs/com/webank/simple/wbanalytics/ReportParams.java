/*
 * Builder setters ignore their arguments, and build returns an empty ReportParams.
 */
package com.webank.simple.wbanalytics;

/**
 * Stand-in for the face-verify SDK's analytics settings; the stand-in reporter sends nothing.
 */
public class ReportParams {

    public static class Builder {
        public Builder(String analyticsAppId, String sequence, String serverUrl) {
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setSdkVersion(String version) {
            return this;
        }

        public Builder setReportEnabled(boolean enabled) {
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public ReportParams build() {
            return new ReportParams();
        }
    }
}
