/*
 * Supplies banner slides: createImageView makes a FIT_XY ImageView for a slide, and displayImage
 * fills such a view from a drawable resource id or from a JSON entry carrying an image URL.
 */
package app.hall.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zx.core.code.fragment.AA_MyFragment;

public class BannerImageLoader {

    public final AA_MyFragment fragment;

    public BannerImageLoader(AA_MyFragment aa_myfragment) {
        this.fragment = aa_myfragment;
    }

    /**
     * Integers are used as resource ids, JSONObject entries load their banner string through
     * Glide, and other types leave the view unchanged; the view must be an ImageView or the cast
     * throws.
     */
    public void displayImage(Context context, Object obj, View view) {
        if (obj instanceof Integer) {
            ImageView img = (ImageView) view;
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource((Integer) obj);
        } else if (obj instanceof JSONObject) {
            String url = ((JSONObject) obj).getString("banner");
            Glide.with(context).load(url).into((ImageView) view);
        }
    }

    public View createImageView(Context mContext) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}
