package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

/**
 * wx_share object of a home popup (HomeExclusive); no caller reads a field of it.
 */
public class ShareWebBean extends SerializableBase {
}
