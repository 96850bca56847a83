package com.webank.facelight.config.type;

/**
 * Stand-in for the face-verify SDK's verification mode type; the SDK class and the real-name screen use GRADE.
 */
public enum GradeType {
    GRADE
}
