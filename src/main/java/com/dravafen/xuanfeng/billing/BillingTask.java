package com.dravafen.xuanfeng.billing;

/**
 * An abstract class which represents a billing task.
 */
public abstract class BillingTask {
    /**
     * Runs the task; subclasses decide whether work is synchronous.
     */
    public abstract void execute();
}
