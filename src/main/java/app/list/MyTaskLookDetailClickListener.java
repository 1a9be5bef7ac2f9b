package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_MyTaskListAdapter;
import com.zx.core.code.entity.MyTask;

import app.base.BaseRecyclerAdapter;

public class MyTaskLookDetailClickListener implements View.OnClickListener {
    public final AA_MyTaskListAdapter adapter;
    public final AA_MyTaskListAdapter.MyTaskListHolder holder;
    public final int position;
    public final MyTask task;

    public MyTaskLookDetailClickListener(AA_MyTaskListAdapter adapterArg, AA_MyTaskListAdapter.MyTaskListHolder holderArg,
                                      int positionArg, MyTask taskArg) {
        this.adapter = adapterArg;
        this.holder = holderArg;
        this.position = positionArg;
        this.task = taskArg;
    }

    @Override
    public void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener<MyTask> listener = this.adapter.listener;
        if (listener != null) {
            BaseRecyclerAdapter.ItemEventListener<MyTask> listener2 = listener;
            listener2.onItemAction(this.holder.lookDetail_tv, "lookDetail", this.position, this.task);
        }
    }
}
