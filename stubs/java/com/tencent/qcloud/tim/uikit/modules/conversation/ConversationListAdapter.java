// Stand-in for Tencent TUIKit's ConversationListAdapter (TUIKit is not served): rows of title and last message.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    private final List<ConversationInfo> items = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener onItemClickListener;
    private ConversationListLayout.OnItemLongClickListener onItemLongClickListener;

    public void setDataProvider(ConversationProvider provider) {
        items.clear();
        items.addAll(provider.getDataSource());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ConversationInfo info = items.get(position);
        holder.title.setText(info.getTitle());
        MessageInfo last = info.getLastMessage();
        holder.lastMessage.setText(last == null ? "" : String.valueOf(last.getExtra()));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemLongClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemLongClickListener.OnItemLongClick(v, at, items.get(at));
            }
            return true;
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView lastMessage;

        Holder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            lastMessage = new TextView(row.getContext());
            row.addView(title);
            row.addView(lastMessage);
        }
    }
}
