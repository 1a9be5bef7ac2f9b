package pickerview.callback;

import android.widget.ImageView;

import java.util.List;

/**
 * 用于根据指定的索引设置ImageView的图像及属性。
 *
 * @param <T> 项目类型。
 */
public interface ImageItemBinder<T> {

    /**
     * 设置指定索引的项目图像。
     *
     * @param view  用于显示图像的视图。
     * @param index 项目索引。
     * @param items 所有项目列表。
     */
    void bindItems(ImageView view, int index, List<T> items);
}
