/*
 * Fetches system announcements and banners through the shared ServiceApi and hands the results to
 * a NoticeView. Each load method starts one request via AppUtils.subscribeBitmapAsync with an
 * anonymous ResponseObserver. Every callback checks view for null first, so a response that
 * arrives after the view is gone is dropped. Announcements are filtered by state before display,
 * while banner records are passed on unchanged.
 */
package app.mvp.notice;

import com.zx.core.code.entity.ResultSet;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter extends ServicePresenter<NoticeView> {
    public NoticePresenter(NoticeView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }

    /**
     * 加载系统通知
     */
    public void loadNotice() {
        // Each call starts a new request with fixed arguments and keeps no paging state between
        // calls.
        AppUtils.subscribeBitmapAsync(((ServiceApi)service).getSystemNotice(5, 1, String.valueOf(1)), new ResponseObserver() {
            @Override
            public void onFailure2(int code, String msg) {
                if (view != null) {
                    view.onFailure(code, msg);
                }
            }

            @Override
            public void onSuccess2(Object data) {
                ResultSet resultSet = (ResultSet) data;
                if (view != null) {
                    List<SystemAnnouncement> nRecords = new ArrayList<>();
                    // Only announcements whose state equals 1 are kept, in the order the server
                    // returned them; for example, states [1, 0, 1] give two records. An empty page
                    // gives the view an empty list, not null.
                    for (SystemAnnouncement announcement : (List<SystemAnnouncement>) resultSet.getRecords()) {
                        if (announcement.getState() == 1) {
                            nRecords.add(announcement);
                        }
                    }
                    view.showNotices(nRecords);
                }
            }
        });

    }

    public void loadBanner() {
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).getBanner(0, 10, 1), new ResponseObserver() {
            // onFailure2 is empty, so a failed request leads to no banner callback at all.
            @Override
            public void onFailure2(int code, String msg) {

            }

            @Override
            public void onSuccess2(Object data) {
                ResultSet resultSet = (ResultSet) data;
                if (view != null) {
                    view.showBanners(resultSet.getRecords());
                }
            }
        });
    }
}
