/*
 * A two-argument callback that ignores its text and result arguments.
 */
package com.zx.core.code.activity

object StringBooleanLambda : (String, Boolean?) -> Unit {
  override fun invoke(text: String, result: Boolean?) {}
}
