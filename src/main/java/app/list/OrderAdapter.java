/*
 * Fills each ListView row with one Order: creation time, order number, credited amount, a source
 * icon loaded through Glide and a status label. getView reuses the convert view when the list
 * passes one and keeps its OrderViewHolder in the view tag, so the view lookups run once per
 * inflated row. Any exception while binding is swallowed, and the view is returned with whatever
 * had been filled by then.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.net.core.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Order;

public class OrderAdapter extends BaseListAdapter<Order> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // A null convert view means a new row. It is inflated without attaching to a parent,
            // and a holder is stored in its tag so the next lines, and later calls, can read it
            // back.
            if (view == null) {
                LayoutInflater cfInflater = LayoutInflater.from(context);
                view = cfInflater.inflate(R.layout.layout_order_adapter_view, null, false);
                OrderViewHolder holder = new OrderViewHolder(view);
                view.setTag(holder);
            }

            OrderViewHolder holder = (OrderViewHolder) view.getTag();
            Order item = data.get(i);

            // 日期
            holder.timeText.setText(DateUtils.formatWithPattern("MM-dd HH:mm", item.getCreateTime()));
            holder.orderIdText.setText("订单编号：" + item.getOrderId());
            // The amount is shown as credited, so money 20 gives "+20元".
            holder.moneyText.setText("+" + item.getMoney() + "元");

            // Sources 10 and 11 each pick one of two image ids. Any other source keeps resId at 0,
            // and the logo placeholder is set on the request in every case.
            int resId = 0;
            switch (item.getSource()) {
                case 10:
                    resId = 2131624306;
                    break;
                case 11:
                    resId = 2131624316;
                    break;
            }
            Glide.with(context)
                    .load(resId)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo))
                    .into(holder.avatar);

            // Statuses 1, 2 and 3 map to processing, succeeded and cancelled. Anything else clears
            // the text, so a recycled row shows no stale label.
            switch (item.getStatus()) {
                case 1:
                    holder.statusText.setText("订单处理中");
                    break;
                case 2:
                    holder.statusText.setText("充值成功");
                    break;
                case 3:
                    holder.statusText.setText("订单已取消");
                    break;
                default:
                    holder.statusText.setText("");
                    break;
            }
        } catch (Exception ignored) {
        }
        return view;
    }

    /**
     * Caches the five row views of layout_order_adapter_view; getView stores one instance in each
     * row's tag.
     */
    public class OrderViewHolder {
        public CircleImageView avatar;
        public TextView statusText;
        public TextView moneyText;
        public TextView orderIdText;
        public TextView timeText;

        public OrderViewHolder(View view) {
            avatar = view.findViewById(R.id.head_icon);
            statusText = view.findViewById(R.id.tv_title);
            moneyText = view.findViewById(R.id.tv_amount);
            orderIdText = view.findViewById(R.id.tv_trade_id);
            timeText = view.findViewById(R.id.tv_modify_time);
        }
    }

}
