/*
 * View contract for showing a banner list and one banner's JSON detail, plus failure reports.
 */
package app.banner;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;

import java.util.List;

public interface BannerView extends FailureCallback {
    void showBanners(List<JSONObject> jsonObjects);

    void showBannerDetail(JSONObject jsonObject);
}
