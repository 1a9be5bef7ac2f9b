/*
 * Declares the two request methods, GET and POST, as enum constants.
 */
package app.network.http;

/**
 * 请求方法
 *
 */
public enum HttpMethod
{
    /**
     * GET请求
     */
    GET("GET"),
    /**
     * POST请求
     */
    POST("POST");
    
    HttpMethod(String value)
    {
        
    }
    
}
