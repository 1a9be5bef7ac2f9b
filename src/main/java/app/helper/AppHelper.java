/*
 * Static helpers for a task-publishing app: they open its screens, web pages and mini program
 * through Intents, check input, drive login, compress and watermark images, turn server error
 * codes into dialogs, and hand async work to RxJava or Glide. The launch helpers only pack extras
 * into Intents, and the target screens read them under the same keys. Login state lives in
 * App.userInfo and App.token. onLoginSuccess fills both, checkLogin reads userInfo, and openH5Page
 * adds the token to web URLs. Results go back to callers through ResultCallback adapters delivered
 * on the main thread, or through EventBus KeyValue events such as IMAGE_SELECTED_SUCCESS and
 * LOGIN_SUCCESS.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.ChatActivity;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.PhoneLoginActivity;
import com.zx.core.code.activity.RechargeActivity;
import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.activity.TimerListActivity;
import com.zx.core.code.activity.UserInfoActivity;
import com.zx.core.code.activity.WebViewActivity;
import com.zx.core.code.activity.publishtask.PublishActivity;
import com.zx.core.code.dialog.AA_SelectedDialog;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.entity.VipConfig;

import app.dialog2.ConfirmDialog;
import app.oaid.DeviceIdHolder;
import app.oaid.NoticeReadStore;
import app.oaid.PayFlags;
import app.task.list.NoOpCallback;
import app.im.login.ImLoginManager;
import app.image.CommonUtilsKt;
import app.image.InstallRetriever;
import app.dialog.GuideDialog;
import app.dialog.RegisterDialog;
import app.dialog.RestoreDialog;
import app.resource.ids.AgreementUrls;
import app.net.callback.ResultCallback;
import app.base.BaseDialog.DialogClickListener;
import app.net.model.ApiResult;
import app.util.TextHelper;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.net.core.FileUtils;
import app.net.core.LogUtils;
import app.net.core.Md5Util;
import app.widget.AppPopupMenu;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Has no fields, so each call works only on its arguments and the shared app state (App,
 * AppGlobal, PayFlags, NoticeReadStore).
 */
