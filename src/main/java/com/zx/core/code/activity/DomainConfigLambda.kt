/*
 * Copies image and upload domains from a JSON object into DomainConfig, leaving each setting
 * unchanged when its key is missing or empty; a null object changes nothing.
 */
package com.zx.core.code.activity

import com.alibaba.fastjson.JSONObject
import app.oaid.DomainConfig

object DomainConfigLambda : (JSONObject?) -> Unit {
    override fun invoke(json: JSONObject?) {
        if (json != null) {
            json.getString("imgDomain")
                ?.takeIf { it.isNotEmpty() }
                ?.let { DomainConfig.appDomain = it }
            json.getString("uploadDomain")
                ?.takeIf { it.isNotEmpty() }
                ?.let { DomainConfig.communityDomain = it }
        }
    }
}
