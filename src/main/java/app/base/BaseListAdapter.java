/*
 * ListView adapter base over a nullable list: getCount reports 0 for null, while getItem needs a
 * non-null list and an index below getCount.
 */
package app.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<D> extends BaseAdapter {

    public Context context;
    public List<D> data;

    public BaseListAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
