package pickerview.callback;

import android.content.Context;
import android.widget.ImageView;

/**
 * 用于加载需要显示在图片选择控件中的图片。
 */
public abstract class ImageLoader<T> {

    /**
     * 获取要显示的图片。
     *
     * @param context 上下文。
     * @param view    用于显示的视图。
     * @param item    可识别对应图片的对象。
     */
    public abstract void loadImage(Context context, ImageView view, T item);
}
