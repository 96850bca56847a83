package com.dravafen.xuanfeng.base;

import java.io.Serializable;

/**
 * Base of the entity beans, so they can be passed in Intents and Bundles and kept in the disk cache.
 */
public class SerializableBase implements Serializable {
}
