/*
 * Kotlin function run with share text once a poster is saved: it shows a toast saying the link is
 * copied and the poster saved, then opens the app with package com.tencent.mm when
 * isWeChatInstalled reports it present.
 */
package app.helper;

import android.app.Activity;
import android.content.Intent;

import app.net.core.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CopyLinkShareFunction implements Function1 {
    public final Activity activity;

    public CopyLinkShareFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Activity activity = this.activity;
        String shareContent = (String) object;
        AppUtils.showDarkLongToastBottom("链接已复制，并且海报已保存至相册，快去微信分享吧~");
        if (AppUtils.isWeChatInstalled(activity)) {
            Intent intent = AppUtils.createLaunchIntent(activity, "com.tencent.mm");
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

}
