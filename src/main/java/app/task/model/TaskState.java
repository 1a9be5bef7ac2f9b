/*
 * Publishing states of a task, each with a fixed numeric code and a Chinese label that have no
 * setters; getState(int) maps a code back to its constant.
 */
package app.task.model;

/**
 * 任务状态
 */
public enum TaskState {

    TASK_STATE_UNKNOWN(-99, "未知状态"),

    TASK_STATE_WAIT(0, "待上架"),

    TASK_STATE_DISPLAY(1, "展示中"),

    TASK_STATE_FAIL(2, "审核失败"),

    TASK_STATE_STOP(3, "已暂停"),

    TASK_STATE_LACK(4, "库存不足"),

    TASK_STATE_OFF(5, "已下架"),

    TASK_STATE_VIOLATION(6, "违规下架"),

    TASK_STATE_DELETE(7, "已删除"),

    TASK_STATE_WAIT_PAY(8, "待支付");

    private String stateStr;

    private int state;

    TaskState(int value, String str) {
        stateStr = str;
        state = value;
    }

    public int getState() {
        return this.state;
    }

    public String getStateStr() {
        return this.stateStr;
    }


    public static TaskState getState(int value){
        // Codes 0 to 8 map to their states; any other value, including -99, yields
        // TASK_STATE_UNKNOWN rather than null.
        switch (value) {
            case 0:
                return TASK_STATE_WAIT;
            case 1:
                return TASK_STATE_DISPLAY;
            case 2:
                return TASK_STATE_FAIL;
            case 3:
                return TASK_STATE_STOP;
            case 4:
                return TASK_STATE_LACK;
            case 5:
                return TASK_STATE_OFF;
            case 6:
                return TASK_STATE_VIOLATION;
            case 7:
                return TASK_STATE_DELETE;
            case 8:
                return TASK_STATE_WAIT_PAY;
        }
        return TASK_STATE_UNKNOWN;
    }
}
