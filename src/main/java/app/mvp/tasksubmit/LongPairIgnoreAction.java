/*
 * Kotlin Function2 over two Long values that does nothing and returns Unit. A single shared
 * INSTANCE means callers need not allocate one.
 */
package app.mvp.tasksubmit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 上传进度回调，不处理进度，直接返回 Unit */
public final class LongPairIgnoreAction implements Function2<Long, Long, Unit> {
    public static final LongPairIgnoreAction INSTANCE = new LongPairIgnoreAction();
    @Override
    public Unit invoke(Long aLong, Long aLong2) {
        return Unit.INSTANCE;
    }
}
