/*
 * Holds the Application context that OaidFallback reads; it must be assigned before first read.
 */
package app.oaid

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("StaticFieldLeak")
object AppHolder {
    lateinit var context: Application
}
