/*
 * Lets a host replace how messages are shown to the user.
 */
package com.obvavo.sdk.android.alive.ui.api;

import android.content.Context;

public interface AliveToastListener {

    void showToast(Context context, String message);

}
