/*
 * RecyclerView adapter base: every row uses the one layout from getLayoutId(), holders come from
 * createViewHolder, and the bind step attaches a row click that forwards position and element to
 * the ItemEventListener before handing off to the subclass's two-argument onBindViewHolder.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 封装RecyclerView适配器
 * <p>
 * 1.封装初始化布局转换对象
 * 2.封装填充数据
 * 3.更改数据行为
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, DATA> extends RecyclerView.Adapter<VH> {


    public Context context;
    public List<DATA> data;
    public ItemEventListener<DATA> listener;
    /**
     * Overwritten on each bind with the element just bound, so it holds the last bound row, not
     * the clicked or visible one.
     */
    public DATA item;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    /**
     * 向RecyclerView填冲模型数据
     *
     * @param data 模型数据
     */
    public void setData(List<DATA> data) {
        // Only stores the reference; the caller must call a notify method for RecyclerView to
        // redraw.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position, List<Object> payloads) {
        try {
            final DATA tag;
            //每一个data就是显示条目view的数据
            if (data != null && data.size() > position) {
                item = data.get(position);
                tag = data.get(position);
            } else {
                // A position past the list end binds with a null element, which the click then
                // passes to onItemClick.
                tag = null;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position, tag);
                }
            });

            // The base Adapter routes this to onBindViewHolder(holder, position), which subclasses
            // implement.
            super.onBindViewHolder(holder, position, payloads);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局        //加载我们的自定义的当前的布局         透传上下文对象
        int layoutId = getLayoutId();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createViewHolder(view);
    }

    public abstract VH createViewHolder(View view);

    public abstract int getLayoutId();

    public interface ItemEventListener<DATA> {
        void onItemClick(int position, DATA data);

        void onItemAction(View view, String action, int position, DATA data);
    }


}
