/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravafen.xuanfeng.billing;

public class BillingPlaceholder {
}
