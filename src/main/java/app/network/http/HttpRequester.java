/*
 * Sends one request to the URL held by the instance and reports the outcome to a NetListener. The
 * constructor stores the URL and builds a thread pool; asynchronousExecution queues startRequest
 * on that pool, while synchronousExecution runs it on the caller's thread. startRequest rejects an
 * empty URL, then sendRequest picks HTTP or HTTPS from the URL prefix, applies timeouts and
 * headers, writes the body (gzip then AES when configured, otherwise encoded parameters) and
 * passes the connection to a handler that reads the body on a 2xx status. Every result goes
 * through onSuccess or onFailure, and locally caught errors use code 1007.
 */
package app.network.http;

import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.utils.DataProcessUtils;
import com.obvavo.sdk.android.base.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * 负责Http的请求发起
 *
 */
public class HttpRequester
{
    /**
     * Core size is the CPU count minus one, clamped to 2..4: 8 CPUs gives min(7,4)=4, and 2 CPUs
     * gives min(1,4)=1, raised to 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));// 核心线程池数量，大小为CPU的个数减1,最小2，最大4
    /**
     * Each instance owns its own pool, so requests made through different instances do not share
     * threads.
     */
    public ThreadPoolExecutor executor;// 线程池
    public String url;// 请求URL
    
    public HttpRequester(String url)
    {
        this.url = url;
        if (executor == null || executor.isShutdown())
        {
            // The work queue is an unbounded LinkedBlockingDeque, so tasks beyond the core threads
            // wait in the queue instead of starting new threads; at most CORE_POOL_SIZE requests
            // run at once.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    Integer.MAX_VALUE,
                    120,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>());
            // Core threads also end after 120 seconds idle, so an unused requester keeps no
            // threads alive.
            executor.allowCoreThreadTimeOut(true);
        }
    }
    
    /**
     * 同步请求
     *
     * @param method     请求的方法,POST OR GET
     * @param params     请求的参数
     * @param netConfig  请求的配置
     * @param netListener 请求的回调
     */
    public void synchronousExecution(String method, Map<String, Object> params, Map<String,Object> httpHeader, NetConfig netConfig, NetListener netListener)
    {
        // Blocks until the request finishes; the listener is called on the caller's thread before
        // this returns.
        startRequest(method, params, httpHeader, netConfig, netListener);
    }
    
    /**
     * 异步请求
     *
     * @param method     请求的方法,POST OR GET
     * @param params     请求的参数
     * @param netConfig  请求的配置
     * @param netListener 请求的回调
     */
    public void asynchronousExecution(final String method,
            final Map<String, Object> params,
            Map<String,Object> httpHeader,
            final NetConfig netConfig,
            final NetListener netListener)
    {
        // Returns at once; the listener is later called on a pool thread, and queued requests wait
        // their turn when all core threads are busy.
        executor.execute(() -> startRequest(method, params, httpHeader, netConfig, netListener));
    }
    
    /**
     * 启动请求
     *
     * @param method     请求的方法,POST OR GET
     * @param params     请求的参数
     * @param netConfig  请求的配置
     * @param netListener 请求的回调
     */
    public void startRequest(final String method,
            final Map<String, Object> params,
            Map<String,Object> httpHeader,
            final NetConfig netConfig,
            final NetListener netListener)
    {
        try
        {
            // An empty URL is reported as 1007 without opening any connection.
            if (StringUtils.isEmpty(url))
            {
                onFailure(1007, "request url is empty", netListener);
                return;
            }
            sendRequest(method, params, httpHeader, netConfig, netListener);
        }
        catch (Exception e)
        {
            onFailure(1007, e.toString(), netListener);
        }
    }
    
    /**
     * 发起请求
     *
     * @param method      请求的方法,POST OR GET
     * @param params      请求参
     * @param netConfig   请求的配置
     * @param callback 请求的回调
     */
    public final void sendRequest(final String method,
            final Map<String, Object> params,
            Map<String,Object> httpHeader,
            final NetConfig netConfig,
            final NetListener callback)
    {
        HttpURLConnection urlConnection = null;
        HttpsURLConnection httpsUrlConnection = null;
        OutputStream out = null;
        try
        {
            // A malformed URL throws here and is reported through the catch below as 1007 with the
            // exception text.
            URL url = new URL(this.url);
            LogTool.v("PROCESS_LOGTAG<--->", "url", this.url);
            // The prefix test is case-sensitive; a URL starting with "HTTPS" takes the plain
            // branch, which still works because HttpsURLConnection is a subclass of
            // HttpURLConnection.
            if (this.url.startsWith("https"))
            {
                httpsUrlConnection = (HttpsURLConnection)url.openConnection();
                // With no netConfig the connection keeps its default timeouts.
                if (netConfig != null)
                {
                    httpsUrlConnection.setConnectTimeout(netConfig.getConnectTimeout()); // 设置连接超时
                    httpsUrlConnection.setReadTimeout(netConfig.getReadTimeout()); // 设置从主机读取数据超时
                }
                // Headers must be set before getOutputStream, because that call connects and
                // request properties cannot change afterwards.
                if(httpHeader != null){
                    applyHttpsHeaders(httpsUrlConnection, httpHeader);
                }
                httpsUrlConnection.setRequestMethod(method);
                // Output is enabled for every method, so a body is written even when the method is
                // GET.
                httpsUrlConnection.setDoOutput(true);
                
                // 写入请求参数
                if (netConfig != null && netConfig.isHandleGzip())
                {
                    // Parameters are gzipped first, then the compressed bytes are AES-encrypted.
                    byte[] httpByte = DataProcessUtils.gzipPostParams(params);
                    String uuid = netConfig.getUuid();
                    // The uuid is split at 16: for a 32-character uuid, characters 0-15 and 16-31
                    // become the two string arguments of aesEncrypt. A uuid shorter than 16
                    // characters, or a null one, throws here and is reported as 1007.
                    byte[] finalByte = DataProcessUtils.aesEncrypt(httpByte, uuid.substring(0, 16), uuid.substring(16));
                    out = httpsUrlConnection.getOutputStream();
                    out.write(finalByte);
                }
                else
                {
                    byte[] httpByte;
                    // When isPostParamsJson is true the body comes from encodePostParams;
                    // otherwise, including when netConfig is null, it comes from
                    // encodePostParamsJson.
                    if (netConfig != null && netConfig.isPostParamsJson())
                    {
                        httpByte = DataProcessUtils.encodePostParams(params);
                    }
                    else
                    {
                        httpByte = DataProcessUtils.encodePostParamsJson(params);
                    }
                    out = httpsUrlConnection.getOutputStream();
                    out.write(httpByte);
                }
                // The response is read only after the whole body is written, since reading the
                // status completes the request.
                handleHttpsConnection(httpsUrlConnection, callback);
            }
            else
            {
                // Same steps as the HTTPS branch, on a plain connection.
                urlConnection = (HttpURLConnection)url.openConnection();
                if (netConfig != null)
                {
                    urlConnection.setConnectTimeout(netConfig.getConnectTimeout()); // 设置连接超时
                    urlConnection.setReadTimeout(netConfig.getReadTimeout()); // 设置从主机读取数据超时
                }
                if(httpHeader != null){
                    applyHeaders(urlConnection, httpHeader);
                }
                urlConnection.setRequestMethod(method);
                urlConnection.setDoOutput(true);
                
                // 写入请求参数
                if (netConfig != null && netConfig.isHandleGzip())
                {
                    byte[] httpByte = DataProcessUtils.gzipPostParams(params);
                    String uuid = netConfig.getUuid();
                    byte[] finalByte = DataProcessUtils.aesEncrypt(httpByte, uuid.substring(0, 16), uuid.substring(16));
                    out = urlConnection.getOutputStream();
                    out.write(finalByte);
                }
                else
                {
                    byte[] httpByte;
                    if (netConfig != null && netConfig.isPostParamsJson())
                    {
                        httpByte = DataProcessUtils.encodePostParams(params);
                    }
                    else
                    {
                        httpByte = DataProcessUtils.encodePostParamsJson(params);
                    }
                    out = urlConnection.getOutputStream();
                    out.write(httpByte);
                }
                handleHttpConnection(urlConnection, callback);
            }
        }
        catch (Exception e)
        {
            onFailure(1007, e.toString(), callback);
        }
        finally
        {
            // Runs on success and failure alike; by this point the listener has already been
            // called. Errors while closing the stream are only printed, never reported to the
            // listener.
            if (urlConnection != null)
            {
                urlConnection.disconnect();
            }
            
            if (httpsUrlConnection != null)
            {
                httpsUrlConnection.disconnect();
            }
            
            if (out != null)
            {
                try
                {
                    out.flush();
                    out.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 设置HTTP的头参数
     *
     * @param httpURLConnection 请求的连接
     * @param headers        头部的参数
     */
    public final void applyHeaders(HttpURLConnection httpURLConnection, Map<String,Object> headers){
        // Each value is converted with String.valueOf, so a null value is sent as the text "null";
        // a repeated key replaces the earlier value.
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            httpURLConnection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
        }
    }
    
    /**
     * 设置HTTPs的头参数
     *
     * @param httpsURLConnection 请求的连接
     * @param headers         头部的参数
     */
    public final void applyHttpsHeaders(HttpsURLConnection httpsURLConnection, Map<String,Object> headers){
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            httpsURLConnection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
        }
    }
    
    /**
     * 读取HTTP数据
     *
     * @param httpURLConnection 请求的链接
     * @param callback       请求的回调
     */
    public void handleHttpConnection(HttpURLConnection httpURLConnection, NetListener callback)
    {
        BufferedInputStream inputStream = null;
        try
        {
            // getResponseCode sends the request if needed and reads the status line; an I/O error
            // here is reported as 1007.
            int responseCode = httpURLConnection.getResponseCode();
            // Only 2xx counts as success, and any other status goes to onFailure.
            if (responseCode >= 200 && responseCode < 300)
            {
                InputStream iStream = httpURLConnection.getInputStream();
                inputStream = new BufferedInputStream(iStream);
                byte[] response = readStream(inputStream);
                // The body is always decoded as UTF-8, whatever charset the server declares.
                onSuccess(responseCode, new String(response, "utf-8"), callback);
            }
            else
            {
                // The HTTP status is passed as the failure code, so the listener can tell a server
                // status such as 404 from a local 1007; the message is the server's reason phrase,
                // which may be null.
                onFailure(responseCode, httpURLConnection.getResponseMessage(), callback);
            }
        }
        catch (Exception e)
        {
            // A RuntimeException from readStream also lands here and becomes 1007.
            onFailure(1007, e.toString(), callback);
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 读取HTTPS数据
     *
     * @param httpsURLConnection 请求的链接
     * @param callback        请求的回调
     */
    public void handleHttpsConnection(HttpsURLConnection httpsURLConnection, NetListener callback)
    {
        BufferedInputStream inputStream = null;
        try
        {
            // Mirrors handleHttpConnection for HTTPS connections, with the same status rule and
            // UTF-8 decoding.
            int responseCode = httpsURLConnection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300)
            {
                InputStream iStream = httpsURLConnection.getInputStream();
                inputStream = new BufferedInputStream(iStream);
                byte[] response = readStream(inputStream);
                onSuccess(responseCode, new String(response, "utf-8"), callback);
            }
            else
            {
                onFailure(responseCode, httpsURLConnection.getResponseMessage(), callback);
            }
        }
        catch (Exception e)
        {
            onFailure(1007, e.toString(), callback);
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 请求成功
     *
     * @param code     返回的状态码
     * @param response 返回的相应数据
     * @param netListener 请求的回调
     */
    public void onSuccess(int code, String response, NetListener netListener)
    {
        // The status code is not forwarded; the listener receives only the body text. With a null
        // listener the result is dropped.
        if (netListener != null)
        {
            netListener.onSuccess(response);
        }
    }
    
    /**
     * 请求失败
     *
     * @param code      返回的状态码
     * @param response  返回的相应数据
     * @param netListener  请求的回调
     */
    public void onFailure(int code, String response, NetListener netListener)
    {
        if (netListener != null)
        {
            // Receives either an HTTP status or 1007 together with a message or exception text.
            netListener.onFailure(code, response);
        }
    }
    
    /**
     * 读取InputStream流信息
     *
     * @param inputStream 读取的流信息
     * @return 字节数组
     */
    public final byte[] readStream(InputStream inputStream)
    {
        ByteArrayOutputStream bout = null;
        try
        {
            bout = new ByteArrayOutputStream();
            // Reads in 2048-byte chunks until read returns -1: a 5000-byte body arrives as at most
            // 2048, 2048 and 904 bytes, though read may return fewer per call.
            byte[] buf = new byte[2048];
            int len = 0;
            while ((len = inputStream.read(buf, 0, buf.length)) != -1)
            {
                bout.write(buf, 0, len);
            }
        }
        catch (Exception e)
        {
            // Read errors are wrapped unchecked, so callers handle them in their own catch blocks.
            throw new RuntimeException(e);
        }
        finally
        {
            if (bout != null)
            {
                try
                {
                    bout.flush();
                    bout.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Reading the bytes after close is valid, since closing a ByteArrayOutputStream has no
        // effect on its contents.
        return bout.toByteArray();
    }
}
