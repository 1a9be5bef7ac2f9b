/*
 * Accepts a String and a Boolean, casting both, and always returns null; INSTANCE is the one
 * shared object.
 */
package app.helper;

import kotlin.jvm.functions.Function2;

public final class NoopBiCallback implements Function2 {
    public static final NoopBiCallback INSTANCE = new NoopBiCallback();

    @Override
    public final Object invoke(Object first, Object second) {
        String text = (String)first;
        Boolean flag = (Boolean)second;
        return null;
    }
}
