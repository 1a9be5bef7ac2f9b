/*
 * Adapter base whose holders are CachedViewHolder: it inflates one layout for all rows, gives each
 * bind an ItemClickHandler tied to that row's position and element, then defers to the subclass's
 * two-argument bind. CachedViewHolder memoizes findViewById lookups per item view, so repeated
 * binds skip tree searches.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 封装RecyclerView适配器
 * <p>
 * 1.封装初始化布局转换对象
 * 2.封装填充数据
 * 3.更改数据行为
 */
public abstract class SimpleRecyclerAdapter<VH extends SimpleRecyclerAdapter.CachedViewHolder, DATA> extends RecyclerView.Adapter {
    public Context context;
    public List<DATA> data;
    public ItemActionListener<DATA> listener;
    /**
     * Overwritten on each bind, so it holds the last bound element, not the clicked one.
     */
    public DATA item;

    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    /** Hands the rows to show, as in {@link BaseRecyclerAdapter#setData(List)}. */
    public void setData(List<DATA> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // The cast holds because onCreateViewHolder only returns createViewHolder's VH, a
        // CachedViewHolder subclass.
        CachedViewHolder cvh = (CachedViewHolder) holder;
        try {
            Object tag = null;
            //每一个data就是显示条目view的数据
            if (data != null && data.size() > position) {
                item = data.get(position);
                tag = data.get(position);
            }
            // A new handler per bind replaces the old one, so a click reports the position and
            // element from the latest bind.
            cvh.rootView.setOnClickListener(new ItemClickHandler(this, position, tag));
            // The base Adapter routes this to onBindViewHolder(holder, position), which the
            // subclass implements.
            super.onBindViewHolder((VH) cvh, position, payloads);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //Instantiate and return a new ViewHolder that will be used to display items.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局        //加载我们的自定义的当前的布局         透传上下文对象
        int layoutId = getLayoutId();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createViewHolder(view);
    }

    public abstract VH createViewHolder(View view);

    public abstract int getLayoutId();

    public interface ItemActionListener<DATA> {
        void onItemClick(int position, DATA data);

        void onItemAction(View view, String action, int position, DATA data);
    }

    public static class CachedViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public HashMap<Integer, View> viewCache = new HashMap<>();

        public CachedViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public <T extends View> T getView(int resId) {
            View view = viewCache.get(resId);
            // A lookup that finds nothing returns null and is not cached, so an absent id is
            // searched again on every call.
            if (view == null) {
                view = rootView.findViewById(resId);
                if (view == null) return null;
                viewCache.put(resId, view);
            }
            // Unchecked cast: the caller's target type decides T, and a mismatched view fails with
            // ClassCastException at the caller's assignment.
            return (T) view;
        }

        /** Same lookup as {@link #getView(int)}: callers reach the item's cached views under this name too. */
        public <T extends View> T findViewById(int resId) {
            return getView(resId);
        }
    }
}
