/*
 * Two-argument Kotlin function that ignores both arguments and returns Unit; VideoUploadTask
 * passes its single instance to FileUploader.uploadFile.
 */
package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongPairNoopAlt implements Function2 {
    public static final LongPairNoopAlt INSTANCE = new LongPairNoopAlt();

    @Override
    public final Object invoke(Object p1, Object p2) {
        return Unit.INSTANCE;
    }
}
