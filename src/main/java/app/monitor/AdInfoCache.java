/*
 * Keeps a small static list of ad info objects keyed by a long and found by linear scan; put moves
 * an entry with an existing key to the end, so list order runs from oldest to newest insertion.
 */
package app.monitor;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息缓存类，用于存储和管理广告信息。
 */
public final class AdInfoCache {

    /**
     * 缓存条目列表。
     */
    public static List<Entry> entries = new ArrayList<>();

    /**
     * 缓存条目的内部类。
     */
    public static final class Entry {

        /**
         * 缓存条目的键。
         */
        public final long key;

        /**
         * 存储的广告信息。
         */
        public final BaseAdInfo info;

        /**
         * 缓存条目的构造函数。
         *
         * @param key  缓存条目的键。
         * @param info 要存储的广告信息。
         */
        public Entry(long key, BaseAdInfo info) {
            this.key = key;
            this.info = info;
        }
    }

    /**
     * 获取指定键对应的广告信息。
     *
     * @param key 缓存条目的键。
     * @return 对应的广告信息，如果不存在则返回null。
     */
    public static BaseAdInfo get(long key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        return entries.get(index).info;
    }

    /**
     * 获取缓存条目的索引。
     *
     * @param key 缓存条目的键。
     * @return 缓存条目的索引，如果不存在则返回-1。
     */
    public static int indexOf(long key) {
        // Null slots are skipped and the first entry with an equal key wins.
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (entry != null) {
                if (entry.key == key) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 将广告信息添加到缓存中，条目数达到20时只保留最新的部分。
     *
     * @param key  缓存条目的键。
     * @param info 要添加的广告信息。
     */
    public static void put(long key, BaseAdInfo info) {
        int index = indexOf(key);
        if (index >= 0) {
            entries.remove(index);
        }
        entries.add(new Entry(key, info));
        // Trimming keeps only the entries from index 10 on; for example, adding the 20th entry
        // leaves the list holding its 10 newest entries.
        if (entries.size() >= 20) {
            entries = new ArrayList<>(entries.subList(10, entries.size()));
        }
    }
}