public class AppHelper {
    public static void showRulesMenu(Activity activity, View targetView) {
        // The adapter and the menu share one data source: the adapter gets the action list below,
        // and RuleItemClickListener gets the menu so it can close it on a click.
        PopMenuAdapter ruleMenuAdapter=new RuleMenuAdapter();
        AppPopupMenu ruleMenuList=new AppPopupMenu(activity,2,ruleMenuAdapter);
        // The two sizes are 100 and 220 times the pixel size of one dp, so they scale with screen
        // density.
        ruleMenuList.init(2 * 50*AppUtils.getDp1Px(), 11 * 20*AppUtils.getDp1Px(), new RuleItemClickListener(activity,ruleMenuList));
        ArrayList<PopMenuAction> actionList = new ArrayList<>();
        // The seven actions appear in the order they are added here.
        PopMenuAction popMenuAction00=new PopMenuAction();
        popMenuAction00.setActionName("发布规则");
        actionList.add(popMenuAction00);
        PopMenuAction popMenuAction01=new PopMenuAction();
        popMenuAction01.setActionName("接单规则");
        actionList.add(popMenuAction01);
        PopMenuAction popMenuAction02=new PopMenuAction();
        popMenuAction02.setActionName("举报规则");
        actionList.add(popMenuAction02);
        PopMenuAction popMenuAction03=new PopMenuAction();
        popMenuAction03.setActionName("惩罚规则");
        actionList.add(popMenuAction03);
        PopMenuAction popMenuAction04=new PopMenuAction();
        popMenuAction04.setActionName("信誉规则");
        actionList.add(popMenuAction04);
        PopMenuAction popMenuAction05=new PopMenuAction();
        popMenuAction05.setActionName("优化推广");
        actionList.add(popMenuAction05);
        PopMenuAction popMenuAction06=new PopMenuAction();
        popMenuAction06.setActionName("免责声明");
        actionList.add(popMenuAction06);
        ruleMenuAdapter.setDataSource(actionList);
        // 显示弹窗
        ruleMenuList.show(targetView);
    }
    public static void openTimerList(Context context, String taskId, Integer timerType) {
        // TimerListActivity reads taskId and timerType under these exact keys, and a null
        // timerType is stored as a null Integer extra.
        Intent intent=new Intent(context, TimerListActivity.class);
        intent.putExtra("taskId",taskId);
        intent.putExtra("timerType",timerType);
        context.startActivity(intent);
    }
    public static void openChat(Context context, String id, String name, int executorEntrance, String shareExtraData) {
        // Type 1 is passed straight to ChatInfo. shareTask also passes a group id into this method
        // as the chat id.
        ChatInfo chatInfo=new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        Intent intent=new Intent(context, ChatActivity.class);
        intent.putExtra("KEY_CHAT",chatInfo);
        intent.putExtra("KEY_ENTRANCE",executorEntrance);
        intent.putExtra("KEY_EXTRA_DATA",shareExtraData);
        context.startActivity(intent);
    }
    public static void openTaskDetails(Context context, String taskId, ArrayList<Task> changeCacheTaskList) {
        Intent intent=new Intent(context, TaskDetailsActivity.class);
        // Mode 1 is the normal details view, and openTaskDetailsReadOnly uses mode 3 for the same
        // screen. changeCache carries the caller's task list so the details screen can update it.
        intent.putExtra("mode", 1);
        intent.putExtra("taskId",taskId);
        intent.putExtra("changeCache",changeCacheTaskList);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context or a service. Without it startActivity throws.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void openUrlInBrowser(Context context, String url) {
        try {
            if(!url.startsWith("http")) {
                url="http://"+url;
            }
            Intent intent=new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Any failure here is swallowed, so the call quietly does nothing: a null url
            // (NullPointerException on startsWith) or no app to handle ACTION_VIEW
            // (ActivityNotFoundException).
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
    public static void openH5Page(Activity activity, String requestRoute, Map<String, String> requestParams) {
        // A null map is replaced, so callers may pass null, but a non-null map passed in is
        // changed in place when the token is added.
        if(requestParams==null) {
            requestParams=new HashMap<>();
        }
        // The session token goes in only when the caller did not set one, so an explicit token
        // parameter wins over App.token.
        if(requestParams.get("token")==null) {
            requestParams.put("token", App.token);
        }
        // Builds "<h5 host>#/<route>", dropping one leading slash so "/pages/x" and "pages/x" give
        // the same hash route.
        String webUrl=PrefUtils.getH5Host()+"#/"+(requestRoute.startsWith("/")?requestRoute.substring(1):requestRoute);
        StringBuilder signature=new StringBuilder(webUrl);
        int requestParamsSize=requestParams.keySet().size();
        // Keys and values are appended as they are, in the map's iteration order, which for a
        // HashMap is not insertion order. For example, route "a" with {token=t} gives host +
        // "#/a?token=t".
        if(requestParamsSize>0) {
            signature.append("?");
            for(String key: requestParams.keySet()) {
                signature.append(key);
                signature.append("=");
                signature.append(requestParams.get(key));
                signature.append("&");
            }
            // Each pair ends with '&', so removing the last one leaves "k1=v1&k2=v2" with no
            // trailing separator. With an empty map the '?' is never added.
            signature.deleteCharAt(signature.lastIndexOf("&"));
        }
        String h5Url=signature.toString();
        // A null title makes openWebView hide the title bar.
        openWebView(activity, h5Url, null);
    }
    public static void openTaskDetailsReadOnly(Context context, String taskId) {
        Intent intent=new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("mode", 3);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }
    public static void openPublishTask(Context context, JSONObject config, int mode, AddTask addTask) {
        // addTask must hold a task. getTask() is used without a null check, so a null task throws
        // on the next line that reads it.
        Task rawTask=addTask.getTask();
        // Mode 2 starts a new task from an old one. Only the fields listed below are copied into a
        // fresh Task, so the id, status and every field not listed are dropped, and the link to a
        // superior task is cleared.
        if(mode ==2) {
            Task newTask=new Task();
            newTask.setTitle(rawTask.getTitle());
            newTask.setName(rawTask.getName());
            newTask.setMoney(rawTask.getMoney());
            newTask.setMaxStock(rawTask.getMaxStock());
            newTask.setCurrentStock(rawTask.getCurrentStock());
            newTask.setCategoryId(rawTask.getCategoryId());
            newTask.setRemark(rawTask.getRemark());
            newTask.setTotalMoney(rawTask.getTotalMoney());
            newTask.setDevice(rawTask.getDevice());
            newTask.setTaskTime(rawTask.getTaskTime());
            newTask.setAuditTime(rawTask.getAuditTime());
            newTask.setFetchType(rawTask.getFetchType());
            newTask.setFetchNum(rawTask.getFetchNum());
            newTask.setIsOpenSameName(rawTask.isIsOpenSameName());
            addTask.setTask(newTask);
            addTask.setSuperiorTaskId(null);
        }
        // Reads the SDK flag from the original task even in mode 2, so a copied task keeps its SDK
        // setting although the field itself is not copied. Status 2 means joined, and a null
        // status counts as not joined.
        addTask.setJoinSdk(rawTask.getSdkStatus()!=null&&rawTask.getSdkStatus().intValue()==2);
        Intent intent=new Intent(context, PublishActivity.class);
        intent.putExtra("editMode", mode);
        // The config is sent as a JSON string, not a Parcelable, so PublishActivity has to parse
        // it back.
        intent.putExtra("config",JSON.toJSONString(config));
        intent.putExtra("addTask", addTask);
        context.startActivity(intent);
    }
    public static void openRecharge(Context context, int consumeTarget, String superiorReserveNo, boolean isNewTask) {
        Intent intent=new Intent(context, RechargeActivity.class);
        // The extra keys do not match the parameter names: superiorReserveNo goes under "money",
        // consumeTarget under "target" and isNewTask under "isBack". RechargeActivity reads them
        // by these keys.
        intent.putExtra("money", superiorReserveNo);
        intent.putExtra("target", consumeTarget);
        intent.putExtra("isBack", isNewTask);
        context.startActivity(intent);
    }
    public static void openRulesPage(Activity activity, String type, String title) {
        // The pairs become query parameters of the H5 rules page, and openH5Page adds the session
        // token to them.
        Map<String, String> params=TextHelper.mapOfPairs("type", type, "title", title);
        openH5Page(activity,"pages/rules/req-rules", params);
    }
    /** Opens a page of the app's WeChat mini program, the params as its query (WeChat answers nothing without its app). */
    public static void openMiniProgram(Activity activity, String path, Map<String, String> params) {
        // The first parameter is joined with '?' and later ones with '&'. If path already has a
        // '?', every parameter uses '&'. For example, "pages/a?x=1" with {y=null} gives
        // "pages/a?x=1&y=", because a null value becomes empty. Values are not URL-encoded.
        StringBuilder page = new StringBuilder(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            page.append(page.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=').append(param.getValue() == null ? "" : param.getValue());
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = page.toString();
        // Always targets the released mini program, not a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        AppUtils.wx().sendReq(req);
    }
    public static void openUserInfo(Context context, String targetUserId) {
        Intent intent=new Intent(context, UserInfoActivity.class);
        // UserInfoActivity reads the target user under the key "userId".
        intent.putExtra("userId", targetUserId);
        context.startActivity(intent);
    }
    public static void openWebView(Context context, String url, String title) {
        String message;
        // Uses the same http prefix rule as openUrlInBrowser, but there is no try/catch here, so a
        // null url throws.
        if(url.startsWith("http")) {
            message=url;
        } else {
            message="http://"+url;
        }
        Intent intent=new Intent(context, WebViewActivity.class);
        intent.putExtra("url", message);
        intent.putExtra("title", title);
        // A null title hides the title bar, and the activity also receives the null title under
        // "title".
        if(title==null) {
            intent.putExtra("isShowTitle",false);
        }
        context.startActivity(intent);
    }
    public static void scanMediaFile(Context context, File file) {
        // Asks the system media scanner to index the file so it shows up in the gallery, for
        // example after an image is saved to shared storage.
        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
    /**
     * Returns null when the password is acceptable, otherwise a message to show the user.
     */
    public static String validatePassword(String password) {
        String errorMessage=null;
        if(TextUtils.isEmpty(password)) {
            errorMessage="密码不能为空";
        } else if(password.length()<6) {
            errorMessage="密码长度不能小于6";
        } else {
            // The two lookaheads reject an all-digit or all-letter string, and the class allows
            // only ASCII letters and digits, 6 to 23 of them. So "abc123" passes, and "123456",
            // "abcdef" and "abc12!" fail. Passwords longer than 23 characters, or with any other
            // character, also fail here with this same message.
            String regex="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,23}$";
            boolean match= Pattern.matches(regex, password);
            if(!match) {
                errorMessage="密码必须包含数字和字母";
            }
        }
        return errorMessage;
    }
    public static void showSelectedDialog(Activity context, String title, String opt, boolean url) {
        AA_SelectedDialog dialog=new AA_SelectedDialog(context);
        // The click listener gets what the dialog works on: the activity, a title, the option text
        // and whether that content is a URL.
        dialog.setOnClickListener(new QrImageClickListener(context, title, url, opt));
        dialog.show();
    }
    public static void dispatchMediaResult(int requestCode, int resultCode, Intent data) {
        // 188 is the image-picker request and 233 the video-picker request. -1 is
        // Activity.RESULT_OK, so a cancelled pick posts nothing. data must not be null when the
        // result is OK.
        if(requestCode==188&&resultCode==-1) {
            // The picked media list goes out through EventBus, so only subscribers registered at
            // this moment receive it.
            EventBus.getDefault().post(new KeyValue("IMAGE_SELECTED_SUCCESS",data.getSerializableExtra("extra_result_media")));
        } else if(requestCode==233&&resultCode==-1) {
            EventBus.getDefault().post(new KeyValue("VIDEO_SELECTED_SUCCESS",data.getSerializableExtra("extra_result_media")));
        }
    }
    /**
     * Sets NoticeReadStore.initialized to true when any announcement created within the last 5
     * days is still unread, and to false when none is. A null or empty list leaves the flag
     * unchanged.
     */
    public static void checkAnnouncements(List<SystemAnnouncement> announcements) {
        if (announcements == null) return;

        for (int i = 0; i < announcements.size(); i++) {
            SystemAnnouncement announcement = announcements.get(i);
            // 432000000 ms is 5 × 24 × 3600 × 1000, which is 5 days. A null create time throws
            // here.
            if (System.currentTimeMillis() - announcement.getCreateTime().getTime() < 432000000L) {
                if (!NoticeReadStore.isNoticeRead(announcement.getId())) {
                    // One recent unread notice is enough, so the loop stops at the first one and
                    // the check below is never reached.
                    NoticeReadStore.initialized = true;
                    break;
                }
            }
            // Reaching the last index without a break means no recent unread notice was found.
            // Because of the break, the false branch runs only in that case.
            if (i == announcements.size() - 1) {
                NoticeReadStore.initialized = false;
            }
        }
    }

    public static void handleScannedText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            AppUtils.showErrorToastBottom("识别失败！");
            return;
        }

        String sanitizedText = text.trim();
        // Link-like text goes to the browser, and anything else is copied to the clipboard and
        // confirmed with a toast.
        if (sanitizedText.startsWith("http")) {
            openUrlInBrowser(context, sanitizedText);
        } else {
            AppUtils.copyToClipboard(context, sanitizedText);
            AppUtils.showDoneToastBottom("识别内容已复制至剪切板");
        }
    }
    /**
     * Needs a logged-in App.userInfo; a null user throws. Builds the text of a feedback message
     * from the current user and the task's "title" and "content" fields.
     */
    public static String buildFeedbackText(JSONObject taskInfo) {
        String isLeader="";
        // The user-type line combines leader status and VIP level. For a leader with level 2 it
        // reads "用户类型：掌门人、" followed by the level name, for a non-leader with a level it reads
        // "用户类型：" followed by the level name, and with neither it stays empty.
        if(App.userInfo.getIsLeader()==1) {
            isLeader="用户类型：掌门人";
        }
        int level=App.userInfo.getVipLevel();
        if(level!=0) {
            if(isLeader.equals("")) {
                isLeader=TextHelper.builderConcat(isLeader, "用户类型：").toString();
            } else {
                isLeader=TextHelper.builderConcat(isLeader, "、").toString();
            }
            isLeader=TextHelper.stringToBuilder(isLeader).append(CommonUtilsKt.memberLevelName(level)).toString();
        }
        // The blank-line separator is added only when a user-type line exists, so the empty case
        // adds no stray blank lines.
        if(!isLeader.equals("")) {
            isLeader=TextHelper.builderConcat(isLeader, "\n\n").toString();
        }
        String title=taskInfo.getString("title");
        // The "content" field of taskInfo fills the problem description, whatever the variable
        // name says.
        String phone=taskInfo.getString("content");
        StringBuilder content=TextHelper.stringToBuilder("用户ID：").append(App.userInfo.getId()).append("\n\n");
        content.append(isLeader).append("所遇问题：").append(title).append("\n\n").append("问题描述：").append(phone).append("\n\n");
        return content.toString();
    }
    public static boolean checkLogin(Context context) {
        // A null App.userInfo means not logged in. The method shows a hint, opens a login flow and
        // returns false so the caller stops.
        if(App.userInfo==null) {
            AppUtils.showInfoToastBottom("请先登录哦");
            // With PayFlags.isRefreshing set, the one-key login opens, but only from an Activity.
            // From any other context nothing opens after the toast. Otherwise the phone-number
            // login screen opens.
            if(PayFlags.isRefreshing) {
                if(context instanceof Activity) {
                    oneKeyLogin((Activity)context);
                }
            } else {
                AppUtils.startActivityOfClass(context, PhoneLoginActivity.class);
            }
            return false;
        } else {
            return true;
        }
    }
    /**
     * Writes a downsampled, optionally watermarked and recompressed copy of the image to
     * cache/lubanCacheDir and returns the new file. The source file is never changed.
     */
    public static File compressImage(File sourceFile, boolean isShowWatermark) throws Exception {
        String sourcePath;
        // Keeps the extension with its dot, such as ".jpg", for the cache file names and the MIME
        // type. A missing file falls back to ".png".
        sourcePath = sourceFile.exists() ? sourceFile.getAbsolutePath().substring(sourceFile.getAbsolutePath().lastIndexOf('.')) : ".png";

        Bitmap croppedBitmap = null;
        if (sourceFile.getAbsolutePath() != null && !"".equals(sourceFile.getAbsolutePath())) {
            try {
                File file = new File(sourceFile.getAbsolutePath());
                if (file.exists() && file.isFile()) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // 获取图片的宽高，并不是分配内存得到图片
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);

                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // 保证宽高不为奇数
                    if (outWidth % 2 == 1) {
                        ++outWidth;
                    }
                    if (outHeight % 2 == 1) {
                        ++outHeight;
                    }
                    int longSide = Math.max(outWidth, outHeight); // 找出宽高最大值
                    int shortSide = Math.min(outWidth, outHeight); // 找出宽高最小值
                    // scale is short side over long side, always in (0, 1]. 1:1 gives 1, 9:16
                    // gives 0.5625 and 1:2 gives 0.5.
                    float scale = ((float) shortSide / longSide); // 比例
                    // For shapes between square and 9:16, for example 3000×4000 (scale 0.75, long
                    // side 4000), the long side falls under 4990, so inSampleSize is 2 and the
                    // decode is 1500×2000.
                    if (scale <= 1 && scale > 0.5625) { // 处理 1 ：1  -> 16：9 之间的
                        if (longSide < 1664) { // 不压缩
                            options.inSampleSize = 1;
                        } else if (longSide < 4990) { // 压缩到 2分之一
                            options.inSampleSize = 2;
                        } else if (longSide > 4990 && longSide < 10240) { // 压缩到 4分之一
                            options.inSampleSize = 4;
                        } else {
                            int lssh = longSide / 1280; // 其他压缩到接近1280
                            options.inSampleSize = lssh == 0 ? 1 : lssh;
                        }
                    } else if (scale <= 0.5625 && scale > 0.5) {
                        int lssh = longSide / 1280; // 压缩到接近1280
                        options.inSampleSize = lssh == 0 ? 1 : lssh;
                    } else { // 1 :2 以下的
                        // For long, thin images the limit grows with the shape. 1000×6000 has
                        // scale about 0.167, so 6000 / (1280 / 0.167) ≈ 0.78, rounded up to 1. The
                        // image is kept at full size so the narrow side stays readable.
                        int i = (int) Math.ceil(longSide / (1280.0 / scale));
                        options.inSampleSize = i;
                    }
                    options.inJustDecodeBounds = false;
                    // Any decode error is swallowed above, so croppedBitmap may stay null here.
                    croppedBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
                }
            } catch (Exception ignored) {

            }

        }
        if (!AppUtils.isBitmapEmpty(croppedBitmap)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality 50. The round trip through bytes
            // gives a fresh, decoded bitmap, and the old one is recycled first to free its pixels.
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
            byte[] bytes = bos.toByteArray();
            if (!croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
            }
            croppedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            croppedBitmap = null;
        }
        // The watermark has two layers: a white rounded badge with the label near the bottom-left
        // corner, then a transparent layer with two faint copies of the label turned -45 degrees
        // across the image.
        if(isShowWatermark) {
            // 创建一个画布
            int descWidth=croppedBitmap.getWidth()/4;
            float textSize=(float)descWidth/6;
            int descCacheHeight=(int) (textSize*2f);
            Bitmap descCache=Bitmap.createBitmap(descWidth, descCacheHeight, Bitmap.Config.ARGB_8888);
            Paint tiltPaint = new Paint();
            tiltPaint.setColor(Color.WHITE);
            tiltPaint.setAntiAlias(true);    //抗锯齿
            tiltPaint.setStyle(Paint.Style.FILL);
            tiltPaint.setTextAlign(Paint.Align.LEFT);
            tiltPaint.setTextSize(textSize);
            // 将平面作为参数创建Canvas并使用它来绘制位图。
            Canvas canvas=new Canvas(descCache);
            // 添加实际边框
            float outerRectangleWidth = descCache.getWidth(); // 外矩形的宽度
            float outerRectangleHeight = descCache.getHeight(); // 外矩形的高度
            // 设置外矩形的四边坐标
            float left = 0; // 外矩形的左边坐标
            float top = 0; // 外矩形的上边坐标
            float right = left + outerRectangleWidth; // 外矩形的右边坐标
            float bottom = top + outerRectangleHeight; // 外矩形的下边坐标
            RectF rectF = new RectF(left, top, right, bottom);
            float x=15f;
            canvas.drawRoundRect(rectF, x, x, tiltPaint); // 绘制圆角矩形

            tiltPaint.setColor(0xFFEE5934);
            String title="悬赏示例图";
            // Centers the label: x is half the badge width minus half the text width, and the
            // baseline is half the text size below the middle.
            canvas.drawText(title,(float) descWidth/2-tiltPaint.measureText(title)/2, tiltPaint.getTextSize()/2+descCacheHeight/2f,tiltPaint);

            Context context=AppUtils.getAppContext();
            float i=5;
            // Places the badge 5 dp from the left edge and 5 dp above the bottom edge of the
            // image.
            Bitmap overlaidBitmap=AppUtils.overlayBitmap(croppedBitmap,descCache,AppUtils.dip2px(context, i),croppedBitmap.getHeight()-descCache.getHeight()-AppUtils.dip2px(context, i));
            // 创建一个画布
            descWidth=overlaidBitmap.getWidth();
            int descHeight = overlaidBitmap.getHeight();
            // The diagonal text is one seventh of the full width, so for 1200 px it is about 171
            // px.
            int tiltTextSize=descWidth/7;
            Bitmap tiltCache=Bitmap.createBitmap(descWidth, descHeight, Bitmap.Config.ARGB_8888);
            Canvas tiltCanvas=new Canvas(tiltCache);
            tiltCanvas.drawColor(Color.TRANSPARENT);
            Paint tiltPaint1 = new Paint();
            tiltPaint1.setColor(0x66AAAAAA);
            tiltPaint1.setAntiAlias(true);    //抗锯齿
            tiltPaint1.setTextAlign(Paint.Align.LEFT);
            tiltPaint1.setTextSize(tiltTextSize);
            // Each save/restore pair keeps the translate and rotate inside one drawText, so the
            // second label starts from an untransformed canvas at (width/3, height/1.3) instead of
            // piling onto the first move.
            tiltCanvas.save();
            float ax=descWidth/8;
            float ay=descHeight/2;
            float degrees=-45f;
            tiltCanvas.translate(ax, ay);
            tiltCanvas.rotate(degrees);
            String tiltDesc="悬赏示例图";
            tiltCanvas.drawText(tiltDesc, 0, 0, tiltPaint1);
            tiltCanvas.restore();
            tiltCanvas.save();
            float ax2=descWidth/3;
            float ay2=(float) descHeight/1.3f;
            tiltCanvas.translate(ax2, ay2);
            tiltCanvas.rotate(degrees);
            tiltCanvas.drawText(tiltDesc, 0, 0, tiltPaint1);
            tiltCanvas.restore();

            // Draws the badged image and then the diagonal layer into a new bitmap. Both sources
            // are then recycled, and only croppedBitmap stays alive.
            croppedBitmap=Bitmap.createBitmap(overlaidBitmap.getWidth(),overlaidBitmap.getHeight(),Bitmap.Config.ARGB_8888);
            canvas=new Canvas(croppedBitmap);
            canvas.drawBitmap(overlaidBitmap, 0, 0, null);
            canvas.drawBitmap(tiltCache, 0, 0, null);
            overlaidBitmap.recycle();
            tiltCache.recycle();
        }
        File compressCacheDir = new File(AppUtils.getAppContext().getCacheDir() + "/lubanCacheDir");
        if (!compressCacheDir.exists()) {
            compressCacheDir.mkdirs();
        }
        // The temporary name is the current milliseconds plus the source extension, so two calls
        // in the same millisecond with the same extension share one temporary file.
        String cacheFileName = System.currentTimeMillis() + sourcePath;
        File tempFile = new File(compressCacheDir, cacheFileName);
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }
        // The temporary file gets the processed bitmap, and that bitmap is then recycled. Luban
        // only reads the file from here on.
        FileUtils.saveBitmap(tempFile.getPath(), croppedBitmap, true);
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }

        // the served Luban compresses LocalMedia (a file alone has no media type for it)
        LocalMedia lubanMedia = new LocalMedia();
        lubanMedia.setPath(tempFile.getPath());
        // The MIME type comes from the extension, so ".jpg" becomes "image/jpg".
        lubanMedia.setMimeType("image/" + sourcePath.substring(1));
        List<File> lubanFiles = new ArrayList<>();
        for (LocalMedia compressed : Luban.with(AppUtils.getAppContext()).setTargetDir(compressCacheDir.getAbsolutePath()).loadMediaData(java.util.Collections.singletonList(lubanMedia)).get()) {
            // Files Luban skipped keep their own path, so the list may point at the temporary file
            // itself.
            lubanFiles.add(new File(compressed.isCompressed() ? compressed.getCompressPath() : compressed.getPath()));
        }

        // 生成随机文件名
        String datePart = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmssSSS") + "_";
        Random random = new Random();
        StringBuffer randomChars = new StringBuffer();
        for (int j = 0; j < 5; j++) {
            randomChars.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        String compressedName = datePart + randomChars.toString() + "_" + new Random().nextLong() + sourcePath;
        // 将压缩后的图片文件重命名为新的文件名
        File compressedImageFile = new File(compressCacheDir, compressedName);
        // 判断压缩后的图片文件是否存在
        if (lubanFiles != null && lubanFiles.size() > 0) {
            lubanFiles.get(0).renameTo(compressedImageFile);
            tempFile.delete();
        } else {
            tempFile.renameTo(compressedImageFile);
        }
        return compressedImageFile;
    }
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();

        // Reads only the fields declared by the object's own runtime class, static ones included,
        // not those it inherits. Null values are left out, so a missing key and a null field look
        // the same.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                boolean flag = field.isAccessible();
                // Makes private fields readable, then puts back each field's earlier accessibility
                // after reading it. A field that fails is logged and skipped, and the rest are
                // still read.
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null) {
                    map.put(field.getName(), value);
                }
                field.setAccessible(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    public static VipConfig getVipConfig() {
        // Reads a shared cache owned by AppGlobal. Returns null when the cache or the "vipConfig"
        // entry is missing. A stored value of another type throws ClassCastException on the cast.
        Map<String, Object> cache= AppGlobal.getInstance().cache;
        Object vipConfig= cache!=null ? cache.get("vipConfig") : null;
        if(vipConfig!=null) {
            return (VipConfig) vipConfig;
        }
        return null;
    }
    public static PictureSelectionModel createPictureSelector(Activity context, int selectedCount) {
        // 1 单选，2 多选
        int selectionMode = selectedCount == 1 ? 1 : 2;
        PictureSelector pictureSelector=PictureSelector.create(context);
        return pictureSelector
                .openGallery(PictureMimeType.ofImage())// 图片
                .imageEngine(GlideEngine.INSTANCE)
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(selectedCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .openClickSound(false)// 是否开启点击声音
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                ;
    }
    public static BigDecimal normalizeDecimal(BigDecimal input) {
        // A null input gives zero instead of throwing.
        if (input == null) return new BigDecimal(0);
        // Reparsing the plain string keeps the scale from going negative. 100.00 strips to 1E+2,
        // its plain string is "100", and the result has scale 0, while 1.500 becomes 1.5.
        BigDecimal stripped = input.stripTrailingZeros();
        String str = stripped.toPlainString();
        return new BigDecimal(str);
    }
    public static String getEditTextValue(EditText editText) {
        return getEditTextValueOrDefault(editText, null);
    }
    /**
     * A null field, null text or empty text gives defaultValue. Text of only spaces is returned as
     * it is.
     */
    public static String getEditTextValueOrDefault(EditText editText, String defaultValue) {
        if (editText == null) return defaultValue;
        return !isEditTextEmpty(editText) ? editText.getText().toString() : defaultValue;
    }

    public static boolean isEditTextEmpty(EditText editText) {
        if (editText == null) return true;
        if (editText.getText() == null) return true;
        return editText.getText().toString().equals("");
    }

    public static boolean hasArmAndX86Abi() {
        // The device's ABI list is logged as JSON so the CPU appears in logs.
        String[] abiArray = Build.SUPPORTED_ABIS;
        String msg="CPU："+JSON.toJSONString(abiArray);
        LogUtils.info(LogUtils.tag,msg);
        boolean hasArm = false;
        boolean hasX86 = false;
        for (String abi : abiArray) {
            // x86 is checked first, so "x86_64" counts as x86. Anything holding "arm", such as
            // "arm64-v8a" or "armeabi-v7a", counts as ARM. The result is true only when both
            // families are listed.
            if (abi.toLowerCase().contains("x86")) {
                hasX86 = true;
            } else if (abi.toLowerCase().contains("arm")) {
                hasArm = true;
            }
        }
        return hasArm && hasX86;
    }

    public static void loadImage(String imagePath, ImageView imageView) {
        // Uses a fixed error resource id and the ad placeholder while the image loads.
        loadImageWithPlaceholder(imagePath, imageView, 2131624072, R.drawable.ad_placeholder);
    }

    public static void loadImageWithPlaceholder(String imagePath, ImageView imageView, int errorDrawableId, int placeholderDrawableId) {
        // 检查图片地址和 imageView
        if (imagePath != null && !imagePath.equals("") && !imagePath.equals("/") && imageView != null) {
            // Glide gets the application context, so the request is not tied to an activity's
            // lifecycle.
            Glide.with(AppUtils.getAppContext()) // 使用 Glide 加载图片
                    .load(imagePath) // 加载图片
                    .error(errorDrawableId) // 设置错误图片
                    .placeholder(placeholderDrawableId) // 设置占位图片
                    .into(imageView); // 将图片显示在 imageView 中
        }
    }

    public static void handleErrorCode(Activity activity, int code, int errcode, String errmsg, String data) {
        // Branches on errcode. -2 is an account ban, -3 a registration or restore case with JSON
        // data, 601 an info dialog with the message, and every other code becomes a toast.
        switch (errcode) {
            case -2:
                // 处理账号被封禁的情况
                ShowDialogCallback showDialogCallback=new ShowDialogCallback(activity);
                NoOpCallback noOpCallback=NoOpCallback.INSTANCE;
                try {
                    // 格式: 该账号于(封禁时间)被封禁, 原因:xxx, 解封时间(解封时间)
                    String[]arr=errmsg.replace("该账号于","").replace("被封禁, 原因:",",").replace(", 解封时间",",").split("\\),");
                    Date date=DateUtils.parseDateTime(arr[0].replaceAll("\\(",""));
                    String reason=arr[1].replaceAll("\\(","");
                    arr[2]=arr[2].replaceAll("\\(","");
                    Date date2=DateUtils.parseDateTime(arr[2].replaceAll("\\)",""));
                    // The length of the ban is the end time minus the start time, shown through
                    // formatDuration, while the date line shows only the end day as yyyy-MM-dd.
                    long limitDate=date2.getTime()-date.getTime();
                    ConfirmDialog d=new ConfirmDialog(activity);
                    d.titleTv.setText("提示");
                    d.negativeBtn.setText("提交");
                    d.firstRow.removeAllViews();
                    View detailsAllView= View.inflate(activity, R.layout.row_6, null);
                    TextView actionTv1=detailsAllView.findViewById(R.id.action_tv);
                    actionTv1.setText("违规封禁: "+AppUtils.formatDuration(limitDate));
                    TextView dateTv=detailsAllView.findViewById(R.id.date_tv);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                    dateTv.setText("解封时间:"+sdf.format(date2));
                    TextView content_tv=detailsAllView.findViewById(R.id.content_tv);
                    content_tv.setText("原因: "+reason);
                    d.firstRow.addView(detailsAllView, new LinearLayout.LayoutParams(-1, -1));
                    d.listener=new DialogChoiceCallback(showDialogCallback,noOpCallback,d);
                    d.show();
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag,e);
                }
                break;
            case -3:
                // Null data or data that parses to null shows nothing. data is expected to carry
                // phone, registerUid, typeTitle, title and reason.
                if(data!=null) {
                    JSONObject obj=JSON.parseObject(data);
                    if(obj!=null) {
                        String phone=obj.getString("phone");
                        String registerUid=obj.getString("registerUid");
                        String typeTitle=obj.getString("typeTitle");
                        String title=obj.getString("title");
                        String reason=obj.getString("reason");
                        // Code 3 shows a confirm dialog whose result goes to SuccessDialogCallback
                        // with the phone. Any other code shows the guide dialog, which offers
                        // registering again or restoring the account.
                        if(code==3) {
                            SuccessDialogCallback successDialogCallback=new SuccessDialogCallback(phone,activity);
                            try {
                                ConfirmDialog d=new ConfirmDialog(activity);
                                d.titleTv.setText("提示");
                                d.negativeBtn.setText("提交");
                                d.firstRow.removeAllViews();
                                View detailsAllView= View.inflate(activity, R.layout.r_1, null);
                                TextView actionTv1=detailsAllView.findViewById(R.id.action_tv);
                                actionTv1.setText(typeTitle+": "+title);
                                TextView content_tv=detailsAllView.findViewById(R.id.content_tv);
                                content_tv.setText("原因: "+reason);
                                d.firstRow.addView(detailsAllView, new LinearLayout.LayoutParams(-1, -1));
                                d.listener=new ResultDialogCallback(successDialogCallback,d);
                                d.show();
                            } catch (Exception e) {
                                LogUtils.logThrowable(LogUtils.tag,e);
                            }
                        } else {
                            GuideDialog guideDialog=new GuideDialog(activity);
                            String titleTxt=TextHelper.builderConcat3(typeTitle, "：", title).toString();
                            TextView titleTv=(TextView)guideDialog.findViewById(R.id.title_tv);
                            if(titleTv!=null) {
                                titleTv.setText(titleTxt);
                            }
                            String reasonTxt= TextHelper.builderConcat("原因：", reason).toString();
                            TextView reasonTv=(TextView)guideDialog.findViewById(R.id.reason_tv);
                            if(reasonTv!=null) {
                                reasonTv.setText(reasonTxt);
                            }
                            guideDialog.setOnClickListener(new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // The positive button opens registration for the phone and
                                    // registerUid, and the negative button opens account restore
                                    // for the phone. The dialog closes on any button, including
                                    // one that starts neither flow.
                                    if(which== DialogInterface.BUTTON_POSITIVE) {
                                        RegisterDialog registerDialog=new RegisterDialog(phone,registerUid,activity);
                                        registerDialog.show();
                                    } else if(which== DialogInterface.BUTTON_NEGATIVE) {
                                        RestoreDialog restoreDialog=new RestoreDialog(phone,activity);
                                        restoreDialog.show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            guideDialog.show();
                        }
                    }
                }
                break;
            case 601:
                InfoDialog infoDialog=new InfoDialog(activity);
                if(infoDialog.title_tv!=null) {
                    String title="提示";
                    infoDialog.title_tv.setText(title);
                }
                if(infoDialog.content_tv!=null) {
                    // The server message is shown unchanged as the dialog body.
                    String content=errmsg;
                    infoDialog.content_tv.setText(content);
                }
                infoDialog.show();
                break;
            default:
                AppUtils.showLightLongToastCenter(errmsg);
                break;
        }
    }
    public static void onLoginSuccess(Activity activity, int action, UserInfo userInfo) {
        // Stores the user before setting the token, since App.token is taken from the user's uuid.
        App.saveUserInfo(userInfo);
        App.token=userInfo.getUuid();
        String uuid=App.token;
        // The uuid is also saved to shared preferences under "SPUserUUID", but only when it is not
        // empty. An empty uuid leaves the saved value as it was.
        if (!TextUtils.isEmpty(uuid)) {
            AppUtils.putSharedPreference(BaseApplication.context, "SPUserUUID", uuid);
        }
        // Fetches the chat signature right after login, so chat can sign in once the token is
        // known.
        ImLoginManager.getInstance().requestImSign();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Action 4 keeps the calling activity open under MainActivity. Every other action finishes
        // it, so Back does not return to the login screen.
        if(action!= 4) {
            activity.finish();
        }
        // The login action goes out with LOGIN_SUCCESS so listeners know how the user logged in,
        // and a second event asks for the invite-code binding step.
        EventBus.getDefault().post(new KeyValue("LOGIN_SUCCESS", action));
        EventBus.getDefault().post(new KeyValue("REQUEST_BIND_INVITE_CODE", null));
        // The login log task runs on the shared thread pool, so it never blocks the UI thread.
        AppGlobal.getInstance().threadPool.executor.execute(new LoginLogTask(userInfo, action));
    }
    public static  void  oneKeyLogin(Activity  activity)  {
        // Requests the device id and install data first. Both are started and not awaited, so they
        // may finish after the auth page opens.
        DeviceIdHolder.requestDeviceId(activity, DeviceIdCallback.INSTANCE);
        InstallRetriever.getInstallData(NoopBiCallback.INSTANCE);
        // The page theme is set before openLoginAuth so the auth page opens with it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(buildUIConfig(activity));
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthCallback(activity), new OneKeyLoginCallback());
    }

    private static ShanYanUIConfig buildUIConfig(Activity activity) {
        // The login button background and the logo are loaded from the application context's
        // resources.
        Drawable buttonIconDrawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btn_orange_gradient_bg_3);
        Drawable logoImgPathDrawable = activity.getApplicationContext().getResources().getDrawable(R.mipmap.logo);

        // 创建 TextView 作为自定义视图
        TextView otherLoginTextView = new TextView(activity.getApplicationContext());
        // This link sits 350 dp from the top, centered, and OneKeyLoginClickListener handles the
        // tap. It lets a user skip one-key login and enter another phone number.
        otherLoginTextView.setText("其它手机号登录");
        otherLoginTextView.setTextColor(Color.parseColor("#018589"));
        otherLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.dpToPx(350), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginTextView.setLayoutParams(layoutParams);

        ImageView coverImage = new ImageView(activity.getApplicationContext());
        coverImage.setImageResource(R.mipmap.login_top_bg);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 100 dp band pinned to the bottom and stretched to fill the width.
        RelativeLayout.LayoutParams coverImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(100));
        coverImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coverImage.setLayoutParams(coverImageParams);

        return new ShanYanUIConfig.Builder()
                .setNavText("")
                .setLogoImgPath(logoImgPathDrawable)
                .setNumFieldOffsetY(150)
                .setNumberSize(20)
                .setSloganOffsetY(190)
                .setLogBtnOffsetY(250)
                .setLogBtnImgPath(buttonIconDrawable)
                .setLogBtnText("一键登录")
                .addCustomView(otherLoginTextView, false, false, new OneKeyLoginClickListener())
                .setPrivacyState(false)
                .setCheckBoxHidden(false)
                .setPrivacyOffsetBottomY(100)
                .setcheckBoxOffsetXY(0, 5)
                .setCheckBoxMargin(0, 0, 0, 0)
                .setAppPrivacyColor(Color.parseColor("#292929"), Color.parseColor("#018589"))
                .setAppPrivacyOne("用户协议", AgreementUrls.userAgreement)
                .setAppPrivacyTwo("隐私政策", AgreementUrls.privacyPolicy)
                .setPrivacyText("同意", "和", "、", "", "并授权获取本机号码")
                .addCustomView(coverImage, false, false, null)
                .build();
    }
    public static void fetchStringAsync(String url, ResultCallback<String> callback) {
        // QrParser does the work on an IO thread, and StringObserver calls the callback on the
        // main thread, so the callback may touch views.
        Observable<String> observable = Observable.create(new QrParser(url));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver(callback));
    }
    public static void requestPermissions(Activity activity, ResultCallback<Boolean> callback, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions asks for all the permissions at once, and BooleanResultConsumer passes the
        // callback true only if every one was granted.
        Observable<Boolean> permissionObservable = rxPermissions.request(permissions);
        permissionObservable.subscribe(new BooleanResultConsumer(callback));
    }
    public static void downloadImage(String imageUrl, String description, String imageName, ResultCallback<ApiResult<String>> callback) {
        // The cache name is the MD5 of the URL plus its extension (".png" if none is found), so
        // the same URL always maps to the same cache file.
        String filename = Md5Util.stringMd5(imageUrl) + FileUtils.getFileExtension(imageUrl, ".png");
        File file = new File(AppUtils.getAppContext().getCacheDir(), filename);
        // A cached file skips the download, and SaveImageTask runs on the shared thread pool. A
        // new download runs on an IO thread, with the result delivered on the main thread.
        if(file.exists()) {
            AppGlobal.getInstance().threadPool.executor.execute(new SaveImageTask(description, imageName, imageUrl, file, callback));
        } else {
            Observable<ApiResult<String>> observable = Observable.create(new ImageDownloader(imageUrl, file, description, imageName));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(callback));
        }
    }
    public static void loadBitmapAsync(String imageUrl, String watermarkText, final ResultCallback<ApiResult<String>> callback) {
        Context context = AppUtils.getAppContext();
        // When Glide delivers the bitmap, WatermarkTarget hands it to this callback together with
        // the watermark text and the URL, and the callback saves it.
        BitmapSaveCallback bitmapSaveCallback = new BitmapSaveCallback(watermarkText, imageUrl, callback);
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new WatermarkTarget(context, bitmapSaveCallback));
    }
    public static void shareTask(Context context, String shareToGroupId, Task task, int executorEntrance) {
        // A null task shares nothing.
        if(task==null) {
            return;
        }
        // Maps the caller's entry point to the chat's entry code: 1 becomes 6, 2 becomes 1 and any
        // other value becomes 0.
        int entrance = 0;
        if (executorEntrance == 1) {
            entrance = 6;
        } else if (executorEntrance == 2) {
            entrance = 1;
        }
        String title=AppUtils.encodeUrl(task.getTitle());
        String depiction=AppUtils.encodeUrl(task.getRemark());
        String iconUrl=AppUtils.encodeUrl(task.getAvatar());
        String extraData = "jb://task?id=" + task.getId() + "&title=" + title + "&depict=" + depiction + "&icon=" + iconUrl;
        // The group id is used as both the conversation id and the chat name.
        openChat(context, TextHelper.builderConcat("", shareToGroupId).toString(), shareToGroupId, entrance, extraData);
    }

    /**
     * Rounds a count up to a fixed step: below 1 gives 1, 1 to 99 give 100, 100 to 999 give 1000,
     * 1000 to 1999 give 2000, then 10000 and 50000. 150 gives 1000. Every count of 100000 or more
     * gives 999999, so even 2000000 gives 999999.
     */
    public static int roundUpCount(int count) {
        int result;
        if (count < 1) {
            result = 1;
        } else if (count < 100) {
            result = 100;
        } else if (count < 1000) {
            result = 1000;
        } else if (count < 2000) {
            result = 2000;
        } else if (count < 10000) {
            result = 10000;
        } else if (count < 50000) {
            result = 50000;
        } else if (count < 100000) {
            result = 100000;
        } else {
            result = 999999;
        }
        return result;
    }
}
