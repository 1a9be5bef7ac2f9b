package pickerview.callback;

import android.widget.ImageView;

import java.util.List;

/**
 * 用于对每张图片进行遍历，检查此图片是否符合筛选条件。
 */
public interface ImageItemFilter<T> {
    /**
     * 返回是否允许显示此图片。
     */
    boolean accept(ImageView view, int index, List<T> wheels);
}
