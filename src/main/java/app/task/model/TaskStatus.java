/*
 * States of a user's record for doing a task, each with a numeric code from -2 to 7, or -99 for
 * unknown, and a Chinese label; getStatus(Integer) maps a code back.
 */
package app.task.model;

/**
 * 用户做任务记录状态
 */
public enum TaskStatus {

    TASK_STATUS_UNKNOWN(-99, "未知状态"),

    TASK_STATUS_ERR(-2, "异常"),

    TASK_STATUS_UN(-1,"未接取"),

    TASK_STATUS_TAKE(0, "已接取"),

    TASK_STATUS_SUBMIT(1, "已提交"),

    TASK_STATUS_PASS(2, "已通过"),

    TASK_STATUS_FAIL(3, "已失败"),

    TASK_STATUS_CANCEL(4, "已取消"),

    TASK_STATUS_TIMEOUT(5, "已超时"),

    TASK_STATUS_RESUBMIT(6,"重新提交"),

    TASK_STATUS_DISPUTE(7,"存在争议");

    /* 状态对应的文字描述 */
    private String statusStr;
    /* 状态的值 */
    private int status;

    TaskStatus(int value, String str) {
        statusStr = str;
        status = value;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    /**
     * The setters change the shared constant for the whole process; the lookup switch uses fixed
     * literals and does not see such changes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public static TaskStatus getStatus(Integer value){
        // The Integer is unboxed for the switch, so null throws NullPointerException instead of
        // giving unknown; codes -2 to 7 map to states, and any other number, e.g. 8, gives
        // TASK_STATUS_UNKNOWN.
        switch (value) {
            case -2:
                return TASK_STATUS_ERR;
            case -1:
                return TASK_STATUS_UN;
            case 0:
                return TASK_STATUS_TAKE;
            case 1:
                return TASK_STATUS_SUBMIT;
            case 2:
                return TASK_STATUS_PASS;
            case 3:
                return TASK_STATUS_FAIL;
            case 4:
                return TASK_STATUS_CANCEL;
            case 5:
                return TASK_STATUS_TIMEOUT;
            case 6:
                return TASK_STATUS_RESUBMIT;
            case 7:
                return TASK_STATUS_DISPUTE;
        }
        return TASK_STATUS_UNKNOWN;
    }
}
