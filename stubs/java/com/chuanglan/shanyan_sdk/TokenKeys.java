// Stand-in for Chuanglan Shanyan's preference keys (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

public class TokenKeys {
    public static final String TOKEN_DV = "token_dv";
}
