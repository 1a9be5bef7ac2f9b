/*
 * Holds two global mutable flags, both starting false.
 */
package app.oaid

object PayFlags {
    /**
     * JvmField exposes each flag as a plain static field to Java.
     */
    @JvmField var isRefreshing: Boolean = false
    @JvmField var isPaying: Boolean = false
}
