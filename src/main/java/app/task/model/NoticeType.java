package app.task.model;

/**
 * Four plain notice kinds with no attached codes or labels.
 */
public enum NoticeType {

    TOP,
    REFRESH,
    PUBLISH_NUM,
    MULTIPLE_DEVICE_LOGIN
}
