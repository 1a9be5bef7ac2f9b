package app.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.net.callback.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the poster backgrounds ("urls") from the PosterUrl config into PosterGenerator.imageUrls; tells the callback whether there are any. */
public final class ImageUrlParser implements Function1<JSONObject, Unit> {
    public final ResultCallback<Boolean> callback;

    public ImageUrlParser(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(JSONObject config) {
        JSONArray urls = config == null ? null : config.getJSONArray("urls");
        PosterGenerator.imageUrls.clear();
        if (urls != null) PosterGenerator.imageUrls.addAll(urls.toJavaList(String.class));
        callback.onResult(!PosterGenerator.imageUrls.isEmpty());
        return Unit.INSTANCE;
    }
}
