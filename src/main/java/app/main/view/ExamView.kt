/*
 * View contract receiving a nullable JSON object through showExam.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface ExamView : FailureCallback {
    fun showExam(result: JSONObject?)
}
