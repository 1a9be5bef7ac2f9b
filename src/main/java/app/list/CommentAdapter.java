/*
 * Shows a list of comments, each row holding creation time, expandable content text, star rating,
 * nickname and a round avatar. Callers set the public comments list directly. While it is null the
 * list reports zero rows. onCreateViewHolder inflates the single comment layout into a
 * CommentViewHolder, and onBindViewHolder fills that holder from the comment at the same position.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Left null by the constructor and assigned from outside; getItemCount treats null as an empty
     * list.
     */
    public List<Comment> comments;

    public CommentAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so binding only sets values.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder{
        public TextView createTimeView;
        public ReadMoreTextView contentView;
        public TextView nicknameView;
        public RatingBar ratingBar;
        public CircleImageView avatarView;

        public CommentViewHolder(View view){
            super(view);
            this.ratingBar = view.findViewById(R.id.ratingBar);
            this.contentView = view.findViewById(R.id.contentTV);
            // These set the labels the read-more text view shows for expanding collapsed content
            // and for collapsing it again.
            contentView.setTrimCollapsedText("展开");
            contentView.setTrimExpandedText("收起");

            this.createTimeView = view.findViewById(R.id.createTimeTV);
            this.nicknameView = view.findViewById(R.id.nickNameTV);
            this.avatarView = view.findViewById(R.id.imageAvatar);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder instances.
        CommentViewHolder viewHolder = (CommentViewHolder)viewHolder1;
        // Any exception while binding, such as an index past the list end or a null view, is
        // caught and dropped, so that row keeps whatever it last showed instead of crashing the
        // list.
        try {
            Comment comment = comments.get(position);
            viewHolder.createTimeView.setText(comment.getCreateTime());
            viewHolder.contentView.setText(comment.getContent());
            viewHolder.ratingBar.setRating(comment.getStar());
            viewHolder.nicknameView.setText(comment.getNickName());
            Glide.with(context)
                    .load(comment.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar90))
                    .into(viewHolder.avatarView);
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        CommentViewHolder viewHolder =
                new CommentViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
        return viewHolder;
    }
}
