/*
 * Drives one chat screen built on ChatLayout. initViews configures the layout from chatInfo,
 * chatType and extraData, and initData requests auto replies, decides whether the peer is a
 * customer service account and applies send bans. The view callbacks then add tips, a question
 * list and ban notices as responses come in. chatInfo must be assigned before the fragment
 * initialises, because both phases dereference it. The right title text is shared between a report
 * entry and a service rating entry, and isCustomerService chooses between them.
 */
package com.zx.core.code.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.UserInfo;

import app.feedback.presenter.SystemConfigFetcher;
import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;
import app.ralrazo.DetailCallback;
import app.ralrazo.ItemsCallback;
import app.ralrazo.TaskListPresenter;
import app.ralrazo.TaskListView;
import app.hall.ui.LogInvoker;
import app.hall.ui.NullInvoker;
import app.hall.ui.ShowDialogAction;
import app.helper.AdminConfig;
import app.helper.AppHelper;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.widget.dialog.LoadingDialog2;
import app.util.TextHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Acts as the TaskListView for the presenter made in createPresenter, and as the JsonArrayView
 * passed to the chat config presenter.
 */
public class AA_ChatFragment extends BaseFragment implements TaskListView, JsonArrayView {

    @BindView(R.id.chat_layout)
    public ChatLayout mChatLayout;

    @BindView(R.id.customerService_tv)
    public TextView customerService_tv;

    public ChatInfo chatInfo;
    public TitleBarLayout titleBar;
    public SystemConfigPresenter2 chatConfigManager;
    public SystemConfigFetcher evaluateManager;

