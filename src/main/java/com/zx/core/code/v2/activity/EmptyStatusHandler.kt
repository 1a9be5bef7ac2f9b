/*
 * No-op callback for InstallRetriever.getInstallData; both arguments are ignored.
 */
package com.zx.core.code.v2.activity

object EmptyStatusHandler : (String?, Boolean?) -> Unit {
    override fun invoke(status: String?, found: Boolean?) {
    }
}
