package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXPayEntryActivity;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.RechargeActivity;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.core.AppUtils;
import app.resource.ids.ViewIds;
import backend.MoneyHandlers;

/** The VIP page (V2VipActivity) from the home banner "会员": its levels, buying one through RechargeActivity, the enterprise perk's gates. */
public class V2VipActivityTest extends AppTestBase {

    private JSONObject user;

    /**
     * Signs in at the given level, offers a monthly (level 1) and an annual (level 3) tier, then
     * reaches the page through the home banner tagged "会员".
     */
    private V2VipActivity openFromTheHomeBanner(int vipLevel) throws Exception {
        user = signIn("小美");
        becomeMember(vipLevel);
        backend.state.vipLevels.add(new JSONObject().fluentPut("vipLevel", 1).fluentPut("days", 30).fluentPut("price", "30.00"));
        backend.state.vipLevels.add(new JSONObject().fluentPut("vipLevel", 3).fluentPut("days", 365).fluentPut("price", "298.00"));
        JSONArray tabs = new JSONArray();
        tabs.add(tab("月度会员", 1, "30元开通", "30.00"));
        tabs.add(tab("年度会员", 3, "298元开通", "298.00"));
        backend.state.setConfig("MemberTab", tabs);
        backend.state.addBanner(0, "会员", backend.baseUrl() + "banner.png", 1, "会员");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        // The banner's item view appears after its list loads, so the test waits for both.
        waitFor(() -> home.banners.size() == 1 && firstItem(home.home_banner) != null);
        firstItem(home.home_banner).performClick();
        V2VipActivity vip = startNext();
        // The enterprise check is also waited for, so the perk's gates see its result.
        waitFor(() -> texts(vip).contains("月度会员") && backend.lastCall("user/enterprise/certification") != null);
        return vip;
    }

    /** The user holds this level until next year, as the app has it after signing in. */
    private void becomeMember(int vipLevel) {
        // Level 0 has no end time.
        user.fluentPut("vipLevel", vipLevel).put("vipEndTime", vipLevel == 0 ? null : "2099-01-01 00:00:00");
        // Only the stored user changes, so a page opened earlier keeps the old level; a new
        // V2VipActivity is built after each change.
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
    }

    /**
     * price is the button label and vipPrice the amount charged; level 1 gets "30天" and every
     * other level "365天".
     */
    private static JSONObject tab(String name, int level, String price, String vipPrice) {
        return new JSONObject().fluentPut("tab", name).fluentPut("content", new JSONObject().fluentPut("vipLevel", level)
                .fluentPut("name", name).fluentPut("day", level == 1 ? "30天" : "365天").fluentPut("rule", "<p>发布任务享折扣</p>")
                .fluentPut("tip", "").fluentPut("price", price).fluentPut("vipPrice", vipPrice));
    }

    /**
     * Depth first, this returns the first RecyclerView's first child, or null when there is none
     * or that list is empty.
     */
    private static View firstItem(View view) {
        if (view instanceof RecyclerView) return ((RecyclerView) view).getChildAt(0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstItem(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * ViewPager keeps neighbouring pages as children in no fixed order, so a page is found by
     * matching its name_tv to the tab's name.
     */
    private static View page(V2VipActivity vip, int position) {
        ViewPager pager = vip.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((android.widget.TextView) child.findViewById(R.id.name_tv)).getText().toString()
                    .equals(vip.getVipList().getJSONObject(position).getJSONObject("content").getString("name"))) return child;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void aLevelBoughtFromTheVipPageIsPaidThroughARechargeOfItsPrice() throws Exception {
        V2VipActivity vip = openFromTheHomeBanner(0);
        assertNotNull(backend.lastCall("user/login/deviceMultiple/getInfo"));
        View monthly = page(vip, 0);
        assertTrue(texts(vip).contains("30元开通"));
        monthly.findViewById(R.id.open_vip).performClick();
        RechargeActivity recharge = startNext();
        assertTrue(texts(recharge).contains("会员充值"));
        // The recharge amount is prefilled with the tier's vipPrice.
        assertEquals("30.00", ((android.widget.EditText) recharge.findViewById(R.id.money_et)).getText().toString());

        AppUtils.putSharedPreference(app, "SP_AGREE_BAN_SELL_ACCOUNT", true);
        recharge.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recharge.wx_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recharge.findViewById(R.id.recharge_tv).performClick();
        waitFor(() -> backend.state.recharges.size() == 1);
        assertEquals(4, backend.state.recharges.get(0).getIntValue("target"));
        // The order is marked paid on the backend before WeChat's answer arrives, so what the app
        // reads afterwards already shows the level.
        MoneyHandlers.notifyPaid(backend.state, backend.state.recharges.get(0).getString("orderId"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        fromWeChat(WXPayEntryActivity.class, paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
        // Paying the monthly price gives level 1.
        assertEquals(1, user.getIntValue("vipLevel"));
        assertNotNull(user.getString("vipEndTime"));
    }

    @Test
    public void theEnterprisePerkIsForAnnualMembersWithARealNameAndShowsACertifiedEnterprisesTerm() throws Exception {
        V2VipActivity monthly = openFromTheHomeBanner(1);
        // Page 1 is the annual tier; a monthly member is turned away with a toast and no dialog.
        page(monthly, 1).findViewById(R.id.vip_tips5).performClick();
        assertEquals("年度会员才有该权益哦~", ShadowToast.getTextOfLatestToast());

        becomeMember(3);
        V2VipActivity annual = Robolectric.buildActivity(V2VipActivity.class).setup().get();
        waitFor(() -> texts(annual).contains("年度会员"));
        page(annual, 1).findViewById(R.id.vip_tips5).performClick();
        // Without a personal real name, the dialog's button leads to V2BindRealNameActivity.
        assertTrue(texts(annual).contains("您还没有完成个人实名，请先完成个人实名哦"));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.submit_tv).performClick();
        assertEquals(V2BindRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        backend.state.enterprises.put(user.getIntValue("id"), new JSONObject().fluentPut("enterpriseName", "飞帮科技")
                .fluentPut("status", 3).fluentPut("endTime", "2099-01-01 00:00:00"));
        V2VipActivity certified = Robolectric.buildActivity(V2VipActivity.class).setup().get();
        waitFor(() -> certified.getEnterprise() != null);
        // The perk shows the enterprise's endTime as its term.
        assertTrue(texts(page(certified, 1)).contains("您已完成企业认证，权益到期时间：2099-01-01 00:00:00 去查看>>"));
    }
}
