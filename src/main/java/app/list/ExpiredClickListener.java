package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_NewcomerWelfareAdapter;
import com.zx.core.code.entity.NewcomerItem;

import app.base.BaseRecyclerAdapter;

public final class ExpiredClickListener implements View.OnClickListener {
    public final AA_NewcomerWelfareAdapter adapter;
    public final int position;
    public final NewcomerItem item;

    public ExpiredClickListener(AA_NewcomerWelfareAdapter adapterArg, int positionArg, NewcomerItem itemArg) {
        this.adapter = adapterArg;
        this.position = positionArg;
        this.item = itemArg;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemAction(view, "已过期", this.position, this.item);
        }
    }
}
