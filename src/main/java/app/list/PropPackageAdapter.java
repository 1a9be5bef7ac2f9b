/*
 * Lists PropPackage offers as selectable RecyclerView rows showing the duration in hours, the
 * current price and, when one is given, a struck-through original price. The highlighted row is
 * the one whose bind position equals the public selectedPosition. The adapter reads that field
 * only while binding, so code that changes it must have the old and new rows rebound before the
 * highlight moves. Binding errors are caught and dropped, which can leave a row partly filled.
 */
package app.list;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.helper.AppHelper;
import app.net.core.AppUtils;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.PropPackage;

public class PropPackageAdapter extends BaseRecyclerAdapter {

    public PropPackageAdapter(Context context) {
        super(context);
    }

    /**
     * Starts at 0, so the first row is highlighted before any choice is made; each bind compares
     * it with the row's position.
     */
    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new PropPackageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PropPackageViewHolder holder2 = (PropPackageViewHolder) holder;

        try {
            if (selectedPosition == position) {
                // Selection is shown through the selected state of the item_cover view, not by
                // changing any text.
                holder2.selectedView.setSelected(true);
            } else {
                holder2.selectedView.setSelected(false);
            }
            // Builds text such as "2小时" for num 2 and passes it to AppUtils.applyRelativeSizeSpans
            // with the factor 0.5 and the unit 小时.
            CharSequence timeStr = AppUtils.applyRelativeSizeSpans(((PropPackage) item).getNum() + "小时", 0.5f, "小时");
            holder2.durationText.setText(timeStr);

            if (!TextUtils.isEmpty(((PropPackage) item).getOriginalPrice())) {
                holder2.originalPriceText.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's whole flag set with this single flag rather than
                // adding it to the existing flags.
                holder2.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder2.originalPriceText.setText("￥" + ((PropPackage) item).getOriginalPrice() + "元");
            } else {
                // Uses GONE rather than INVISIBLE, so the row collapses when there is no original
                // price.
                holder2.originalPriceText.setVisibility(View.GONE);
            }
            // The money value goes through AppHelper.normalizeDecimal before it is wrapped as ￥…元.
            holder2.priceText.setText("￥" + AppHelper.normalizeDecimal(((PropPackage) item).getMoney()) + "元");

        } catch (Exception ex) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_prop_package;
    }

    /**
     * 列表项单元ViewHolder
     */
    public class PropPackageViewHolder extends RecyclerView.ViewHolder {

        public TextView durationText;
        public TextView priceText;
        public TextView originalPriceText;

        public View selectedView;

        public PropPackageViewHolder(@NonNull View itemView) {
            super(itemView);

            durationText = itemView.findViewById(R.id.tv_stock);
            priceText = itemView.findViewById(R.id.tv_amount);
            originalPriceText = itemView.findViewById(R.id.o_amount);

            selectedView = itemView.findViewById(R.id.item_cover);
        }
    }
}
