/*
 * Callbacks a notice screen implements to receive filtered announcements, banner records as JSON
 * objects and, through FailureCallback, request errors.
 */
package app.mvp.notice;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.SystemAnnouncement;

import app.base.net.FailureCallback;

import java.util.List;

public interface NoticeView extends FailureCallback {

    void showNotices(List<SystemAnnouncement> records);
    void showBanners(List<JSONObject> banners);
}
