package app.list;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.adapter.AA_TopRecomAdapter;
import com.zx.core.code.entity.TaskInfo;

import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

import java.util.List;

public final class CategoryNameCallback implements ResultCallback {
    /**
     * The adapter.
     * <p>
     * <code>AA_TopRecomAdapter adapter</code>
     * </p>
     */
    public final AA_TopRecomAdapter adapter;
    /**
     * The holder.
     * <p>
     * <code>TopHolder holder</code>
     * </p>
     */
    public final AA_TopRecomAdapter.TopHolder holder;

    /**
     * Instantiates a new category name callback.
     *
     * @param adapter The adapter.
     * @param holder  The holder.
     */
    public CategoryNameCallback(final AA_TopRecomAdapter adapter, final AA_TopRecomAdapter.TopHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Handles the callback with categories.
     *
     * @param categories The categories.
     */
    @Override
    public final void onResult(Object categories) {
        final AA_TopRecomAdapter adapter = this.adapter;
        final AA_TopRecomAdapter.TopHolder holder = this.holder;
        final List<java.lang.String> categoryName = (List<java.lang.String>) categories;
        final int categoryId = ((TaskInfo) adapter.item).getCategoryId();
        final JSONObject categoryConfig = CategoryRepository.INSTANCE.getCategoryOrDefault(categoryId);
        final String categoryNames = categoryConfig.getString("title");
        holder.label1.setText(categoryNames);
    }
}
