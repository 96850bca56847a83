package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * Reply of api/account/sign; no caller reads a field.
 */
public class SignBean implements Serializable {
}
