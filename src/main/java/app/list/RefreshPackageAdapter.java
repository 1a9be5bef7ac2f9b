/*
 * Lists RefreshPackage offers as selectable RecyclerView rows that show a count and a price. The
 * highlighted row is the one whose bind position equals selectedPosition. That field is read only
 * while binding, so changing it needs a rebind of the old and new rows. Exceptions during binding
 * are caught and ignored.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.helper.AppHelper;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.RefreshPackage;

public class RefreshPackageAdapter extends BaseRecyclerAdapter {

    public RefreshPackageAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first package is highlighted until another one is chosen.
     */
    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new RefreshPackageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RefreshPackageViewHolder holder2 = (RefreshPackageViewHolder) holder;

        try {

            if (selectedPosition == position) {
                // The highlight is carried by the selected state of the item_cover view.
                holder2.selectedView.setSelected(true);
            } else {
                holder2.selectedView.setSelected(false);
            }

            // The count is shown with 次, so num 5 gives "5次". The money is normalized by
            // AppHelper.normalizeDecimal and wrapped as ￥…元.
            holder2.numText.setText(((RefreshPackage) item).getNum() + "次");
            holder2.moneyText.setText("￥" + AppHelper.normalizeDecimal(((RefreshPackage) item).getMoney()) + "元");

        } catch (Exception ex) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refresh_package;
    }

    /**
     * 列表项单元ViewHolder
     */
    public class RefreshPackageViewHolder extends RecyclerView.ViewHolder {

        public TextView numText;
        public TextView moneyText;

        public View selectedView;

        public RefreshPackageViewHolder(@NonNull View itemView) {
            super(itemView);

            numText = itemView.findViewById(R.id.tv_stock);
            moneyText = itemView.findViewById(R.id.tv_amount);

            selectedView = itemView.findViewById(R.id.item_cover);
        }
    }
}
