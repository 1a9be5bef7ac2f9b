/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, WeChat and Alipay
 * bindings, withdrawal payee name and inviter. The screen paints the cached App.userInfo at once
 * and also asks the service for detail data, while presenter callbacks (ProfileView, AlipayView)
 * write their results back into the same views and flags. Avatar and nickname changes first pass a
 * paid-limit dialog, then run either through picture selection, cropping and upload or through a
 * modify screen, matched by request code in onActivityResult. WeChat authorization results arrive
 * as EventBus messages, and canChangeWeChat decides whether a bind or a change-binding request is
 * sent. Callbacks close the shared loadingDialog, which change(), the avatar upload and the WeChat
 * paths (via showHead) open.
 */
package com.zx.core.code.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yalantis.ucrop.UCrop;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.ModifyRealNameActivity;

import app.base.BaseDialog.DialogClickListener;
import app.mvp.BasePresenter;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.net.core.OnTextClickListener;
import app.widget.dialog.LoadingDialog2;
import app.widget.dialog.LoadingDialog2;
import app.resource.ids.ViewIds;
import app.util.TextHelper;
import app.activity.callbacks.SettingInfoDialogListener;
import app.activity.callbacks.SettingInfoMainDialogListener;
import app.activity.callbacks.WxBindDialogListener;
import app.mvp.ServicePresenter;
import app.zx.core.code.mvp.UploadImageCallback;
import app.util.MediaUploadKt;
import app.alipay.AlipayCallback;
import app.alipay.AlipayPresenter;
import app.alipay.AlipayView;
import app.profile.UserBehaviorCallback;
import app.profile.ProfilePresenter;
import app.profile.ProfileView;
import app.profile.UpdateProfileCallback;
import app.profile.UserBehaviorListCallback;
import app.profile.BehaviorLimitCallback;
import app.oaid.OssClientHolder;
import app.dialog.CommonDialog;
import app.dialog.PayTipsDialog;
import app.dialog.PayTipsDialog2;
import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.dialog2.ConfirmDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 个人资料
 * */
public class SettingInfoActivity extends BaseActivity implements ProfileView, AlipayView {
    @BindView(R.id.req_id_tv)
    public TextView id_tv;
    @BindView(R.id.req_time_tv)
    public TextView time_tv;
    @BindView(R.id.req_nick_name_tv)
    public TextView nickname_tv;
    @BindView(R.id.req_head_iv)
    public CircleImageView head_iv;
    @BindView(R.id.req_phone_tv)
    public TextView phone_tv;
    @BindView(R.id.req_phone_title_tv)
    public TextView phone_title_tv;
    /**
     * Plain text form of the WeChat state; shown when unbound, or when bound without WeChat
     * nickname and avatar, and hidden when wechat_bind_layout is shown.
     */
    @BindView(R.id.wx_bind_tv)
    public TextView wx_bind_tv;
    @BindView(R.id.zfb_bind_tv)
    public TextView zfb_bind_tv;
    @BindView(R.id.real_tv)
    public TextView real_tv;
    @BindView(R.id.real_rl)
    public RelativeLayout real_rl;
    @BindView(R.id.real_line)
    public View real_line;
    /**
     * Created in onInitUI and shared by all request flows; the callbacks that end a request call
     * cancel on it, so it must exist before any request starts.
     */
    public LoadingDialog2 loadingDialog;
    /**
     * Built in onInitUI; change() reads its service field, so change() cannot run before onInitUI.
     */
    public AlipayPresenter aliPayPresenter;

    /**
     * Row with the bound WeChat avatar and nickname, visible only when the user data has both
     * values.
     */
    @BindView(R.id.wechat_bind_layout)
    public LinearLayout wechat_bind_layout;
    @BindView(R.id.wechat_bind_iv)
    public ImageView wechat_bind_iv;
    @BindView(R.id.wechat_bind_tv)
    public TextView wechat_bind_tv;
    @BindView(R.id.wx_change_tv)
    public TextView wx_change_tv;

