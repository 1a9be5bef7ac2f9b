/*
 * Builds share posters. ensurePosterLoaded makes sure poster URLs are ready: a non-empty imageUrls
 * list reports true at once, otherwise ImageUrlParser gets ConfigManager's reward config, either
 * the one already held or one loaded under "PosterUrl". createPoster then downloads the background
 * at a given index through Glide and draws a QR code of the content, requested at 550 pixels,
 * centered on it.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.zxing.util.CodeUtils;
import com.yjhb.android.feibang.R;

import app.net.callback.ResultCallback;
import app.oaid.ConfigManager;
import app.oaid.RewardConfigCallback;

import java.util.ArrayList;
import java.util.List;

public class PosterGenerator {
    /**
     * Shared static list: createPoster reads it by index and ensurePosterLoaded treats a non-empty
     * list as ready.
     */
    public static final List<String> imageUrls = new ArrayList<>();

    public static Bitmap createPoster(Context context, int index, String content) throws Exception {
        // An index past the end returns null instead of throwing, e.g. index 3 with three URLs; a
        // negative index still throws from get.
        if (index > imageUrls.size() - 1) {
            return null;
        }
        String url = imageUrls.get(index);
        Bitmap background;
        Paint paint = new Paint();
        Bitmap qrCode = CodeUtils.createQRCode(content, 550, null);
        // submit().get() blocks until the download finishes, so this must run off the main thread;
        // skipping memory and disk caches fetches the image fresh each time.
        background = Glide.with(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .submit()
                .get();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL); //样式，FILL 表示实心样式
        paint.setColor(context.getResources().getColor(R.color.title_color)); //画笔颜色
        paint.setAntiAlias(true);   //抗锯齿
        paint.setStrokeWidth(10);  //画笔大小
        paint.setTypeface(Typeface.DEFAULT_BOLD); //字体样式 BOLD：加粗
        // The output bitmap takes the background's size, so the background fills it from the
        // top-left corner.
        Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);//创建一个空的Bitmap
        Canvas canvas = new Canvas(bitmap);//在这个Bitmap上面绘制
        canvas.drawBitmap(background, 0, 0, paint);//绘制背景图片
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(44);  //字体大小
        paint.setTextSize(65);//文字大小
        paint.setTypeface(Typeface.DEFAULT_BOLD); //字体样式 BOLD：加粗
        paint.setColor(Color.parseColor("#FFE9E9")); //画笔颜色
        paint.setColor(Color.parseColor("#FF1048")); //画笔颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);  //画笔大小
        paint.setPathEffect(new DashPathEffect(new float[]{30, 20}, 0));
        Rect rect = new Rect(0, 0, qrCode.getWidth(), qrCode.getHeight());//源区域
        //画二维码
        int y = 1125;
        // The QR code is centered horizontally with its top at y = 1125; e.g. on a 1080-wide
        // background a 550-wide code spans x 265 to 815.
        canvas.drawBitmap(qrCode, rect, new Rect(bitmap.getWidth() / 2 - qrCode.getWidth() / 2, y, bitmap.getWidth() / 2 + qrCode.getWidth() / 2, y + qrCode.getHeight()), paint);
        return bitmap;
    }

    public static void ensurePosterLoaded(ResultCallback<Boolean> callback) {
        if (!imageUrls.isEmpty()) {
            callback.onResult(true);
        } else {
            ImageUrlParser parser = new ImageUrlParser(callback);
            ConfigManager manager = ConfigManager.instance;
            // A reward config already held is parsed at once; otherwise it is loaded under the key
            // "PosterUrl" and parsed when it arrives.
            if (manager.getRewardConfig() != null) {
                parser.invoke(manager.getRewardConfig());
            } else {
                manager.loadConfig("PosterUrl", new RewardConfigCallback(parser));
            }
        }
    }

}
