/*
 * ResultCallback for a nullable JSONArray that declares no members of its own.
 */
package app.main.view

import app.base.net.ResultCallback
import com.alibaba.fastjson.JSONArray

interface JsonArrayCallback : ResultCallback<JSONArray?>
