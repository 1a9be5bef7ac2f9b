package sdk.init;

public class SdkInstanceHolder {
    public volatile static SdkInstanceHolder instance ;
}
