/*
 * Banner click handler for AA_MyFragment: the clicked position indexes fragment.bannerList, and
 * the entry's type and content pick the action. Type 0 opens content as a web page with its title;
 * type 1 maps a fixed content label to the invite, VIP, game tab, task reward or promotion reward
 * screen.
 */
package app.hall.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.fragment.AA_MyFragment;
import com.zx.core.code.v2.activity.PromotionRewardActivityV2;
import com.zx.core.code.v2.activity.UserRewardActivityV2;
import com.zx.core.code.v2.activity.V2VipActivity;

import app.helper.AppHelper;
import app.helper.KeyValue;
import app.image.CommonUtilsKt;
import app.net.core.AppUtils;

public class MyMenuItemClickListener implements com.youth.banner.listener.OnBannerListener<Object> {
    public final AA_MyFragment fragment;

    public MyMenuItemClickListener(AA_MyFragment aa_myfragment) {
        this.fragment = aa_myfragment;
    }

    @Override
    public void OnBannerClick(Object data, int i2) {
        // Default 1 is the VIP action, so the 会员 case only needs to break.
        int i = 1;
        int index = i2;
        // Uses the position rather than the data argument; a null list or a position past its end
        // does nothing.
        if (fragment.bannerList != null && fragment.bannerList.size() > index) {
            JSONObject banner = fragment.bannerList.get(index);
            if (banner.getIntValue("type") == 0) {
                AppHelper.openWebView(fragment.getContext(), banner.getString("content"), banner.getString("title"));
            } else if (banner.getIntValue("type") == 1) {
                // Type 1 with empty content, and any type other than 0 or 1, does nothing.
                if (!TextUtils.isEmpty(banner.getString("content"))) {
                    String content = banner.getString("content");
                    switch (content) {
                        case "赚":
                            i = 0;
                            break;
                        case "会员":
                            break;
                        case "游戏":
                            i = 2;
                            break;
                        case "任务大奖":
                            i = 3;
                            break;
                        case "推广奖励":
                            i = 4;
                            break;
                        default:
                            // Unknown labels become -1, which matches no case below, so the click
                            // is ignored.
                            i = -1;
                            break;
                    }
                    // Example: content 游戏 sets i to 2, which posts a KeyValue with key
                    // REQUEST_MAIN_SWITCH_FRAGMENT and value 2 on the default EventBus.
                    switch (i) {
                        case 0:
                            CommonUtilsKt.openInviteFriend(fragment.getActivity());
                            break;
                        case 1:
                            fragment.startActivity(new Intent(fragment.getContext(), V2VipActivity.class));
                            break;
                        case 2:
                            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 2));
                            break;
                        case 3:
                            AppUtils.startActivityOfClass(fragment.getContext(),UserRewardActivityV2.class);
                            break;
                        case 4:
                            AppUtils.startActivityOfClass(fragment.getContext(), PromotionRewardActivityV2.class);
                            break;
                    }
                }
            }
        }
    }
}
