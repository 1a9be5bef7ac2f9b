/*
 * Turns a paged ResultSet of Violation entities into flat JSON rows for the violation list view.
 * Each record becomes a JSONObject with id, a formatted createdTime, userId, reason taken from the
 * remark and punish taken from the result. The rows go to showViolations with refresh true only
 * for mode 1. Failures go to onFailure.
 */
package app.violation;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.ResultSet;
import com.zx.core.code.entity.Violation;

import app.net.core.DateUtils;
import app.request.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class ViolationRecordCallback extends ResponseObserver {
    public final ViolationPresenter presenter;
    public final int mode;

    public ViolationRecordCallback(ViolationPresenter presenter, int mode) {
        super();
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object object) {
        ResultSet resultSet = (ResultSet) object;
        if (presenter.view != null) {
            List records = resultSet.getRecords();
            List<JSONObject> list = new ArrayList<>();
            // Null records still produce a showViolations call, with an empty list.
            if (records != null) {
                for (Object record : records) {
                    // Each record must be a Violation; any other element throws
                    // ClassCastException.
                    Violation violation = (Violation) record;
                    JSONObject temp = new JSONObject();
                    temp.put("id", violation.getId());
                    temp.put("createdTime", DateUtils.formatDate(violation.getCreateTime()));
                    temp.put("userId", violation.getUserId());
                    temp.put("reason", violation.getRemark());
                    temp.put("punish", violation.getResult());
                    list.add(temp);
                }
            }
            presenter.view.showViolations(list, mode == 1);
        }
    }
}
