/*
 * Handles a tap on a feedback label in the violation list by showing a bottom popup with the
 * user's complaint and the official reply. The constructor captures the fragment and the feedback
 * JSON. onTextClick builds two chat-style rows from that JSON and turns each attached image into a
 * clickable blue placeholder that feeds ImagePreviewClickListener. It then wires the close view to
 * the popup.
 */
package app.hall.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

import app.net.core.AppUtils;
import app.net.core.OnTextClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedbackTextClickListener implements OnTextClickListener {
    public final ViolationListFragment fragment;
    public final JSONObject feedback;
    public FeedbackTextClickListener(ViolationListFragment fragment, JSONObject feedback) {
        this.fragment=fragment;
        this.feedback=feedback;
    }

    public void onTextClick(String text, int position) {
        ViolationListFragment fragment1 = this.fragment;
        JSONObject feedbackData = this.feedback;
        // Only the view-feedback label is handled; any other text falls through and nothing
        // happens.
        switch (text) {
            case "查看反馈":
                // Without feedback JSON there is nothing to show, so a toast replaces the popup.
                if (feedbackData == null) {
                    AppUtils.showInfoToastBottom("暂无反馈内容");
                    break;
                }
                JSONObject feedback = feedbackData;
                ViolationListFragment fragment = fragment1;
                ArrayList imageUrls;
                View loadLayout = LayoutInflater.from(fragment.getActivity())
                        .inflate(R.layout.dialog_feedback, (ViewGroup) null, false);
                PopupWindow popupWindow = AppUtils.createPopupWindow(fragment.getActivity(), loadLayout);
                popupWindow.setFocusable(true);
                // -1 is MATCH_PARENT and 80 is Gravity.BOTTOM, so the popup spans the screen width
                // and sits at the bottom of the fragment's root view.
                popupWindow.setWidth(-1);
                popupWindow.showAtLocation(fragment.rootView, 80, 0, 0);
                View view_closeLayout = loadLayout.findViewById(R.id.view_close);
                LinearLayout linearLayout = (LinearLayout) loadLayout.findViewById(R.id.action_layout);
                // 第一项为用户反馈，第二项为官方回复
                for(int i_2 = 0; i_2 < 2; i_2++) {
                    View item = View.inflate(fragment.getActivity(), R.layout.item_chat2, (ViewGroup)null);
                    TextView tv_title = (TextView)item.findViewById(R.id.tv_title);
                    TextView tv_feedback = (TextView)item.findViewById(R.id.tv_content);
                    tv_title.setText(i_2 == 0 ? "我的反馈：" : "官方回复：");
                    // A fresh list is made for each row; the reply row never reads
                    // complaintImgList, so its list stays empty and it gets no placeholders.
                    imageUrls = new ArrayList();
                    if (i_2 == 0) {
                        JSONArray jsonArray = feedback.getJSONArray("complaintImgList");
                        if (jsonArray != null) {
                            imageUrls.addAll(jsonArray.toJavaList(String.class));
                        }
                    }
                    String targetText = "[图片]";
                    String reason = feedback.getString(i_2 == 0 ? "complaintReason" : "auditReason");
                    // A missing reason becomes an empty string, and one placeholder is appended
                    // per image, so reason "late" with two URLs gives "late[图片][图片]".
                    StringBuilder content = new StringBuilder(reason == null ? "" : reason);
                    Iterator iterator = imageUrls.iterator();

                    while(iterator.hasNext()) {
                        String url = (String)iterator.next();
                        content.append(targetText);
                    }

                    // LinkMovementMethod is what lets the clickable spans in this TextView receive
                    // taps.
                    tv_feedback.setMovementMethod(LinkMovementMethod.getInstance());
                    // Each placeholder is made clickable with a listener holding this row's URL
                    // list, then colored blue so it reads as a link.
                    CharSequence text_2 = AppUtils.applyForegroundColorToKeywords(
                            AppUtils.applyClickableKeywords(content, new ImagePreviewClickListener(fragment1, imageUrls), targetText),
                            Color.BLUE,  //目标颜色
                            targetText
                    );
                    tv_feedback.setText(text_2);
                    linearLayout.addView(item);
                    // True only for the second row, so one 6dp full-width gray divider follows the
                    // reply.
                    if (i_2 % 2 == 1) {
                        View line = new View(fragment.getActivity());
                        line.setBackground(new ColorDrawable(Color.parseColor("#F1F1F1")));
                        linearLayout.addView(line, new LinearLayout.LayoutParams(-1, AppUtils.getDp1Px() * 6));
                    }
                }
                view_closeLayout.setVisibility(View.VISIBLE);
                // The close view's listener is given the popup so that tapping it can dismiss the
                // popup.
                view_closeLayout.setOnClickListener(new PopupDismissListener(popupWindow));
                break;
        }
    }

}
