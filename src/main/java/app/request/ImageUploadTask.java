/*
 * RxJava source that uploads a list of picked images one by one and emits the data string returned
 * by each upload. For every LocalMedia it checks that the file exists, passes it through
 * AppHelper.compressImage with the compress flag, builds a remote path for uploadType and uploads
 * through FileUploader. The upload returns its ApiResult directly, so subscribe blocks on the
 * subscribing thread until every item is done or one fails.
 */
package app.request;

import com.luck.picture.lib.entity.LocalMedia;

import app.helper.AppHelper;
import app.net.model.ApiResult;
import app.oaid.FileUploader;
import app.oaid.OssClientHolder;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class ImageUploadTask implements ObservableOnSubscribe<String> {
    /**
     * Raw list expected to hold LocalMedia items; a null list completes at once without emitting
     * anything.
     */
    public final List mediaList;
    public final boolean compress;
    public final OssClientHolder.OssPath uploadType;

    public ImageUploadTask(List mediaList, boolean compress, OssClientHolder.OssPath uploadType) {
        this.mediaList = mediaList;
        this.compress = compress;
        this.uploadType = uploadType;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        List list = this.mediaList;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LocalMedia localMedia = (LocalMedia) iterator.next();
                File file = new File(localMedia.getPath());
                // The first missing file or failed upload ends the stream with onError and
                // returns, so later items are never uploaded; results already emitted are not
                // withdrawn.
                if (!file.exists()) {
                    ((Emitter) emitter).onError(new Throwable("图片不存在！请重新选择"));
                    return;
                }
                File compressedFile = AppHelper.compressImage(file, this.compress);
                String filePath = OssClientHolder.buildImagePath(this.uploadType);
                ApiResult uploadResult = FileUploader.INSTANCE.uploadFile(compressedFile, filePath, LongPairNoop.INSTANCE);
                // Only code 200 counts as success; any other code turns the server message into
                // the error.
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
