/*
 * Starts the batch-confirm and audit-list requests through the service and hands each outcome to
 * the BatchCheckView. Batch confirm uses an inline observer, and the audit list uses
 * BatchCheckCallback.
 */
package app.checkout.batch;

import com.zx.core.code.entity.BatchCheck;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

public class BatchCheckPresenter extends ServicePresenter<BatchCheckView> {

    public BatchCheckPresenter(BatchCheckView view) {
        super(view);
    }

    public void batchCheck(BatchCheck bc) {
        if (view != null) {
            // The progress text is shown before the request is subscribed, so the view must be
            // ready to replace it in onFailure or onConfirmed.
            view.showMessage("处理中，请稍候..");
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) this.service).batchConfirm(bc), new ResponseObserver() {
            @Override
            public void onFailure2(int i, String e) {
                if (view != null) {
                    view.onFailure(i, e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // The success body is taken as an Integer count and passed on as it is.
                Integer n = (Integer) o;
                if (view != null) {
                    view.onConfirmed(n);
                }
            }
        });
    }

    /** 任务的验收列表（按状态分页）：第 1 页替换列表，其余页追加 */
    public void auditList(String taskId, Integer state, int size, int page) {
        // With no service, no request is made and the view gets no callback at all.
        if (service != null) {
            // The page number doubles as the callback mode: page 1 goes to showConfirmedResults,
            // and any other page goes to showCheckResults.
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).auditList(taskId, state, size, page), new BatchCheckCallback(this, page));
        }
    }

    @Override
    public void onRelease() {

    }
}
