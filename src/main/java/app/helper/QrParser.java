package app.helper;

import com.king.zxing.util.CodeUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Reads the QR code in the image file at [path]; emits its text, or "" when there is none. */
public final class QrParser implements ObservableOnSubscribe<String> {
    public final String path;

    public QrParser(String path) {
        this.path = path;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        String text = CodeUtils.parseQRCode(path);
        emitter.onNext(text == null ? "" : text);
        emitter.onComplete();
    }
}