    public LoadingDialog2 progressDialog;

    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.title_right_tv)
    public TextView title_right_tv;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Its meaning depends on chatType: a task URI for types 1 and 6, a JSON object string for
     * types 8 and 9, and ignored otherwise.
     */
    public String extraData;
    /**
     * Selects the setup branch in initViews; any value other than 1, 3, 6, 7, 8 and 9 gets only
     * the shared input and title setup.
     */
    public int chatType;

    @BindView(R.id.tips_tv)
    public TextView tips_tv;

    /**
     * Set in initData when chatInfo's id matches an admin account; read by the ban rules,
     * refreshEvaluateEntry and the right-title click in the binding class.
     */
    public boolean isCustomerService = false;

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_chat;
    }

    @Override
    public void initData() {
        // Casts the presenter to reach its service, since createPresenter returns it typed as
        // NetworkApi.
        TaskListPresenter taskListPresenter = (TaskListPresenter) presenter;
        AppUtils.subscribeBitmapAsync(taskListPresenter.service.getAutoReplyV2(), new ItemsCallback(taskListPresenter));
        // The loop stops at the first admin account id equal to the peer's id.
        for (String accountId : AdminConfig.instance.adminAccounts) {
            if (accountId.equals(chatInfo.getId())) {
                isCustomerService = true;
                break;
            }
        }
        // Customer service peers get their working status checked through DetailCallback; all
        // other peers get the report label on the right title.
        if (isCustomerService) {
            TaskListPresenter taskListPresenter2 = (TaskListPresenter) presenter;
            String serviceId = chatInfo.getId();
            AppUtils.subscribeBitmapAsync(taskListPresenter2.service.checkCustomerService(serviceId), new DetailCallback(taskListPresenter2));
        } else {
            title_right_tv.setVisibility(View.VISIBLE);
            title_right_tv.setText("举报");
        }

        UserInfo user = App.userInfo;
        if (user != null) {
            // Ban rules by imChatSwitch: a value of 3 bans sending for every peer, and 2 bans it
            // only when the peer is not customer service, so support can still be reached. Any
            // other value leaves sending open. Each ban also runs chatCheck through
            // evaluateManager, which initViews creates, so initViews must run first.
            int imChatSwitch = user.getImChatSwitch();
            if (imChatSwitch != 2) {
                if (imChatSwitch == 3) {
                    mChatLayout.getInputLayout().setBanSend("您已被禁言。");
                    evaluateManager.invokeService("chatCheck", new Class[0], new Object[0], new ShowDialogAction(this), NullInvoker.INSTANCE);
                }
            } else if (!isCustomerService) {
                mChatLayout.getInputLayout().setBanSend("您已被禁言。");
                evaluateManager.invokeService("chatCheck", new Class[0], new Object[0], new ShowDialogAction(this), NullInvoker.INSTANCE);
            }
        }
    }

    @Override
    public void initListeners() {
        // Each chat data update re-checks the rating entry, so the entry appears once the newest
        // message falls inside the configured window.
        mChatLayout.setDataUpdateCallback(new AbsChatLayout.DataUpdateCallback() {
            @Override
            public void onUpdate() {
                refreshEvaluateEntry(AA_ChatFragment.this);
            }
        });
    }

    @Override
    public void initViews() {
        // Both config helpers are created here, before initData's ban path and the binding class's
        // rating click use evaluateManager.
        chatConfigManager = new SystemConfigPresenter2(this);
        evaluateManager = new SystemConfigFetcher();

        chatConfigManager.loadSystemConfig("ChatConfig");

        progressDialog = new LoadingDialog2(getContext());

        mChatLayout.initDefault();

        mChatLayout.setChatInfo(chatInfo);

        // Auto reply is on only for type 3; the customer service branches below switch it off
        // explicitly.
        mChatLayout.setAutoReply(chatType == 3);

        // Types 1 and 6 need extraData as the task URI. Type 6 also sends the task card at once,
        // while type 1 only prepares it. With null extraData neither type matches any branch.
        if ((chatType == 1 || chatType == 6) && extraData != null) {
            mChatLayout.setSendTaskUri(extraData);
            if (chatType == 6) {
                mChatLayout.sendTaskInfo();
            }
        } else if (chatType == 7) {
            // Type 7 shows fixed service hours and the agent's id ahead of a fixed guidance reply,
            // then refreshes so they render.
            tips_tv.setVisibility(View.VISIBLE);
            mChatLayout.setAutoReply(false);
            mChatLayout.addWarningTips("人工客服在线时间：09:00-22:00");
            mChatLayout.addWarningTips(TextHelper.stringToBuilder("客服").append(chatInfo.getId()).append("为您服务").toString());

            mChatLayout.addReplyMsg("请详细描述您所遇到的问题，以便我们客服人员能够快速了解问题帮助您！\n" +
                    "\n" +
                    "【提供充分、详细的文字说明，并加上对应的截图/视频。一次性完整的描述您的问题。客服收到消息后，会尽快处理。】\n" +
                    "\n" +
                    "（发送在吗、你好等无效信息，客服一律不回复！）");

            mChatLayout.refresh();
        } else if (chatType == 8 || chatType == 9) {
            // extraData must be a JSON object string here, and workTime is read from it twice
            // below.
            JSONObject data = JSON.parseObject(extraData);
            tips_tv.setVisibility(View.VISIBLE);
            TextHelper.appendJsonStringToView(data, "workTime",
                    TextHelper.stringToBuilder("只能发送一条信息，避免发送一些无效信息，如：在吗、你好等，请提供充分详细的咨询说明，客服收到后会尽快处理。\n" +
                            "客服处理时间为："), tips_tv);
            mChatLayout.setAutoReply(false);
            mChatLayout.addWarningTips(TextHelper.stringToBuilder("人工客服在线时间：").append(data.getString("workTime")).toString());
            mChatLayout.addWarningTips(TextHelper.stringToBuilder("客服").append(chatInfo.getId()).append("为您服务").toString());
            mChatLayout.addReplyMsg("请详细描述您所遇到的问题，以便我们客服人员能够快速了解问题帮助您！" +
                    "\n" +
                    "\n【提供充分、详细的文字说明，并加上对应的截图/视频。一次性完整的描述您的问题。客服收到消息后，会尽快处理。】" +
                    "\n" +
                    "\n（发送在吗、你好等无效信息，客服一律不回复！）");
            UserInfo user = App.userInfo;
            // The user's prepared message goes out automatically unless imChatSwitch is 3, the
            // same value that always bans sending in initData.
            if (user != null && user.getImChatSwitch() != 3) {
                String outputText = "";
                // Type 8 composes the text from the whole payload, while type 9 sends its msg
                // field as is.
                if (chatType == 8) {
                    outputText = AppHelper.buildFeedbackText(data);
                } else if (chatType == 9) {
                    outputText = data.getString("msg");
                }
                mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(outputText), false);
                // Images are handled in their own try, so a missing or malformed imgs array is
                // only logged and the text already sent still stands. Each entry is treated as a
                // local file path.
                try {
                    List<String> imgs = data.getJSONArray("imgs").toJavaList(String.class);
                    for (String img : imgs) {
                        mChatLayout.sendMessage(MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(img)), true), false);
                    }
                } catch (Exception exc) {
                    LogUtils.logThrowable(LogUtils.tag, exc);
                }
                mChatLayout.refresh();
            }
        }

        mChatLayout.getInputLayout().disableAudioInput(true); // 可禁用语音输入
        mChatLayout.getInputLayout().disableSendFileAction(true); //可禁用发文件操作
        mChatLayout.getInputLayout().disableVideoRecordAction(false);  //可禁用拍摄视频消息

        titleBar = mChatLayout.getTitleBar();
        titleBar.setLeftIcon(R.drawable.aa_back_grey);
        // The library title bar is hidden, and the fragment's own title_tv shows the chat name
        // instead.
        titleBar.setVisibility(View.GONE);
        title_tv.setText(chatInfo.getChatName());

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, final MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Taps on the user's own avatar do nothing, and any exception raised while opening
                // a profile is swallowed.
                if (null == messageInfo) {
                    return;
                }
                try {
                    if (!messageInfo.isSelf()) {
                        AppHelper.openUserInfo(context, messageInfo.getFromUser());
                    }
                } catch (Exception exc) {
                }
            }

            @Override
            public void onItemClick(MessageInfo messageInfo) {
                try {
                    // Reads the task id from the message's custom payload; a message without extra
                    // throws here and is only logged.
                    Map<String, String> data = MessageInfoUtil.resolveCustomMsg(messageInfo.getExtra().toString());
                    String taskId = data.get("id");
                    AppHelper.openTaskDetails(context, taskId, null);
                } catch (Exception exc) {
                    LogUtils.logThrowable(LogUtils.tag, exc);
                }
            }

            @Override
            public void onCustomMsgClick(String extra, MessageInfo messageInfo) {
                // drop the leading "n." numbering before sending the question
                int i = extra.indexOf('.');
                // Example: "2.How to withdraw" gives i = 1, removes "2." and sends "How to
                // withdraw". Without a dot, i is -1, the removed text is empty and the message
                // goes out unchanged.
                extra = extra.replace(extra.substring(0, i + 1), "");
                mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(extra), false);
            }
        });

        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                // Hands the member picker a GroupInfo carrying the current chat's id and name,
                // using request code 1.
                Intent intent = new Intent(context, StartGroupMemberSelectActivity.class);
                ChatInfo groupInfo = new GroupInfo();
                groupInfo.setId(chatInfo.getId());
                groupInfo.setChatName(chatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }

        });

        // The contact button is shown only for type 3; the binding class wires its click.
        if (chatType == 3) {
            customerService_tv.setVisibility(View.VISIBLE);
        }
        // The rating config arrives asynchronously, so the entry is checked here as well as on
        // each data update, and whichever happens last decides.
        evaluateManager.fetchSystemConfig("UserEvaluateConfig", evaluateConfig -> {
            this.evaluateConfig = evaluateConfig;
            refreshEvaluateEntry(this);
            return null;
        }, LogInvoker.INSTANCE);
    }

    /**
     * Null until the UserEvaluateConfig fetch completes, which keeps refreshEvaluateEntry from
     * doing anything.
     */
    public JSONObject evaluateConfig;

    // Shows the service rating entry while the newest message is within the configured number of minutes.
    public static void refreshEvaluateEntry(final AA_ChatFragment fragment) {
        // A missing piece, whether an unbound layout, no messages, no config or no time key,
        // leaves the title untouched, so the report label set earlier stays.
        if (fragment.mChatLayout == null) {
            return;
        }
        MessageInfo info = fragment.mChatLayout.getChatManager().getNewMessageInfo();
        if (info == null) {
            return;
        }
        if (fragment.evaluateConfig == null) {
            return;
        }
        // getMsgTime is in seconds, hence the factor of 1000. With customerServiceEvaluateTime at
        // 30 the window is 30 * 60000 = 1,800,000 ms, so a message 10 minutes old shows the entry
        // and one 31 minutes old does not. The L suffix keeps the product in long.
        long msgTime = info.getMsgTime() * 1000;
        long current = System.currentTimeMillis();
        Integer expireIn = fragment.evaluateConfig.getInteger("customerServiceEvaluateTime");
        if (expireIn == null) {
            return;
        }
        if (current - msgTime >= expireIn * 60000L) {
            return;
        }
        // Only customer service chats switch the right title to the rating entry.
        if (!fragment.isCustomerService) {
            return;
        }
        fragment.title_right_tv.setVisibility(View.VISIBLE);
        fragment.title_right_tv.setText("服务评价");
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void showObject(JSONObject config) {
        if (config == null) {
            return;
        }
        // A null config is ignored, and the anti-fraud text with its highlighted parts is added
        // only while the chat layout is still bound.
        String antiFraudTips = config.getString("antiFraudTips");
        List<String> antiFraudRedTips = config.getJSONArray("antiFraudRedHighTips").toJavaList(String.class);
        if (mChatLayout != null) {
            mChatLayout.addWarningTips(antiFraudTips, antiFraudRedTips, 1);
            mChatLayout.refresh();
        }
    }

    @Override
    public void showArray(JSONArray objs) {
    }

    @Override
    public NetworkApi createPresenter() {
        // initData casts this back to TaskListPresenter to reach its service.
        return new TaskListPresenter(this);
    }

    @Override
    public void showItems(List<JSONObject> items) {
        // Adds one line per question, numbered from 1 in the form {n.question}; for example, items
        // A and B append "\n{1.A}\n{2.B}". The "n." prefix matches what onCustomMsgClick strips.
        StringBuilder sb = new StringBuilder("您可能关心以下常见问题：");
        int i = 0;
        for (JSONObject item : items) {
            sb.append('\n').append('{').append(++i).append(".").append(item.getString("question")).append("}");
        }
        mChatLayout.setCustomMsg(sb.toString());
        mChatLayout.setProblems(items);
        mChatLayout.addAutoReply();
        mChatLayout.refresh();
    }

    @Override
    public void showDetail(JSONObject detail) {
        if (detail == null) {
            return;
        }
        // getBooleanValue reads a missing key as false, so sending is banned when isNetworkWaiter
        // is true and inWorking is false or absent.
        boolean isNetworkWaiter = detail.getBooleanValue("isNetworkWaiter");
        if (!isNetworkWaiter) {
            return;
        }
        boolean inWorking = detail.getBooleanValue("inWorking");
        if (inWorking) {
            return;
        }
        mChatLayout.getInputLayout().setBanSend("当前客服不在工作时间");
    }
}
