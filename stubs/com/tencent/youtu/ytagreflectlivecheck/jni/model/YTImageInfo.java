package com.tencent.youtu.ytagreflectlivecheck.jni.model;

/**
 * Stand-in for the YouTu liveness native library's image info: only held and handed back by the SDK.
 */
public class YTImageInfo {
}
