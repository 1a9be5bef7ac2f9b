/*
 * Supplies OSS federation credentials by fetching a token from the app's server on each call and
 * parsing it into an OSSFederationToken. The presenter used for the request is created once and
 * kept on the shared OssClientHolder, so later calls reuse it.
 */
package app.oaid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.feedback.presenter.ViewPresenter;
import app.net.core.LogUtils;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.net.model.ApiResult;

import io.reactivex.Observable;

public class OssCredentialProvider extends OSSFederationCredentialProvider {
    public final OssClientHolder holder;

    public OssCredentialProvider(OssClientHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            OssClientHolder holder = this.holder;
            // Created lazily; its failure callback only logs, so a rejected token request shows up
            // as a log entry and a null token.
            if (holder.tokenTask == null) {
                holder.tokenTask = new ViewPresenter(new FailureCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        Throwable it = new Throwable("OSS token 获取失败，code:" + code + " msg:" + message);
                        LogUtils.logThrowable(LogUtils.tag, it);
                    }
                });
            }

            NetworkApi api = holder.tokenTask;
            V2ServiceApi service = (V2ServiceApi) api.service;
            String result;
            Observable<ApiResult<String>> observable = service != null ? service.getOssToken() : null;
            // blockingSingle waits on the calling thread until the Observable emits its single
            // item, so this method returns only after the server answers or the call fails.
            ApiResult<String> res = observable != null ? observable.blockingSingle() : null;
            if (res != null) {
                // Only code 200 yields the token JSON; any other code is passed with its message
                // to the presenter's failure callback and leaves result null.
                if (res.getCode() == 200) {
                    result = res.getData();
                } else {
                    result = null;
                    FailureCallback failureCallback = api.view;
                    if (failureCallback != null) {
                        failureCallback.onFailure(res.getCode(), res.getMessage());
                    }
                }
            } else {
                result = null;
            }

            // The data must hold a credentials object with accessKeyId, accessKeySecret,
            // securityToken and expiration; a null or malformed result, or a missing credentials
            // object, throws here, and the catch below turns that into a null return.
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject credentials = jsonObject.getJSONObject("credentials");
            String accessKeyId = credentials.getString("accessKeyId");
            String accessKeySecret = credentials.getString("accessKeySecret");
            String securityToken = credentials.getString("securityToken");
            String expiration = credentials.getString("expiration");
            return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
