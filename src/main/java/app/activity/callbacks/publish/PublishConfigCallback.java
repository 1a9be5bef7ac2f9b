package app.activity.callbacks.publish;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.net.callback.ResultCallback;

/** "发布" once the task's prop config (task/getPropForTask) is fetched again: the deposit check and the payment go on. */
public final class PublishConfigCallback implements kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> {
    public final StepSettingActivity activity;
    public final ResultCallback listener;

    public PublishConfigCallback(StepSettingActivity activity, ResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public kotlin.Unit invoke(JSONObject config) {
        listener.onResult(config != null);
        return kotlin.Unit.INSTANCE;
    }
}
