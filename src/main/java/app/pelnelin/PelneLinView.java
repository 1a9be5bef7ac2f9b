/*
 * View contract for PelneLinPresenter: showRecords takes the first page, appendRecords each later
 * page.
 */
package app.pelnelin;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;

import java.util.ArrayList;

public interface PelneLinView extends FailureCallback {
    void showRecords(ArrayList<JSONObject> records);  //显示记录

    void appendRecords(ArrayList<JSONObject> records);   //追加显示数据

}
