/*
 * Loads pages of records through getSyreZa and hands the ResultSet's record list to SyreZaView,
 * choosing replace or append from the page number.
 */
package app.syreza;

import com.zx.core.code.entity.FlushRecord;
import com.zx.core.code.entity.ResultSet;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.request.ResponseObserver;
import app.net.core.AppUtils;

public class SyreZaPresenter extends ServicePresenter<SyreZaView> {
    public SyreZaPresenter(SyreZaView myView) {
        super(myView);
    }


    /**
     * 加载记录列表，第一页时替换，否则追加
     */
    public void loadSyreZa(int order, int page, String recordDate) {
        // order, page and recordDate are passed to the service unchanged, and page is also read
        // inside the callback.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).getSyreZa(order, page, recordDate), new ResponseObserver<ResultSet<FlushRecord>>() {
            @Override
            public void onFailure2(int code, String message) {
                if (null != view) {
                    view.onFailure(code, message);
                }
            }

            @Override
            public void onSuccess2(ResultSet<FlushRecord> data) {
                if (null != view) {
                    // For example, page 1 calls refreshRecords and page 2 calls appendRecords with
                    // that page's records.
                    if (page == 1) {
                        view.refreshRecords(data.getRecords());
                    } else {
                        view.appendRecords(data.getRecords());
                    }
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
