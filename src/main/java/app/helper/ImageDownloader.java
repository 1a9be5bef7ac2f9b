package app.helper;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.net.core.FileUtils;
import app.net.model.ApiResult;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads [imageUrl] into the cache [file], then copies it into the folder [dirPath] as [fileName]; emits the copy's path (code 200) or code -1. */
public final class ImageDownloader implements ObservableOnSubscribe<ApiResult<String>> {
    public final String imageUrl;
    public final File file;
    public final String dirPath;
    public final String fileName;

    public ImageDownloader(String imageUrl, File file, String dirPath, String fileName) {
        this.imageUrl = imageUrl;
        this.file = file;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiResult<String>> emitter) {
        ApiResult<String> result = new ApiResult<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            File dir = new File(dirPath);
            dir.mkdirs();
            String name = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + "" : fileName;
            File dest = new File(dir, name + FileUtils.getFileExtension(imageUrl, ".png"));
            FileUtils.copyFile(file, dest);
            result.setCode(200);
            result.setData(dest.getAbsolutePath());
            result.setMessage("保存成功");
        } catch (Exception e) {
            file.delete();
            result.setCode(-1);
            result.setMessage(e.getMessage());
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
