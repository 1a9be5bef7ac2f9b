package app.helper;

/**
 * EventBus 消息：事件名 key 与附带的数据 value
 */
public class KeyValue {
    public String key;
    public Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
