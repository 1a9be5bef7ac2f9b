package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_ChatFragment;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.im.login.ImLoginManager;

/** The messages area's test steps: a signed-in user with the IM logged in, the chat page, a sent message, picked pictures. */
public abstract class ImTestBase extends AppTestBase {

    /** Signs the user in as the app does after login: the saved user, then the IM login with the signature it fetched. */
    protected JSONObject imSignIn(JSONObject user) throws Exception {
        // The IM login runs after the saved user is in place, so it starts as a signed-in user
        // would.
        signIn(user);
        ImLoginManager.getInstance().loginWithSign("sig-" + user.getString("id"));
        // The login finishes in the background; once the app has asked for the IM config, the chat
        // steps that follow no longer race it.
        waitFor(() -> backend.lastCall("user/getSystemConfig/ImConfig") != null);
        return user;
    }

    /**
     * The cast fails if anything other than the chat fragment sits in base_container.
     */
    protected static AA_ChatFragment chatPage(ChatActivity chat) {
        return (AA_ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    /** Types the text into the chat's input and taps send. */
    protected static void send(ChatActivity chat, String text) {
        // The input's first child is taken as the text field and its second as the send button, so
        // a change in their order breaks this.
        InputLayout input = chatPage(chat).mChatLayout.getInputLayout();
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    /** The newest message between the two accounts, or null. */
    protected static MessageInfo last(String user, String peer) {
        List<MessageInfo> messages = ChatManagerKit.messagesBetween(user, peer);
        // An empty history gives null, not an exception.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The first text view under the view whose text starts with the prefix, or null. */
    protected static TextView find(View view, String prefix) {
        // Depth-first in child order. A matching view group is never returned itself, only a
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that opens the picture selector, and hands the screen the selector's result: one picture. */
    protected void pickPicture(Activity screen, View opener) throws Exception {
        Thread.sleep(800); // the selector ignores an opening within 800 ms (real time) of the last one
        opener.performClick();
        // The screen must have started the selector for a result with request code 188. Its own
        // intent is what carries the result back.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // The click also starts an activity on the application. Taking it off the queue keeps
        // later getNextStartedActivity calls from seeing it.
        shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", pickedPicture()));
    }

    /**
     * The same file in the cache directory is rewritten on every pick.
     */
    private ArrayList<LocalMedia> pickedPicture() throws Exception {
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the first four bytes of a PNG signature: a file that exists and starts like a
            // PNG, not a full image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}
