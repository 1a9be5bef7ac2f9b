package app.ext

import app.image.normalizeName
import app.net.core.HexUtil

/** Holds only what a name may hold (normalizeName leaves it as it is). */
fun String.isPop(): Boolean = this == normalizeName(this)

/** A valid resident ID number. */
fun String.isCard(): Boolean = HexUtil.isValidIdCard(this)
