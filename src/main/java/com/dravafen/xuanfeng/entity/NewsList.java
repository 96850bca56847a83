package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * Reply of api/article/get_list; no caller reads a field.
 */
public class NewsList implements Serializable {
}
