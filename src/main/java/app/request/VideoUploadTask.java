/*
 * RxJava source that uploads picked videos in list order and emits the data string of each
 * successful upload. For each LocalMedia it prefers the compressed path, falling back to the
 * original path when that path is null or its file is missing. It rejects files over the size
 * limit and uploads to a VIDEO path through FileUploader. The first failure ends the stream with
 * onError; otherwise the stream completes after the last item.
 */
package app.request;

import com.luck.picture.lib.entity.LocalMedia;

import app.net.model.ApiResult;
import app.oaid.FileUploader;
import app.oaid.OssClientHolder;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class VideoUploadTask implements ObservableOnSubscribe<String> {
    public final List mediaList;

    public VideoUploadTask(List mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        List list = this.mediaList;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LocalMedia localMedia = (LocalMedia) iterator.next();
                String compressPath = localMedia.getCompressPath();
                // For example, a compressPath whose file no longer exists leads to a second check
                // on getPath(); the stream fails only if both are missing.
                if (compressPath == null) {
                    compressPath = localMedia.getPath();
                }
                File file = new File(compressPath);
                if (!file.exists()) {
                    file = new File(localMedia.getPath());
                    if (!file.exists()) {
                        ((Emitter) emitter).onError(new Throwable("视频不存在！请重新选择"));
                        return;
                    }
                }
                // 157286400 bytes is 150 × 1024 × 1024, the 150MB named in the error; a file of
                // exactly that size is still accepted.
                if (file.length() > 157286400) {
                    ((Emitter) emitter).onError(new Throwable("视频大小不能超过150MB！请重新选择"));
                    return;
                }
                // Video paths come from buildImagePath with the VIDEO type, the same helper
                // ImageUploadTask uses.
                String filePath = OssClientHolder.buildImagePath(OssClientHolder.OssPath.VIDEO);
                ApiResult uploadResult = FileUploader.INSTANCE.uploadFile(file, filePath, LongPairNoopAlt.INSTANCE);
                // As for images, only code 200 counts, and the first failed upload stops the
                // remaining items.
                if (uploadResult.getCode() != 200) {
                    ((Emitter) emitter).onError(new Throwable(uploadResult.getMessage()));
                    return;
                }
                ((Emitter) emitter).onNext(uploadResult.getData());
            }
        }
        ((Emitter) emitter).onComplete();
    }
}
