package app.list;

import android.content.Intent;
import android.view.View;

import com.zx.core.code.activity.ManageTaskActivity;

import app.helper.AppHelper;

public class ManageTaskClickListener implements View.OnClickListener {
    /**
     * The index.
     * <p>
     * <code>int index</code>
     * </p>
     */
    public final int index;
    /**
     * The adapter.
     * <p>
     * <code>TaskStateAdapter adapter</code>
     * </p>
     */
    public final TaskStateAdapter adapter;

    /**
     * Instantiates a new manage task click listener.
     *
     * @param adapter The adapter.
     * @param index   The index.
     */
    public ManageTaskClickListener(final TaskStateAdapter adapter, final int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View p1) {
        if (!AppHelper.checkLogin(this.adapter.context)) return;
        Intent intent = new Intent(this.adapter.context, ManageTaskActivity.class);
        intent.putExtra("index", this.index);
        this.adapter.context.startActivity(intent);
    }
}
