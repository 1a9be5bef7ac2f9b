package com.obvavo.sdk.android.base.tools;

/**
 * 键值对：异步任务的结果（状态码 + 内容）
 */
public class KVPair<K, V> {
    public K key;
    public V value;

    public void setValue(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
