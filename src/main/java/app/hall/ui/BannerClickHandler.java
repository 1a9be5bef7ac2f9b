/*
 * Routes a tap on a home banner according to the banner JSON at the tapped position in the
 * fragment's banners list. Type 0 opens the banner's content as a web page titled with its title.
 * Type 1 treats content as a keyword: it opens the matching activity, the invite flow, or posts an
 * EventBus request asking the main screen to switch pages. Other types and unknown keywords do
 * nothing.
 */
package app.hall.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.fragment.HomeFragment;
import com.zx.core.code.v2.activity.PromotionRewardActivityV2;
import com.zx.core.code.v2.activity.UserRewardActivityV2;
import com.zx.core.code.v2.activity.V2VipActivity;

import app.helper.AppHelper;
import app.helper.KeyValue;
import app.image.CommonUtilsKt;
import app.net.core.AppUtils;

public class BannerClickHandler implements com.youth.banner.listener.OnBannerListener<Object> {
    public final HomeFragment fragment;
    public BannerClickHandler(HomeFragment fragment){this.fragment=fragment;}
    public void OnBannerClick(Object data, int position) {
        int index = position;
        // The size check skips a tap whose position lies past the current list, such as a position
        // left over after the list shrank.
        if (fragment.banners != null && fragment.banners.size() > index) {
            JSONObject banner = (JSONObject) fragment.banners.get(index);
            if (banner.getIntValue("type") == 0) {
                AppHelper.openWebView(fragment.getContext(), banner.getString("content"), banner.getString("title"));
            } else if (banner.getIntValue("type") == 1 && !TextUtils.isEmpty(banner.getString("content"))) {
                // This point is reached only when content is non-empty, which keeps the switch
                // from throwing a NullPointerException on a null string.
                switch (banner.getString("content")) {
                    case "会员"://会员页面
                        fragment.startActivity(new Intent(fragment.getContext(), V2VipActivity.class));
                        break;
                    case "赚":
                        CommonUtilsKt.openInviteFriend(fragment.getActivity());
                        break;
                    case "推广奖励":
                        AppUtils.startActivityOfClass(fragment.getContext(), PromotionRewardActivityV2.class);
                        break;
                    case "游戏":
                        // This does not navigate directly; whatever subscribes to
                        // REQUEST_MAIN_SWITCH_FRAGMENT does the switch, here with value 2.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 2));
                        break;
                    case "任务大奖":
                        AppUtils.startActivityOfClass(fragment.getContext(), UserRewardActivityV2.class);
                        break;
                }

            }
        }
    }
}
