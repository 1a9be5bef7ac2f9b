package app.device.info.sdk.impl;

import app.device.info.sdk.SdkManager;

public class SdkManagerImpl implements SdkManager {
    public static volatile SdkManagerImpl instance;
}
