package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * Reply of api/msg/is_popup; no caller reads a field.
 */
public class MemberShipBean implements Serializable {
}
