package com.obvavo.sdk.android.alive.ui.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/** Plays the spoken prompt of an action from the app's assets, one at a time. */
public class MediaPlayerUtils {
    private static MediaPlayerUtils instance;
    private MediaPlayer player;

    public static synchronized MediaPlayerUtils getInstance() {
        if (instance == null) instance = new MediaPlayerUtils();
        return instance;
    }

    public void play(Context context, String assetName) {
        if (player != null) player.release();
        player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            player = null;
        }
    }
}
