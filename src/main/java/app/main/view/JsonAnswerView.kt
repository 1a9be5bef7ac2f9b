/*
 * View contract receiving a nullable JSON object through showAnswer.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonAnswerView : FailureCallback {
    fun showAnswer(answer: JSONObject?)
}
