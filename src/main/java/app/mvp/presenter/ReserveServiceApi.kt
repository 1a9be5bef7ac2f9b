/*
 * Retrofit interface that fetches server status and server host JSON from fixed relative paths,
 * each as an RxJava Observable.
 */
package app.mvp.presenter

import com.alibaba.fastjson.JSONObject
import io.reactivex.Observable
import retrofit2.http.GET

interface ReserveServiceApi {
    @GET("reserve_service/ServerStatus.json")
    fun getServerStatus(): Observable<JSONObject>

    @GET("reserve_service/ServerHost.json")
    fun getServerHost(): Observable<JSONObject>
}
