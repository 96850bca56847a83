// Stands in for AndroidUtilCode's CacheDoubleUtils: a memory map backed by serialized files in the cache dir.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CacheDoubleUtils {
    private static CacheDoubleUtils sDefault;
    /**
     * This map never evicts and grows with every key stored, unlike the library, whose memory
     * layer is a size-bounded LRU cache in front of the disk.
     */
    private final Map<String, Object> memory = new HashMap<>();
    private final File dir;

    private CacheDoubleUtils(File dir) { this.dir = dir; }

    public static synchronized CacheDoubleUtils getInstance() {
        if (sDefault == null) sDefault = new CacheDoubleUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        return sDefault;
    }

    public synchronized void put(String key, Serializable value) {
        memory.put(key, value);
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            file(key).delete();
        }
    }

    public synchronized Object getSerializable(String key) {
        if (memory.containsKey(key)) return memory.get(key);
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    private File file(String key) { return new File(dir, "cdu_" + Integer.toHexString(key.hashCode())); }
}
