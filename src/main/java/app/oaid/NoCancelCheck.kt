/*
 * Predicate that returns false for any order, so OrderPayPresenter shows its dialog for each
 * non-null order.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

object NoCancelCheck : Function1<JSONObject?, Boolean> {

    override fun invoke(p1: JSONObject?): Boolean = false
}
