/*
 * Callback that takes a rating lookup result and then shows either a notice or the service rating
 * dialog. It first closes the chat fragment's progress dialog. If the result has a createdTime and
 * the fragment has an evaluateConfig, customerServiceWaitTime hours are added to that time. While
 * that sum is still in the future, only a notice dialog appears. In every other case, including a
 * null result, a missing time or missing config, SolveFeedbackDialog opens for the current chat's
 * id.
 */
package app.hall.ui;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.fragment.AA_ChatFragment;

import java.util.Date;

import app.dialog.CommonDialog;
import app.dialog.SolveFeedbackDialog;
import app.resource.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 检查今日是否已提交服务评价，未提交则打开评价弹窗。
 */
public class RatingCheckCallback implements Function1<JSONObject, Unit> {
        public final AA_ChatFragment chatFragment;
        public RatingCheckCallback(AA_ChatFragment fragment){
            chatFragment = fragment;
        }


        @Override
        public Unit invoke(JSONObject resultData) {
            // Cancelled before any branch, so the progress dialog closes on every path.
            chatFragment.progressDialog.cancel();
            if (resultData != null) {
                Date createTime = resultData.getDate("createdTime");
                if (createTime != null) {
                    //评价时间间隔（小时）
                    JSONObject evaluateConfig = chatFragment.evaluateConfig;
                    if (evaluateConfig != null) {
                        int evaluateLimitTime = evaluateConfig.getIntValue("customerServiceWaitTime");
                        // The 1000L literal makes the product long so it cannot overflow int; for
                        // example, 24 hours adds 86,400,000 ms.
                        long timeDelta = createTime.getTime() + evaluateLimitTime * 1000L * 60 * 60;
                        long t = System.currentTimeMillis();
                        if (timeDelta > t) {
                            //今日已提交评价无法再次评价
                            CommonDialog dialog = new CommonDialog(chatFragment.getActivity());
                            dialog.message = "今日已服务评价已提交，无法再次提交评价。";
                            dialog.buildMessageView();
                            TextView title_tv = (TextView) dialog.findViewById(ViewIds.title_tv);
                            if (title_tv != null) {
                                title_tv.setText("提示");
                            }
                            dialog.setSubmitText("");
                            dialog.setCancelText("");
                            dialog.show();
                            // Returning here skips the feedback dialog at the end.
                            return null;
                        }

                    }
                }
            }
            new SolveFeedbackDialog(chatFragment.getActivity(), chatFragment.chatInfo.getId()).show();
            return null;
        }
    }
