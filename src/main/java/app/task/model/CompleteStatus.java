/*
 * Completion states, each pairing a code string equal to its constant name with a Chinese label;
 * getStatusByStatusStr maps a code string back to its constant.
 */
package app.task.model;

import android.text.TextUtils;

public enum CompleteStatus {

    UN_COMPLETE("UN_COMPLETE","未完成"),
    COMPLETE("COMPLETE","已完成"),
    GOTTEN("GOTTEN","已领取"),
    TIME_OUT("TIME_OUT","已过期");


    private String statusName;

    private String status;


    CompleteStatus(String status,String statusName) {
        this.statusName = statusName;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * The setters change the shared constant for the whole process, and the lookup compares
     * against the current status field, so changing a code changes lookup results.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public static CompleteStatus getStatusByStatusStr(String statusStr){
        // Null or empty input returns null, and so does any string matching no code; matching is
        // exact, e.g. "COMPLETE" gives COMPLETE but "complete" gives null.
        if(TextUtils.isEmpty(statusStr)){
            return null;
        }
        if(statusStr.equals(UN_COMPLETE.status)){
            return UN_COMPLETE;
        }else if(statusStr.equals(COMPLETE.status)){
            return COMPLETE;
        }else if(statusStr.equals(GOTTEN.status)){
            return GOTTEN;
        }else if(statusStr.equals(TIME_OUT.status)){
            return TIME_OUT;
        }else {
            return null;
        }
    }
}
