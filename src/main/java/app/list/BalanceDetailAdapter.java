/*
 * Shows one row per balance record in a list view: getView reuses a recycled row through the
 * holder kept in its tag, then fills the title, time, signed amount and an optional task line from
 * the record at that position. The holder's constructor looks up every child view once, so
 * rebinding only sets text, colour and visibility.
 */
package app.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.net.core.DateUtils;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.BalanceDetailed;

public class BalanceDetailAdapter extends BaseListAdapter<BalanceDetailed> {
    public BalanceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            BalanceDetailHolder holder;
            // A new row is inflated without attaching it to the parent and tagged with its holder;
            // a recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_balance_detail_item, null, false);
                holder = new BalanceDetailHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BalanceDetailHolder) convertView.getTag();
            }

            BalanceDetailed data = this.data.get(position);
            // The tag code is mapped to a label first; when that label is empty, the free-text
            // remark is shown instead.
            String title = BalanceDetailed.Tag(data.getTag());
            if (TextUtils.isEmpty(title)) {
                title = data.getRemark();
            }

            holder.title.setText(title);
            // Formatted as month-day and 24-hour time, with no year.
            holder.time.setText(DateUtils.formatWithPattern("MM-dd HH:mm", data.getCreateTime()));

            // Type 1 is shown in green with a plus sign and type 2 in red with a minus sign; for
            // example, money 12.50 of type 2 reads -12.50元.
            if (data.getType() == 1) {
                holder.money.setTextColor(context.getResources().getColor(R.color.green));
                holder.money.setText(String.format("+%s元", data.getMoney()));
            } else if (data.getType() == 2) {
                holder.money.setTextColor(context.getResources().getColor(R.color.red));
                holder.money.setText(String.format("-%s元", data.getMoney()));
            }

            // 默认隐藏
            holder.taskRow.setVisibility(View.GONE);
            holder.taskIdText.setVisibility(View.GONE);
            holder.taskNameText.setVisibility(View.GONE);

            // 如果有taskId，显示任务ID
            if (data.getTaskId() != null) {
                holder.taskRow.setVisibility(View.VISIBLE);
                holder.taskIdText.setVisibility(View.VISIBLE);
                holder.taskIdText.setText("任务ID:" + data.getTaskId());
            }

            // 如果有taskName，显示任务名称
            if (!TextUtils.isEmpty(data.getTaskName())) {
                holder.taskRow.setVisibility(View.VISIBLE);
                holder.taskNameText.setVisibility(View.VISIBLE);
                holder.taskNameText.setText(String.format("任务名称:%s", data.getTaskName()));
            }
        } catch (Exception ignored) {
        }
        // Any exception while binding is swallowed, and the row is returned with whatever was set
        // before the failure.
        return convertView;
    }

    public class BalanceDetailHolder {
        public TextView title;
        public TextView time;
        public TextView money;
        public View taskRow;
        public TextView taskNameText;
        public TextView taskIdText;

        public BalanceDetailHolder(View view) {
            this.title = view.findViewById(R.id.title);
            this.time = view.findViewById(R.id.time);
            this.money = view.findViewById(R.id.money);
            this.taskRow = view.findViewById(R.id.taskRow);
            this.taskNameText = view.findViewById(R.id.taskNameText);
            this.taskIdText = view.findViewById(R.id.taskIdText);
        }
    }
}
