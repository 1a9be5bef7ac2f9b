// Stand-in for Tencent TUIKit's MessageLayout (TUIKit is not served): the message list of a chat, text rows; {...} parts of a received message are clickable questions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageLayout extends RecyclerView {
    private static final Pattern QUESTION = Pattern.compile("\\{([^{}]*)\\}");

    private OnItemClickListener onItemClickListener;
    private List<MessageInfo> items = Collections.emptyList();

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Shows these messages (the list is the chat layout's own, read on each refresh). */
    public void setItems(List<MessageInfo> messages) {
        items = messages;
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Copy or delete (from one's own history) a message. */
    public void showItemPopMenu(int position, MessageInfo messageInfo, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else {
                ChatManagerKit.hide(TUIKit.getLoginUser(), Collections.singletonList(messageInfo));
                items.remove(messageInfo);
                getAdapter().notifyDataSetChanged();
            }
            return true;
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onItemClick(MessageInfo messageInfo);

        void onCustomMsgClick(String extra, MessageInfo messageInfo);
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            TextView content = new TextView(parent.getContext());
            content.setMovementMethod(LinkMovementMethod.getInstance());
            row.addView(content);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MessageInfo info = items.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView name = (TextView) row.getChildAt(0);
            TextView content = (TextView) row.getChildAt(1);
            boolean tips = info.getMsgType() == MessageInfo.MSG_TYPE_TIPS;
            row.setGravity(tips ? Gravity.CENTER_HORIZONTAL : info.isSelf() ? Gravity.END : Gravity.START);
            name.setVisibility(tips ? View.GONE : View.VISIBLE);
            name.setText(info.getFromUser());
            name.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
            Object extra = info.getExtra();
            CharSequence text = extra instanceof CharSequence ? (CharSequence) extra : String.valueOf(extra);
            boolean received = !tips && !info.isSelf() && info.getMsgType() == MessageInfo.MSG_TYPE_TEXT;
            content.setText(received ? questions(text.toString(), info) : text);
            content.setOnClickListener(v -> {
                if (onItemClickListener != null && info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    onItemClickListener.onItemClick(info);
                }
            });
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null && !tips) {
                    onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }

        private CharSequence questions(String text, MessageInfo info) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Matcher matcher = QUESTION.matcher(text);
            int last = 0;
            while (matcher.find()) {
                builder.append(text, last, matcher.start());
                final String question = matcher.group(1);
                int start = builder.length();
                builder.append(question);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onCustomMsgClick(question, info);
                        }
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = matcher.end();
            }
            return builder.append(text.substring(last));
        }
    }
}
