/*
 * States of a report case, each with a numeric code and a Chinese label; getState(int) turns a
 * code into its constant.
 */
package app.task.model;

public enum ReportState {

    REPORT_STATE_UNKNOWN(-99, "未知状态"),

    REPORT_STATE_WAIT_PLEA(1, "等待辩诉"),

    REPORT_STATE_WAIT_TRIAL(2, "等待判决"),

    REPORT_STATE_PLAINTIFF_WIN(3, "原告胜利"),

    REPORT_STATE_DEFENDANT_WIN(4, "被告胜利"),

    REPORT_STATE_PLAINTIFF_CANCEL(5, "举报已撤销"),

    REPORT_STATE_AUTO_PASS(6, "被告未辩诉，原告胜利"),

    REPORT_STATE_OFFICIAL(7, "官方已介入，感谢支持");

    private String stateStr;

    private int state;

    ReportState(int value, String str) {
        stateStr = str;
        state = value;
    }

    public int getState() {
        return this.state;
    }

    public String getStateStr() {
        return this.stateStr;
    }

    /**
     * The setters mutate the shared constant process-wide, but the lookup switch uses fixed
     * literals, so they do not change what getState(int) returns.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public static ReportState getState(int value) {
        // Codes 1 to 7 map to their states; anything else, e.g. 0 or -99, returns
        // REPORT_STATE_UNKNOWN, so the result is never null.
        switch (value) {
            case 1:
                return REPORT_STATE_WAIT_PLEA;
            case 2:
                return REPORT_STATE_WAIT_TRIAL;
            case 3:
                return REPORT_STATE_PLAINTIFF_WIN;
            case 4:
                return REPORT_STATE_DEFENDANT_WIN;
            case 5:
                return REPORT_STATE_PLAINTIFF_CANCEL;
            case 6:
                return REPORT_STATE_AUTO_PASS;
            case 7:
                return REPORT_STATE_OFFICIAL;
        }
        return REPORT_STATE_UNKNOWN;
    }
}
