package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * Reply of api/real/access_token; its caller reads no field.
 */
public class AccessTokenBean implements Serializable {
}