    /**
     * Inviter row; refreshUserInfo disables it once the seven-day window for setting an inviter
     * has passed.
     */
    @BindView(R.id.my_inviter)
    public RelativeLayout myInviter;
    @BindView(R.id.my_inviter_tv)
    public TextView myInviterTv;
    @BindView(R.id.wx_bind_tips_tv)
    public TextView wx_bind_tips_tv;

    /**
     * Kept with the activity so its response can fill updateWeChatTips.
     */
    public SystemConfigPresenter2 configRequest;
    /**
     * Set only by showBehaviorLimit; it gates wx_change_tv(), picks the wording of the real-name
     * tips, and picks which WeChat request onMsg sends.
     */
    public boolean canChangeWeChat;//是否可以修改微信 false不可以 true可以修改
    /**
     * Body of the change-WeChat confirm dialog; stays empty until the UserInfoConfig system config
     * arrives.
     */
    public String updateWeChatTips = "";
    /**
     * Both this flag and noRealNameReason come from showBehaviorLimit; real_modify_tv opens the
     * rename screen when this is true, otherwise puts the reason, if any, before its tips text.
     */
    public boolean canUpdateRealName = false;
    public String noRealNameReason = null;
    /**
     * Held in a field so the clickable keyword callback inside the tips message can dismiss the
     * dialog that contains it.
     */
    public CommonDialog tipsDialog;
    @Override
    public void onBehaviorLimitSet(final JSONObject behaviorLimit) {
        loadingDialog.cancel();
        String behaviorLimitType = behaviorLimit.getString("behaviorLimitType");
        if (behaviorLimitType.equals("CHANGE_USER_AVATAR")) {
            PayTipsDialog2 payTipsDialog2 = new PayTipsDialog2(SettingInfoActivity.this, behaviorLimit);
            payTipsDialog2.setOnClickListener(new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    if (which == 2) {
                        //更换头像
                        RxPermissions rxPermissions2 = new RxPermissions(SettingInfoActivity.this.getActivity());
                        // Storage read permission is requested before the picture selector opens;
                        // the pick returns under request code 8001, which onActivityResult sends
                        // on to the cropper.
                        rxPermissions2.request("android.permission.READ_EXTERNAL_STORAGE")
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        AppHelper.createPictureSelector(SettingInfoActivity.this.getActivity(),1).forResult(8001);
                                    }
                                });
                    }
                }
            });
            payTipsDialog2.show();
        } else if (behaviorLimitType.equals("CHANGE_USER_NICK_NAME")) {
            PayTipsDialog payTipsDialog = new PayTipsDialog(SettingInfoActivity.this, behaviorLimit);
            payTipsDialog.setOnClickListener(new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    if (which == 2) {
                        //更换昵称
                        Intent intent2 = new Intent(SettingInfoActivity.this, ModifyActivity.class);
                        intent2.putExtra("target", "昵称");
                        SettingInfoActivity.this.startActivityForResult(intent2, 8002);
                    }
                }
            });
            payTipsDialog.show();
        }
    }

    @Override
    public void onAccountChanged() {
        // Asks other screens that hold user data to reload now that the Alipay account has
        // changed.
        TextHelper.postEvent("REQUEST_USER_UPDATE", null,EventBus.getDefault());
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("支付宝账号更改成功！");
    }

    @Override
    public void showFeeInfo(int payreasontype, int amount, String msg) {
        // Opens the Alipay change dialog with the fee reason type, amount and message received for
        // the change, then drops the spinner.
        AlipayPresenter.showChangeAlipayDialog(SettingInfoActivity.this, aliPayPresenter, payreasontype, amount, msg);
        loadingDialog.cancel();
    }

    @Override
    public void showHead(String msg) {
        // Busy indicator with a caller-chosen message, for example "绑定中..." from the WeChat paths
        // in onMsg.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Works in two phases: it asks the service for user detail (reply handled by
     * BehaviorLimitCallback) and, without waiting, paints every row from the cached App.userInfo.
     * When App.userInfo is null nothing is painted and the rows keep their earlier values.
     */
    public final void refreshUserInfo() {
        ProfilePresenter presenter = (ProfilePresenter) this.presenter;
        Object service = presenter.service;
        // With no service the network part is skipped and only the cached data is drawn.
        if (service != null) {
            AppUtils.subscribe(((ServiceApi) service).getUserInfoDetail(), new BehaviorLimitCallback(presenter));
        }
        UserInfo userInfo = App.userInfo;
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.logo))
                    .into(head_iv);
            nickname_tv.setText(userInfo.getNickName());
            id_tv.setText(userInfo.getId());
            time_tv.setText(DateUtils.formatMillis(userInfo.getCreateTime().getTime(), "yyyy-MM-dd HH:mm"));
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                phone_tv.setText("未绑定");
                this.phone_title_tv.setText("手机号");
            } else {
                String phone_num = userInfo.getPhone();
                // Masks the middle four digits of an 11-digit number: "12345678901" gives "123" +
                // "****" + "8901"; a number of any other length shows an empty string.
                this.phone_tv.setText(phone_num.length() != 11 ? "" : phone_num.substring(0, 3) + "****" + phone_num.substring(7, 11));
                this.phone_title_tv.setText("修改手机号");
            }
            // Three WeChat states: no openId shows "未绑定" plus the binding tips; an openId with
            // both WeChat nickname and avatar shows the avatar row; an openId with either one
            // missing shows plain "已绑定".
            if (TextUtils.isEmpty(userInfo.getWxOpenId())) {
                wx_bind_tv.setText("未绑定");
                wx_bind_tv.setVisibility(View.VISIBLE);
                wx_bind_tips_tv.setVisibility(View.VISIBLE);
                wechat_bind_layout.setVisibility(View.GONE);
            } else {
                wx_bind_tips_tv.setVisibility(View.GONE);
                wx_bind_tv.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(userInfo.getWeChatNickName())&&!TextUtils.isEmpty(userInfo.getWeChatAvatar())){
                    wechat_bind_layout.setVisibility(View.VISIBLE);
                    wechat_bind_tv.setText(userInfo.getWeChatNickName());
                    Glide.with(this).load(userInfo.getWeChatAvatar()).placeholder(R.mipmap.logo).into(wechat_bind_iv);
                }else {
                    wx_bind_tv.setText("已绑定");
                    wx_bind_tv.setVisibility(View.VISIBLE);
                    wechat_bind_layout.setVisibility(View.GONE);
                }

            }

            if (TextUtils.isEmpty(userInfo.getZfbAccount())) {
                zfb_bind_tv.setText("未绑定");
            } else {
                zfb_bind_tv.setText("已绑定");
            }

            if (TextUtils.isEmpty(userInfo.getRealName())) {
                real_tv.setText("我的提现收款人：未实名");
            } else {
                real_tv.setText(TextHelper.stringToBuilder("我的提现收款人：")
                                .append(userInfo.getRealName())
                        .toString());
            }

            // Enabled state and accent colour are reset on every refresh, so a row disabled by an
            // earlier refresh becomes usable again once an inviter is set.
            myInviter.setEnabled(true);
            myInviterTv.setTextColor(getResources().getColor(R.color.colorAccent));
            // A parentId of null or 0 means no inviter; binding is then offered only within the
            // first seven days after account creation.
            if (userInfo.getParentId()==null||userInfo.getParentId()==0){
                Date createTime = App.userInfo.getCreateTime();
                // 1000*60*60*24*7L is 604,800,000 ms; the int part, 86,400,000, fits before the
                // long multiplication. For example, an account created eight days ago is past the
                // limit and shows "已过期" with the row disabled.
                if (System.currentTimeMillis()-createTime.getTime()>1000*60*60*24*7L){//超过七天
                    myInviterTv.setText("已过期");
                    myInviter.setEnabled(false);
                }else {
                    myInviterTv.setTextColor(AppUtils.getPrimaryColor());
                    myInviterTv.setText("未绑定");
                }
            }else {
                myInviterTv.setText(String.valueOf(userInfo.getParentId()));
            }


        }
    }

    /**
     * Starts an Alipay account change by asking the service for the remaining free changes of type
     * "CHANGE_ALI_PAY"; AlipayCallback receives the reply while the loading dialog is up.
     */
    public void change() {
        loadingDialog.show();
        AlipayPresenter aliPayPresenter = this.aliPayPresenter;
        Object service = aliPayPresenter.service;
        if (service != null) {
            AppUtils.subscribe(((ServiceApi) service).getFreeNum("CHANGE_ALI_PAY"), new AlipayCallback(aliPayPresenter));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The profile presenter is built with this activity, so the ProfileView callbacks in this
        // class belong to it.
        return new ProfilePresenter(this);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            App.setUserInfo(userInfo);
        }
        refreshUserInfo();
    }

    @Override
    public void showBehaviors(JSONObject behavior) {
        if (behavior != null) {
            String userBindingWeChatStatus = behavior.getString("userBindingWeChatStatus");
            switch (userBindingWeChatStatus) {
                case "SUCCESS":
                    //绑定成功
                    AppUtils.showDarkToastCenter("绑定成功！");
                    // Reuses the avatar-updated path to reload the profile and notify other
                    // screens.
                    onHeadUpdated();
                    break;
                case "ALREADY_BINDING"://此wx号已经被绑定
                    String tops = behavior.getString("userBindingWeChatTodo");
                    switch (tops) {
                        case "CONTINUE_BINDING":
                            // Greys the opening sentence "此微信已被其他账号绑定" so the bracketed action
                            // stands out.
                            CharSequence message = AppUtils.applyForegroundColorToKeywords(
                                    "此微信已被其他账号绑定【解绑老账号微信，此账号进行重新绑定】",
                                    Color.parseColor("#8A8A8A"), "此微信已被其他账号绑定"
                            );
                            final CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.textSize = 16;
                            dialog.buildMessageView();
                            TextView titleView = (TextView) dialog.findViewById(ViewIds.title_tv);
                            if (titleView != null) {
                                titleView.setText("该微信已被绑定");
                            }
                            dialog.message = message;
                            dialog.buildMessageView();
                            dialog.setCancelText("");
                            dialog.setSubmitText("继续绑定此微信");
                            dialog.setOnClickListener(new WxBindDialogListener(SettingInfoActivity.this,behavior));
                            dialog.show();
                            break;
                        case "DO_TASK":
                            // Built from two counts; with maxFetchNum 3 and fetchBalanceNum 2 it
                            // reads "…【您有3次报名任务的机会（目前还剩2次），需要3次内报名任务完成悬赏金额共计大于1元…】".
                            StringBuilder sb = TextHelper.stringToBuilder("此微信已被其他账号绑定")
                                    .append("【您有")
                                    .append(behavior.getIntValue("maxFetchNum"))
                                    .append("次报名任务的机会（目前还剩")
                                    .append(behavior.getIntValue("fetchBalanceNum"))
                                    .append("次），需要")
                                    .append(behavior.getIntValue("maxFetchNum"))
                                    .append("次内报名任务完成悬赏金额共计大于1元，才可解绑老账号微信，此账号进行重新绑定】");
                            // Colours are applied in two passes: first the opening sentence in
                            // grey, then the remaining-count fragment and "大于1元" in red. The
                            // fragment is rebuilt from the same fetchBalanceNum so it matches the
                            // text exactly.
                            CharSequence message2 = AppUtils.applyForegroundColorToKeywords(
                                    AppUtils.applyForegroundColorToKeywords(sb.toString(),
                                            Color.parseColor("#8A8A8A"), "此微信已被其他账号绑定"),
                                    Color.parseColor("#FF416A"),
                                    TextHelper.stringToBuilder("（目前还剩").append(behavior.getIntValue("fetchBalanceNum")).append("次）").toString(),
                                    "大于1元");
                            CommonDialog dialog2 = new CommonDialog(getActivity());
                            dialog2.textSize = 16;
                            dialog2.buildMessageView();
                            TextView titleView2 = (TextView) dialog2.findViewById(ViewIds.title_tv);
                            if (titleView2 != null) {
                                titleView2.setText("该微信已被绑定");
                            }
                            dialog2.message = message2;
                            dialog2.buildMessageView();
                            dialog2.setCancelText("");
                            dialog2.setSubmitText("去做任务赚钱");
                            dialog2.setOnClickListener(new SettingInfoMainDialogListener(SettingInfoActivity.this));
                            dialog2.show();
                            break;
                        case "PROHIBIT":
                            // The server's explanation is shown as is, with empty button labels
                            // and the shared SettingInfoDialogListener instance.
                            String tips = behavior.getString("tips");
                            CommonDialog commonDialog = new CommonDialog(getActivity());
                            commonDialog.textSize = 15;
                            commonDialog.buildMessageView();
                            TextView titleView3 = (TextView) commonDialog.findViewById(ViewIds.title_tv);
                            if (titleView3 != null) {
                                titleView3.setText("该微信已被绑定");
                            }
                            commonDialog.message = tips;
                            commonDialog.buildMessageView();
                            commonDialog.setCancelText("");
                            commonDialog.setSubmitText("");
                            commonDialog.setOnClickListener(SettingInfoDialogListener.INSTANCE);
                            commonDialog.show();
                            break;
                    }
                    break;
            }
        }
        // Runs for every status, including a null body and unmatched values.
        loadingDialog.cancel();
    }

    @Override
    public void onHeadUpdated() {
        ((ProfilePresenter) this.presenter).loadUserInfo();
        loadingDialog.cancel();
        TextHelper.postEvent("REQUEST_USER_UPDATE", null,EventBus.getDefault());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.setting_info_layout;
    }

    @Override
    public boolean isSteep() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8001 && resultCode == -1) {
            List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            LocalMedia picture = selectList.get(0);
            // Cropped copies go to a "crop" folder in the app cache, which is created on first
            // use.
            String cropFileDir = TextHelper.appendTwoStrings(new StringBuilder().append(getCacheDir().getAbsolutePath()),File.separator,"crop");
            File cropDir = new File(cropFileDir);
            if (cropDir.exists()!=true){
                cropDir.mkdirs();
            }
            // The output file reuses the part of the source path from its last '/' onward, so the
            // crop keeps the picked file's name; an empty source path adds nothing to the folder
            // path.
            String path = TextHelper.builderConcat(cropFileDir,File.separator)
                    .append(TextUtils.isEmpty(picture.getPath()) ? "" : picture.getPath().substring(picture.getPath().lastIndexOf('/')))
                    .toString();
            // Crops to a 1:1 square no larger than 135 by 135 pixels; uCrop returns to this
            // activity with request code 69.
            UCrop.of(Uri.fromFile(new File(picture.getPath())), Uri.fromFile(new File(path))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(135, 135).start(this);
        }
        if (requestCode == 8002 && resultCode == -1) {
            ProfilePresenter presenter = (ProfilePresenter) this.presenter;
            // Read from the "result" extra set by ModifyActivity.
            String nickName = data.getStringExtra("result");
            if (!presenter.isDetached()) {
                AppUtils.subscribe(((ServiceApi) presenter.service).updateNickName(App.userInfo.getId(), true, nickName), new UpdateProfileCallback(presenter));
            }
        }
        if (requestCode == 8003 && resultCode == -1) {
            ((ProfilePresenter) this.presenter).loadUserInfo();
        }
        if (resultCode == -1 && requestCode == 69) {
            Uri resultUri = UCrop.getOutput(data);
            loadingDialog.show();
            // Wraps the cropped file as a one-item LocalMedia list, with the same path as both
            // original and compressed file, and uploads it under the PORTRAIT OSS path;
            // UploadImageCallback gets the reply.
            ServicePresenter presenter = (ProfilePresenter) this.presenter;
            String path = resultUri.getPath();
            OssClientHolder.OssPath ossPath = OssClientHolder.OssPath.PORTRAIT;
            if (!presenter.isDetached()) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setCompressPath(path);
                ArrayList<LocalMedia> list = new ArrayList<>();
                list.add(media);
                MediaUploadKt.uploadMediaFiles(list, false, ossPath, new UploadImageCallback(presenter));
            }
        } else if (resultCode == 96) {
            UCrop.getError(data);
        }
    }


    public void onBack(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(int code, String message) {
        // Shows the server message and closes the loading dialog for any failed request.
        AppUtils.showDarkToastCenter(message);
        loadingDialog.cancel();
    }

    @Override
    public void onInitData() {


        // The anonymous view acts only in showObject; array results and failures are ignored,
        // which leaves updateWeChatTips empty.
        configRequest = new SystemConfigPresenter2(new JsonArrayView() {
            @Override
            public void showObject(JSONObject json) {
                if (json.getString("SysConfigType").equals("UserInfoConfig")) {
                    updateWeChatTips = json.getString("updateWeChatTips");
                }
            }

            @Override
            public void showArray(JSONArray jsonArray) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
        // Requests the "UserInfoConfig" group; showObject checks the same type before it reads
        // updateWeChatTips.
        configRequest.loadSystemConfig("UserInfoConfig");
    }

    @Override
    public void onInitUI() {
        // Must run before refreshUserInfo and any request, since the callbacks call methods on
        // loadingDialog.
        loadingDialog = AppUtils.createLoadingDialog(this);
        ((LoadingDialog2) loadingDialog).messageTv.setText("加载中...");
        aliPayPresenter = new AlipayPresenter(this);
        refreshUserInfo();
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        // Handles two keys: "USER_WX_RESULT" carries a WeChat SendAuth response and
        // "USER_UPDATE_OK" repaints the profile; other keys are ignored.
        String key = keyValue.key;
        if (key == "USER_WX_RESULT") {

            SendAuth.Resp resp = (SendAuth.Resp) keyValue.value;
            if (resp != null) {
                // errCode 0 means the user granted authorization; cancelled or denied responses
                // are dropped without a message.
                if (resp.errCode == 0) {//授权成功
                    // canChangeWeChat picks the request: updateWeChatV2 with
                    // UserBehaviorListCallback when changing is permitted, otherwise bindingWxV2
                    // with UserBehaviorCallback. Both send the same map of appId, the one-time
                    // auth code and payAdditionalCosts set to true.
                    if (canChangeWeChat){
                        ProfilePresenter presenter = (ProfilePresenter) this.presenter;
                        String code = resp.code;
                        if (!presenter.isDetached()) {
                            FailureCallback view = presenter.view;
                            if (view != null) {
                                ((ProfileView) view).showHead("绑定中...");
                            }
                            HashMap map = TextHelper.mapOfPairs("appId", "YOUR_WECHAT_APP_ID", "code", code);
                            map.put("payAdditionalCosts", Boolean.TRUE);
                            AppUtils.subscribe(((ServiceApi) presenter.service).updateWeChatV2(map), new UserBehaviorListCallback(presenter));
                        }
                    }else {
                        ProfilePresenter presenter = (ProfilePresenter) this.presenter;
                        String code = resp.code;
                        if (!presenter.isDetached()) {
                            FailureCallback view = presenter.view;
                            if (view != null) {
                                ((ProfileView) view).showHead("绑定中...");
                            }
                            HashMap map = TextHelper.mapOfPairs("appId", "YOUR_WECHAT_APP_ID", "code", code);
                            map.put("payAdditionalCosts", Boolean.TRUE);
                            AppUtils.subscribe(((ServiceApi) presenter.service).bindingWxV2(map), new UserBehaviorCallback(presenter));
                        }
                    }

                }
            }
        } else if (key.equals("USER_UPDATE_OK")) {
            refreshUserInfo();
        }
    }


    @OnClick(R.id.wx_change_tv)
    public void wx_change_tv() {
        // Does nothing unless showBehaviorLimit has allowed WeChat changes.
        if (!canChangeWeChat)return;
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.titleTv.setText("提示");
        dialog.setContent(updateWeChatTips);
        // Option 2 starts WeChat authorization; every option, 2 included, then dismisses the
        // dialog.
        dialog.listener = new ConfirmDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                if (index == 2) {
                    AppUtils.sendWechatAuth();
                }
                dialog.dismiss();
            }
        };
        dialog.negativeBtn.setText("立即换绑");
        dialog.show();
    }

    @OnClick(R.id.real_modify_tv)
    public void real_modify_tv() {
        // With no cached user there is nothing to edit.
        if (App.userInfo==null)return;

        if (canUpdateRealName){
            startActivityForResult(new Intent(this, ModifyRealNameActivity.class), 101);
        }else {
            // Without WeChat change permission the text holds one "点击修改" keyword, and with it two;
            // each keyword is made clickable and coloured blue.
            String originMessage;

            if (!canChangeWeChat){
                originMessage = "只能修改支付宝账号（点击修改），如需修改支付宝，请绑定收款人名下账号。";
            }else {
                originMessage = "只能修改支付宝账号（点击修改）或微信（点击修改）。如需修改支付宝或微信，请绑定收款人名下账号。";
            }
            // The server's reason, when present, goes directly in front of the text with no
            // separator.
            if (!TextUtils.isEmpty(noRealNameReason)){
                originMessage = noRealNameReason+originMessage;
            }
            CharSequence message = AppUtils.applyForegroundColorToKeywords(AppUtils.makeKeywordsClickable(originMessage,
                    new OnTextClickListener() {
                        @Override
                        public void onTextClick(String action, int responseCode) {
                            // first keyword edits the Alipay account, second one the WeChat binding
                            if (responseCode==0){
                                SettingInfoActivity.this.change();
                            }else if (responseCode == 1){
                                SettingInfoActivity.this.wx_change_tv();
                            }
                            // The field is read at click time because the dialog is only assigned
                            // after the message has been built.
                            CommonDialog tipsDialog = SettingInfoActivity.this.tipsDialog;
                            if (tipsDialog!=null){
                                tipsDialog.dismiss();
                            }
                        }
                    }, "点击修改"),
                    Color.parseColor("#48B1F1"), "点击修改"
            );
            tipsDialog = new CommonDialog(getActivity());
            tipsDialog.setOnClickListener(new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    SettingInfoActivity.this.tipsDialog.dismiss();
                }
            });
            CommonDialog commonDialog = tipsDialog;
            TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
            if (titleView != null) {
                titleView.setText("提示");
            }
            commonDialog.message = message;
            commonDialog.buildMessageView();
            // Both button labels are empty, so the dialog closes through its click listener or a
            // keyword tap.
            commonDialog.setSubmitText("");
            commonDialog.setCancelText("");
            commonDialog.show();
        }
    }

    @Override
    public void showBehaviorLimit(JSONObject json) {
        if (json != null) {
            // fastjson's getBooleanValue reads a missing key as false, so an absent permission
            // counts as denied.
            canUpdateRealName = json.getBooleanValue("permitUpdateAuthReal");
            noRealNameReason = json.getString("noPermitUpdateAuthRealReason");
            if (!canUpdateRealName&&TextUtils.isEmpty(noRealNameReason)){
                real_rl.setVisibility(View.GONE);
                real_line.setVisibility(View.GONE);
            }else {
                real_rl.setVisibility(View.VISIBLE);
                real_line.setVisibility(View.VISIBLE);
            }

            if (json.getBooleanValue("permitUpdateWeChat")) {
                canChangeWeChat = true;
                wx_change_tv.setVisibility(View.VISIBLE);
            }else {
                wx_change_tv.setVisibility(View.GONE);
            }
            return;
        }
    }
}
