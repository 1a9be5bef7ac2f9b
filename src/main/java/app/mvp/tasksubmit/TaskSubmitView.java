/*
 * Callbacks for the task submission screen. Task details arrive through ResultCallback's success
 * method, and the other methods cover upload progress, submit success, the last submitted order,
 * check rules, ban checks and order-fetch tips.
 */
package app.mvp.tasksubmit;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.CheckEntity;
import com.zx.core.code.entity.TaskDetails;

import app.base.net.ResultCallback;
import app.model.enums.SearchKeyType;

import java.util.List;

public interface TaskSubmitView extends ResultCallback <TaskDetails> {
    /**
     * 任务提交成功
     */
    void onSubmitSuccess();

    /**
     * 加载上一次任务提交记录
     * @param checkEntity
     */
    void showLastSubmitOrder(CheckEntity checkEntity);

    /**
     * 正在加载（领取任务等）
     */
    void showLoading();

    /**
     * 上传图片
     */
    void onUploadProgress();

    /**
     * 提交图片完成
     */
    void onUploadFinished();

    /**
     * 禁声检查通过
     */
    void onBanCheckPassed();

    //checkBan预检查接口(禁入黑)
    void onPreCheckPassed(JSONObject rst, SearchKeyType type, String keyWord);

    //检查是否被禁声的接口(单独查询被禁原因)
    void showTaskBanInfo(JSONObject rst);

    /**
     * Receives the check rules JSON returned by fetchCheckV2 for a task template.
     */
    void showCheckV2(JSONObject checks);
    /**
     * 获取提交校验信息失败
     * @param code 错误码
     */
    void onFetchCheckFailed(Integer code);

    /**
     * Receives the tips list, or null when the response body was null or the request failed.
     */
    void showTaskOrderFetchTips(List<JSONObject> jsonObjectList);

}
