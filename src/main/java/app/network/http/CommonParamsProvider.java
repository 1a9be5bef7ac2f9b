package app.network.http;

/** The SDK's provider of common request parameters; made once, before the first request is built. */
public class CommonParamsProvider {
    private static volatile CommonParamsProvider instance;

    public static CommonParamsProvider getInstance() {
        if (instance == null) {
            synchronized (CommonParamsProvider.class) {
                if (instance == null) {
                    instance = new CommonParamsProvider();
                }
            }
        }
        return instance;
    }
}
