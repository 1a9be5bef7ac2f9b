/*
 * Holds one global mutable integer code, which is zero until set.
 */
package settings

object Flags {
    var code: Int = 0
}
