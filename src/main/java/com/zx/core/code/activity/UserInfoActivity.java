/*
 * Shows a user's shop page: the header with avatar, name, ID, VIP and verification badges, the
 * shop statistics, a color scheme taken from the shop theme, and a tab pager with that user's
 * published tasks, plus follow and fans lists when the page belongs to the logged-in user.
 * onInitUI reads the userId extra, builds the fragments and tabs, and draws whatever is already
 * held. refresh() subscribes to shop info and, while someone is logged in, to user info, through
 * the FollowPresenter's ServiceApi. The results are kept in shopInfo and userFollow, and
 * refreshUserInfo() redraws from whichever of the two is present, so the two responses may arrive
 * in either order.
 */
package com.zx.core.code.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.ShopInfo;
import com.zx.core.code.entity.ShopTheme;
import com.zx.core.code.entity.UserFollow;
import com.zx.core.code.mvp.ServiceApi;

import app.pager.TabPagerAdapter;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.oaid.DomainConfig;
import app.hall.ui.FollowListFragment;
import app.hall.ui.PublishHistoryFragment;
import app.follow.FollowPresenter;
import app.follow.FollowView;
import app.follow.ShopInfoCallback;
import app.follow.UserFollowCallback;
import app.image.CommonUtilsKt;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.widget.view.popup.bubble.BubblePopup;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UserInfoActivity extends BaseActivity implements FollowView {

    @BindView(R.id.splitLine)
    public View splitLine;
    @BindView(R.id.my_head_iv)
    public CircleImageView my_head_iv;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @BindView(R.id.my_name_tv)
    public TextView my_name_tv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.dianpu_title_tv)
    public TextView dianpu_title_tv;
    @BindView(R.id.title_right_tv)
    public TextView title_right_tv;
    @BindView(R.id.my_id_tv)
    public TextView my_id_tv;
    @BindView(R.id.follow_tv)
    public TextView follow_tv;
    @BindView(R.id.score_layout)
    public LinearLayout score_layout;

    @BindView(R.id.dianpu_layout)
    public View dianpu_layout;
    @BindView(R.id.receiving_layout)
    public LinearLayout receiving_layout;

    @BindView(R.id.receiving_num_tv)
    public TextView receiving_num_tv;
    @BindView(R.id.feedback_rate_tv)
    public TextView feedback_rate_tv;

    @BindView(R.id.tips_tv)
    public TextView tips_tv;
    @BindView(R.id.tips2_tv)
    public TextView tips2_tv;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.tv8)
    public TextView tv8;

    @BindView(R.id.vip_flag)
    public ImageView vip_flag;
    @BindView(R.id.authentication_iv)
    public GifImageView authentication_iv;
    @BindView(R.id.enterpriseCertification_iv)
    public GifImageView enterpriseCertification_iv;
    @BindView(R.id.dataLayout)
    public LinearLayout dataLayout;
    @BindView(R.id.expansionTv)
    public TextView expansionTv;
    @BindView(R.id.earnestMoneyTv)
    public TextView earnestMoneyTv;
    @BindView(R.id.sendTaskCountTv)
    public TextView sendTaskCountTv;
    @BindView(R.id.totalTaskCountTv)
    public TextView totalTaskCountTv;
    @BindView(R.id.acceptMissionCountTv)
    public TextView acceptMissionCountTv;
    @BindView(R.id.reportedCountTv)
    public TextView reportedCountTv;
    @BindView(R.id.favorableRateTv)
    public TextView favorableRateTv;

    @BindView(R.id.back_iv)
    public ImageView back_iv;
    @BindView(R.id.bg_iv)
    public ImageView bg_iv;
    @BindView(R.id.shop_style_tv)
    public TextView shop_style_tv;
    @BindView(R.id.shop_layout)
    public LinearLayout shop_layout;
    @BindView(R.id.fansCountTv)
    public TextView fansCountTv;

    @BindView(R.id.publish_task_layout)            //用于发布任务
    public LinearLayout publish_task_layout;

    /**
     * Latest user record, set by onSuccess; while it is null, refreshUserInfo skips the whole
     * header block and draws only shop data.
     */
    public UserFollow userFollow;
    /**
     * Pager pages in tab order: index 0 is always the task history, and indices 1 and 2 exist only
     * on one's own page. onInitUI clears the list first, so a repeated call does not stack
     * duplicate pages.
     */
    public List<BaseFragment> fragments=new ArrayList<>();
    public void onBack(View view){
        finish();
    }
    public void settingInfo(View view){
        startActivity(new Intent(this,SettingInfoActivity.class));
    }

    /**
     * Stores the shop record and redraws; the header stays intact because refreshUserInfo repaints
     * it from userFollow on the same pass.
     */
    @Override
    public void showShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        refreshUserInfo();
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean isSteep() {
        return true;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onRegEvent() {

    }

    /**
     * Kept so refreshUserInfo can push the shop theme into each page; followFragment and
     * fansFragment stay null on other users' pages, which the null checks there rely on.
     */
    public PublishHistoryFragment taskFragment;
    public FollowListFragment followFragment;
    public FollowListFragment fansFragment;
    /**
     * Taken from the "userId" intent extra; every request in refresh uses it, so refresh must not
     * run before onInitUI has set it.
     */
    public String userId;
    public ShopInfo shopInfo;

    /**
     * Closes the loading dialog and reloads both records, so the follow state and counts reflect
     * the completed action.
     */
    @Override
    public void onActionSuccess() {
        loadingDialog.cancel();
        refresh();
    }

    /**
     * When offline, shows a fixed network-failure toast; when online, code -1 stays silent and any
     * other code shows the server's message.
     */
    @Override
    public void onFailure(int code,String msg) {
        loadingDialog.cancel();
        if(!AppUtils.isNetworkConnected(this)){
            AppUtils.showInfoToastBottom("网络连接失败");
        }else if(code!=-1){
            AppUtils.showInfoToastBottom(msg);
        }
    }

    @Override
    public void onInitUI() {
        // A missing extra stops setup here: only an error toast is shown, and no fragments,
        // adapter or tabs are created.
        userId = this.getIntent().getStringExtra("userId");
        if(userId==null){
            AppUtils.showInfoToastBottom("用户信息错误");
            return;
        }

        fragments.clear();
        fragments.add(taskFragment=new PublishHistoryFragment());
        taskFragment.historyId=userId;

        // Compares the logged-in user's ID with userId as strings; with nobody logged in, isMe
        // stays false and the page is laid out as someone else's.
        boolean isMe = false;
        if(App.userInfo!=null){
            isMe = App.userInfo.getId().equals(""+userId);
        }
        if(isMe){
            fragments.add(followFragment=new FollowListFragment());
            // The two list pages differ only by mode (1, then 2), matching the order of the tab
            // titles set below.
            followFragment.mode=1;
            fragments.add(fansFragment=new FollowListFragment());
            fansFragment.mode=2;
        }

        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments));
        tabLayout.setupWithViewPager(viewpager);
        // Tab 0 always exists because the task page is added unconditionally; tabs 1 and 2 are
        // only addressed when isMe has added their pages, since otherwise getTabAt would return
        // null.
        tabLayout.getTabAt(0).setText("    任务    ");
        if(isMe){
            tabLayout.getTabAt(1).setText("    关注    ");
            tabLayout.getTabAt(2).setText("    粉丝    ");
            tabLayout.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.VISIBLE);
            publish_task_layout.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.GONE);
            tips_tv.setVisibility(View.GONE);
            publish_task_layout.setVisibility(View.VISIBLE);
        }

        // Before any response both records are null, so this call changes nothing until data
        // arrives.
        refreshUserInfo();
    }

    @Override
    public void onMsg(KeyValue keyValue) {
        // USER_UPDATE_OK only redraws from the data already held, while REQUEST_UPDATE_SHOP
        // fetches both records again from the network.
        if(keyValue.key.equals("USER_UPDATE_OK")) {
            refreshUserInfo();
        }
        if(keyValue.key.equals("REQUEST_UPDATE_SHOP")) {
            refresh();
        }
    }

    @Override
    public void onSuccess(UserFollow bean) {
        loadingDialog.cancel();
        userFollow=(UserFollow)bean;
        refreshUserInfo();
    }

    @Override
    public void refresh() {
        // Shop info is requested whatever the login state, so a logged-out visitor still gets the
        // statistics and theme but never the header's user data.
        FollowPresenter presenter = (FollowPresenter) this.presenter;
        AppUtils.subscribe(((ServiceApi) presenter.api).getShopInfo(userId), new ShopInfoCallback(presenter));
        // the user info is only requested while someone is logged in
        if(App.userInfo!=null){
            // The presenter's view gets release() before the user request; on this screen that
            // opens the loading dialog, which onSuccess, onFailure and onActionSuccess close.
            if(presenter.view!=null){
                ((FollowView) presenter.view).release();
            }
            AppUtils.subscribe(((ServiceApi) presenter.api).getUser(userId), new UserFollowCallback(presenter));
        }
    }

    @Override
    public NetworkApi createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void release(){
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public final void refreshUserInfo() {
        // Header block: it runs only once userFollow has loaded.
        if(userFollow!=null){

            // Photo-matched ID verification takes precedence over advanced real-name auth. Each
            // loads a different remote badge from the app domain, and only when neither applies is
            // the badge hidden.
            if(userFollow.isIdCardPhotoMatch()){
                authentication_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://"+DomainConfig.appDomain+'/'+"commonImages/user/%E5%AE%9E%E5%90%8D.gif").into(authentication_iv);
            }else if(userFollow.isAdvancedAuthRealName()){
                authentication_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://"+DomainConfig.appDomain+'/'+"commonImages/authentication_icon.png").circleCrop().into(authentication_iv);
            }else {
                authentication_iv.setVisibility(View.GONE);
            }
            Glide.with(this).load(userFollow.getAvatar()).apply(new RequestOptions().placeholder(2131624282)).into(my_head_iv);
            my_name_tv.setText(userFollow.getNickName());

            my_id_tv.setText("ID:"+userFollow.getId());
            // Only levels 1, 2, 3 and 100 have a badge; any other level, including 0, hides
            // vip_flag.
            int vipLevel = userFollow.getVipLevel();
            vip_flag.setVisibility(View.VISIBLE);
            switch (vipLevel) {
                case 1:
                    vip_flag.setImageResource(2131624157);
                    break;
                case 2:
                    vip_flag.setImageResource(2131624247);
                    break;
                case 3:
                    vip_flag.setImageResource(2131624313);
                    break;
                case 100:
                    vip_flag.setImageResource(2131624000);
                    break;
                default:
                    vip_flag.setVisibility(View.GONE);
                    break;
            }
            // On one's own page the stats panel starts expanded and the follow button is hidden
            // but keeps its space (INVISIBLE). On another user's page the panel starts collapsed,
            // and the follow button text follows isFollow.
            if(userFollow.getId().equals(App.userInfo.getId())){
                /*我*/

                dianpu_layout.setVisibility(View.VISIBLE);  //我的店铺，关注隐藏
                follow_tv.setVisibility(View.INVISIBLE);
                title_right_tv.setVisibility(View.GONE);
                receiving_layout.setVisibility(View.GONE);
                title_tv.setText("我的店铺");
                shop_style_tv.setVisibility(View.VISIBLE);

                setPanelExpanded(true);

            }else{
                /*其他用户*/

                title_right_tv.setVisibility(View.GONE);
                follow_tv.setVisibility(View.VISIBLE);
                dianpu_layout.setVisibility(View.GONE);
                receiving_layout.setVisibility(View.VISIBLE);
                title_tv.setText(userFollow.getNickName()+"的店铺");
                if(userFollow.isFollow()){
                    follow_tv.setText("取消关注");
                }else{
                    follow_tv.setText("+关注");
                }
                shop_style_tv.setVisibility(View.GONE);
                setPanelExpanded(false);
            }

            // score_layout is emptied before it is filled, so repeated refreshes do not pile up
            // icons. It gets one 22dp-square icon per getIconNum, each with a 5dp left margin, all
            // loading the same icon URL.
            if(userFollow!=null&&userFollow.getScoreInfo()!=null){
                String icon = userFollow.getScoreInfo().getIcon();
                score_layout.removeAllViews();
                for (int i = 0; i < userFollow.getScoreInfo().getIconNum(); i++) {
                    ImageView iv = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.getDp1Px()*22,AppUtils.getDp1Px()*22);
                    lp.leftMargin=AppUtils.getDp1Px()*5;
                    score_layout.addView(iv,lp);
                    AppHelper.loadImage(icon,iv);
                }
            }

        }

        if(shopInfo!=null){
            earnestMoneyTv.setText(String.valueOf(shopInfo.getRunTaskCount()));
            sendTaskCountTv.setText(String.valueOf(shopInfo.getPublishTaskNum()));
            totalTaskCountTv.setText(String.valueOf(shopInfo.getMyTaskOverCount()));
            acceptMissionCountTv.setText(String.valueOf(shopInfo.getOverTaskNum()));
            receiving_num_tv.setText(new StringBuilder("接任务(单)：").append(shopInfo.getOverTaskNum()).toString());
            reportedCountTv.setText(String.valueOf(shopInfo.getReported()));
            favorableRateTv.setText(shopInfo.getReview()+"%");
            feedback_rate_tv.setText(new StringBuilder("好评率：").append(shopInfo.getReview()).append("%").toString());

            // Counts of 10000 and above are shown in units of ten thousand with at most one
            // decimal, truncated rather than rounded. For example, 12345 gives "1.2345", which
            // becomes "1.2W"; 20000 gives "2.0", whose lone zero decimal is dropped to "2W"; 10500
            // gives "1.05", whose first decimal is 0, so it shows "1W".
            String fansNum=String.valueOf(shopInfo.getFansNum());
            if(shopInfo.getFansNum()>=10000){
                fansNum=String.valueOf(shopInfo.getFansNum()/10000f);
                if(fansNum.contains(".")){
                    String[] s = fansNum.split("\\.");
                    if(s.length==2){
                        String s1 = s[1];
                        if(s1.length()==1){
                            if(Float.parseFloat(s1)==0){
                                fansNum=s[0];
                            }
                        }else if(s1.length()>1){
                            String substring = s1.substring(0, 1);
                            if(Float.parseFloat(substring)==0){
                                fansNum=s[0];
                            }else {
                                fansNum=new StringBuilder().append(s[0]).append(".").append(substring).toString();
                            }
                        }
                    }
                }
                fansNum=new StringBuilder().append(fansNum).append("W").toString();
            }
            fansCountTv.setText(new StringBuilder().append("粉丝数:").append(fansNum));

            ShopTheme theme = shopInfo.getUserShopTheme();
            // A missing theme is replaced by an empty one, so every color below falls back to its
            // default.
            if(theme==null)theme=new ShopTheme();

            // Color.parseColor throws on a malformed color string. The catch logs it and skips the
            // rest of the theming, including the page updates, but the enterprise badge after the
            // block still runs.
            try{

                if(!TextUtils.isEmpty(theme.getUserInfoPanelImgUrl())){
                    AppHelper.loadImage(theme.getUserInfoPanelImgUrl(),bg_iv);
                }else{
                    bg_iv.setImageResource(2131624179);
                }

                // Header color defaults to white; it tints the back arrow and sets every header
                // label.
                int nickColor=Color.WHITE;
                if(!TextUtils.isEmpty(theme.getUserInfoPanelFontColor())){
                    nickColor=Color.parseColor(theme.getUserInfoPanelFontColor());
                }
                back_iv.setImageTintList(ColorStateList.valueOf(nickColor));
                title_tv.setTextColor(nickColor);
                my_name_tv.setTextColor(nickColor);
                my_id_tv.setTextColor(nickColor);
                fansCountTv.setTextColor(nickColor);
                receiving_num_tv.setTextColor(nickColor);
                feedback_rate_tv.setTextColor(nickColor);
                shop_style_tv.setTextColor(nickColor);


                int taskBgColor=Color.WHITE;
                if(!TextUtils.isEmpty(theme.getTaskPanelBgColor())){
                    taskBgColor=Color.parseColor(theme.getTaskPanelBgColor());
                }

                // Rounded background for the shop panel: the SRC color filter replaces the
                // drawable's paint with taskBgColor.
                PaintDrawable drawable = new PaintDrawable();
                drawable.setCornerRadius(CommonUtilsKt.getSizeA()* (15));
                drawable.setColorFilter(taskBgColor, PorterDuff.Mode.SRC);
                shop_layout.setBackground(drawable);

                // Panel text defaults to dark grey and highlights to red; each is overridden only
                // by a non-empty theme value.
                int panelFontColor=Color.parseColor("#333333");
                int highlightFontColor=Color.parseColor("#ff2c26");
                if(!TextUtils.isEmpty(theme.getTaskPanelFontColor())){
                    panelFontColor=Color.parseColor(theme.getTaskPanelFontColor());
                }
                if(!TextUtils.isEmpty(theme.getHighlightFontColor())){
                    highlightFontColor=Color.parseColor(theme.getHighlightFontColor());
                }
                tabLayout.setTabTextColors(panelFontColor,highlightFontColor);

                // Tip lines use the panel color with a 0.75 alpha factor and tv7 uses 0.8, so they
                // read lighter than the other labels.
                tips_tv.setTextColor(CommonUtilsKt.withAlpha(panelFontColor, 0.75f));
                tips2_tv.setTextColor(CommonUtilsKt.withAlpha(panelFontColor, 0.75f));
                tv1.setTextColor(panelFontColor);
                tv2.setTextColor(panelFontColor);
                tv3.setTextColor(panelFontColor);
                tv4.setTextColor(panelFontColor);
                tv5.setTextColor(panelFontColor);
                tv6.setTextColor(panelFontColor);
                tv7.setTextColor(CommonUtilsKt.withAlpha(panelFontColor, 0.8f));
                dianpu_title_tv.setTextColor(panelFontColor);

                // The highlight color covers the selected tab indicator, the expand toggle and all
                // the statistic values.
                tabLayout.setSelectedTabIndicatorColor(highlightFontColor);
                expansionTv.setTextColor(highlightFontColor);
                earnestMoneyTv.setTextColor(highlightFontColor);
                sendTaskCountTv.setTextColor(highlightFontColor);
                totalTaskCountTv.setTextColor(highlightFontColor);
                acceptMissionCountTv.setTextColor(highlightFontColor);
                reportedCountTv.setTextColor(highlightFontColor);
                favorableRateTv.setTextColor(highlightFontColor);
                tv8.setTextColor(highlightFontColor);

                String hex = CommonUtilsKt.toHexColor(highlightFontColor);
                LogUtils.info(LogUtils.tag,hex);

                // The resolved colors are written back into the theme as hex strings, so the pages
                // receive concrete colors even where the server left a field empty.
                theme.setHighlightFontColor(CommonUtilsKt.toHexColor(highlightFontColor));
                theme.setUserInfoPanelFontColor(CommonUtilsKt.toHexColor(nickColor));
                theme.setTaskPanelBgColor(CommonUtilsKt.toHexColor(taskBgColor));
                theme.setTaskPanelFontColor(CommonUtilsKt.toHexColor(panelFontColor));

                // Each page is themed only if it exists; the list pages are null on other users'
                // pages.
                if(taskFragment!=null){
                    taskFragment.shopTheme=theme;
                    taskFragment.applyTheme();
                }
                if(followFragment!=null){
                    followFragment.shopTheme=theme;
                    followFragment.applyTheme();
                }
                if(fansFragment!=null){
                    fansFragment.shopTheme=theme;
                    fansFragment.applyTheme();
                }

            }catch (Exception e){
                LogUtils.logThrowable(LogUtils.tag,e);
            }
            // The enterprise badge depends only on shopInfo, so it shows even before the user
            // record arrives.
            if(shopInfo.isEnterpriseCertification()){//企业认证
                enterpriseCertification_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://"+DomainConfig.appDomain+'/'+"commonImages/user/%E4%BC%81%E4%B8%9A%E6%A0%87%E8%AF%86.gif").circleCrop().into(enterpriseCertification_iv);
            }else{
                enterpriseCertification_iv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Shows or hides the split line and the data panel together. expansionTv is set to the action
     * its next tap would take: collapse ("收起") when expanded, expand ("展开") when collapsed.
     */
    public final void setPanelExpanded(boolean isExpansion){
        if(isExpansion){
            splitLine.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.VISIBLE);
            expansionTv.setText("收起");
        }else{
            splitLine.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            expansionTv.setText("展开");
        }

    }


    /**
     * Shows info in a bubble popup anchored to target. The padding is built from a 1dp unit,
     * giving 5dp horizontally and 10dp vertically, and the text is 12sp.
     */
    public final void showTipPopup(View target, String info) {
        int padding5 = AppUtils.dpToPx(1);
        //popup为弹窗，显示提示信息
        BubblePopup popup = new BubblePopup(this, 0);
        TextView tv = new TextView(this);
        tv.setGravity(3);
        tv.setIncludeFontPadding(false);
        tv.setPadding(padding5 * 5, padding5 * 10, padding5 * 5, padding5 * 10);
        tv.setText(info);
        tv.setTextSize(12);
        popup.setContentView(tv);
        popup.show(target);
    }
}
