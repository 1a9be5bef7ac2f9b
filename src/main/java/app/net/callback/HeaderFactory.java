package app.net.callback;

/**
 * 应用级的请求头提供者（BaseApplication.appHelper 的类型）
 */
public interface HeaderFactory {
}
