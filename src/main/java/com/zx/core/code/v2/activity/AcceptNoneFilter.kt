/*
 * Singleton predicate over JSON objects that returns false for every input, null included.
 */
package com.zx.core.code.v2.activity

import com.alibaba.fastjson.JSONObject

object AcceptNoneFilter : (JSONObject?) -> Boolean {
    override fun invoke(p1: JSONObject?): Boolean {
        return false;
    }
}
