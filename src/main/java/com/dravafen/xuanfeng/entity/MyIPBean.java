package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * Reply of the public IP lookup (no envelope); no caller reads a field.
 */
public class MyIPBean implements Serializable {
}
