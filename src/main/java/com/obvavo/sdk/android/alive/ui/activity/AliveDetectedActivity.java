/*
 * Runs a camera liveness check screen. It reads limits from AliveUiEngine, builds an
 * SdkConfiguration and starts AliveManager with a listener. Each listener callback is mirrored in
 * the UI: countdown ring, step indicators, action animation, tip text and voice prompts. The
 * activity is also the ICameraConfig, choosing a preview size and resizing the SurfaceView to fit
 * it. mActions is shared state: onReceivedActions fills it, the indicator, GIF, tip and sound
 * updates read it by index, and every reset or detection start clears it. Errors and timeouts go
 * through one dialog whose confirm button resets and retries, while its cancel button finishes and
 * reports failure.
 */
package com.obvavo.sdk.android.alive.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavo.sdk.android.alive.api.AliveManager;
import com.obvavo.sdk.android.alive.camera.CameraHelper;
import com.obvavo.sdk.android.alive.entity.OnlineAliveBean;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.interfaces.ICameraConfig;
import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;
import com.obvavo.sdk.android.alive.ui.dialog.MyAlertDialog;
import com.obvavo.sdk.android.alive.ui.listener.OnSingleClickListener;
import com.obvavo.sdk.android.alive.ui.utils.MediaPlayerUtils;
import com.obvavo.sdk.android.alive.ui.utils.MyHandler;
import com.obvavo.sdk.android.alive.ui.utils.WindowUtils;
import alive.detect.ui.ResultDispatchTask;
import com.obvavo.sdk.android.alive.ui.widget.CircleBorderView;
import com.obvavo.sdk.android.alive.ui.widget.CircleScanView;
import com.obvavo.sdk.android.alive.ui.widget.CountTimeProgressView;
import com.obvavo.sdk.android.alive.ui.widget.GifImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频活体检测页面
 */
public class AliveDetectedActivity extends BaseAliveActivity implements ICameraConfig {
    private static final String TAG = "OnlineAliveDetected<--->";
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvDetectTips;
    // 倒计时
    private CountTimeProgressView pvCountTime;
    // 预览
    private SurfaceView surfaceViewPreview;
    /**
     * Built in initData and released in onDestroy. It carries this activity both as host and as
     * camera config.
     */
    private SdkConfiguration configuration;
    // 指示器
    private TextView tvStep1;
    private TextView tvStep2;
    private TextView tvStep3;
    // GIF
    private GifImageView gifImageView;
    // 声音开关
    private ImageView ivSound;
    // 是否开启声音
    private boolean isOpenSound = true;
    /**
     * Only one dialog is live at a time. showAlertDialog and resetViewState check isShowing so
     * they neither stack dialogs nor reset the screen underneath one.
     */
    private MyAlertDialog alertDialog;
    // 每个动作时长
    private int mActionSecond = 2;
    // 动作数量
    private int mActionSize = 1;
    // 安全级别
    private int mSecurityLevel = 0;
    // 超时时间
    private int mTimeout = 30;
    // 距离
    private float mDistance = 3.f;
    // 圆环滚动条
    private CircleBorderView circleRingBgView;
    // 人脸线
    private ImageView ivFaceOutLine;
    // 扫描
    private CircleScanView circleScanView;
    /**
     * True between onResume and onStop. onOverTime shows its dialog only while this is set.
     */
    private boolean isVisible;

    // 动作，摇头
    private static final String ACTION_SHAKE_HEAD = "7";
    // 动作，低头
    private static final String ACTION_TURN_HEAD_TO_DOWN = "5";
    // 动作，抬头
    private static final String ACTION_TURN_HEAD_TO_UP = "4";
    // 动作，眨眼
    private static final String ACTION_BLINK_EYES = "0";
    // 动作，张嘴
    private static final String ACTION_OPEN_MOUTH = "6";
    // 动作
    private List<OnlineAliveBean> mActions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // The layout id comes from the engine, so initView checks every view it looks up instead
        // of assuming they exist.
        return AliveUiEngine.getInstance().getLayoutAliveDetectedId();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the engine listener gets a cancel code distinct
        // from the title-bar back button's code.
        super.onBackPressed();
        cancel("detected_key_back");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initListener and initData both use views found by initView, and initView
        // throws before the others run if any id is missing.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configuration.release();
        AliveUiEngine.getInstance().release();
        MyHandler.removeAll();
        // Stops the countdown animation as part of teardown alongside the configuration and engine
        // release.
        if (pvCountTime != null) {
            pvCountTime.cancelCountTimeAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to the foreground. It resets the UI and
        // restarts the countdown, then asks the manager to retry with the same token.
        isVisible = true;
        resetViewState();
        AliveManager.getInstance().tryAgain(authToken);
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    private void cancel(String code) {
        // Forwards the cancel code to the engine's result listener; callers pick the code to tell
        // back-key and button exits apart.
        AliveUiEngine.getInstance().getAliveDetectedResultListener().cancel(code);
    }

    private void initData() {
        mSecurityLevel = AliveUiEngine.getInstance().getSecurityLevel();
        // authToken is an inherited field, read from the intent extra "authToken" before the
        // configuration is built with it.
        authToken = getIntent().getStringExtra("authToken");
        mActionSize = AliveUiEngine.getInstance().getActionSize();
        mActionSecond = AliveUiEngine.getInstance().getActionSecond();
        mTimeout = AliveUiEngine.getInstance().getTimeout();
        mDistance = AliveUiEngine.getInstance().getDistance();
        configuration = new SdkConfiguration.Builder()
                .setAuthToken(authToken)
                .setActionSize(mActionSize)
                .setActionSecond(mActionSecond)
                .setSecurityLevel(mSecurityLevel)
                .setActivity(this)
                .setTimeout(mTimeout)
                .setDistance(mDistance)
                .setICameraConfig(this)
                .build();

        // Callbacks from the manager drive all state changes below; most first check that the view
        // they touch was bound.
        AliveManager.getInstance().start(configuration, new IAliveDetectedListener() {

            @Override
            public void onActionChanged(int index) {
                if (circleRingBgView == null) {
                    return;
                }
                if (index == 0) {
                    // At the first action the ring receives the whole recording time. For example,
                    // 2 seconds per action and 3 actions gives 2 * 3 * 1000L = 6000 ms; the long
                    // literal keeps the product in long arithmetic.
                    long countDown = mActionSecond * mActions.size() * 1000L;
                    circleRingBgView.setRecodingState(countDown, true);
                }
                updateIndicatorGifTipSound(index);
            }

            @Override
            public void onDetectComplete() {
                stopDetectAnimation();
            }

            @Override
            public void onError(String code, String message) {
                if (pvCountTime == null) {
                    return;
                }
                // Shows the failure dialog with a fixed title and the manager's message.
                // videoDetectFail also stops the countdown.
                videoDetectFail("认证失败", message);
            }

            @Override
            public void onFaceReady() {
                if (pvCountTime == null) {
                    return;
                }
                // Once a face is ready the preview countdown is stopped and hidden. onReady and
                // resetViewState start it again.
                if (pvCountTime.isRunning()) {
                    pvCountTime.cancelCountTimeAnimation();
                    pvCountTime.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFaceStateChanged(boolean isInside) {
                if (ivFaceOutLine == null) {
                    return;
                }
                // White outline while the face is inside the frame, red otherwise.
                ivFaceOutLine.setImageResource(isInside ? R.mipmap.jm_alive_ui_face_border_white : R.mipmap.jm_alive_ui_face_border_red);
            }

            @Override
            public void onOverTime() {
                Log.e(TAG, "onOverTime()");
                // The timeout dialog is skipped when the screen is stopped, so no dialog opens
                // while the user is away.
                if (isVisible) {
                    showAlertDialog(getString(R.string.jm_alive_ui_online_alive_detect_preview_timeout), "");
                }
            }

            @Override
            public void onPassed(String data) {
                Log.d(TAG, "onPassed() -> data: " + data);
                try {
                    // org.json optString gives an empty string and optDouble gives NaN for a
                    // missing key, so only malformed or null data reaches the catch.
                    JSONObject jsonObject = new JSONObject(data);
                    String actionVerify = jsonObject.optString("action_verify");
                    double score = jsonObject.optDouble("score");
                    // The parsed flag and score are handed to ResultDispatchTask on the UI thread,
                    // since this callback is not assumed to run there.
                    runOnUiThread(new ResultDispatchTask(AliveDetectedActivity.this, actionVerify, score));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures take the same dialog path as manager errors, with a
                    // data-parse message.
                    videoDetectFail("认证失败", "数据解析异常");
                }
            }

            @Override
            public void onReady() {
                if (circleRingBgView == null) {
                    return;
                }
                // Restarts the countdown for a new round and empties the recording ring.
                startCountDownAnimation();
                circleRingBgView.setRecodingState(0L, false);
            }

            @Override
            public void onReceivedActions(List<OnlineAliveBean> actions) {
                // The received list object is kept as is, so later clear() calls empty that same
                // list.
                mActions = actions;
                showIndicator();
            }

            @Override
            public void onStartDetect() {
                // startDetectAnimation resets the indicator and clears the actions before starting
                // the scan animation; new actions arrive through onReceivedActions.
                startDetectAnimation();
            }

            @Override
            public void onStateTipChanged(String message) {
                if (tvDetectTips == null) {
                    return;
                }
                // Free-form state tips overwrite the text; updateActionTip writes the current
                // action's message into the same view.
                tvDetectTips.setText(message);
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reports "detected_btn_back" and then closes; this path does not go through
                // super.onBackPressed.
                cancel("detected_btn_back");
                finish();
            }
        });
        ivSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The flag is read only when the next action starts, so toggling it affects later
                // prompts, not one already playing.
                isOpenSound = !isOpenSound;
                ivSound.setImageResource(isOpenSound ? R.mipmap.jm_alive_ui_online_alive_blue : R.mipmap.jm_alive_ui_online_alive_gray);
            }
        });
        pvCountTime.addOnEndListener(new CountTimeProgressView.OnEndListener() {
            @Override
            public void onAnimationEnd() {
                // The countdown's own end only logs; timeouts are handled by the listener's
                // onOverTime.
                Log.e(TAG, "onAnimationEnd()");
            }

            @Override
            public void onClick(long countTime) {
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.jm_alive_ui_id_title_tv_title);
        ivBack = findViewById(R.id.jm_alive_ui_id_title_btn_back);
        pvCountTime = findViewById(R.id.jm_alive_ui_id_alive_pv_count_time);
        ivSound = findViewById(R.id.jm_alive_ui_id_alive_iv_sound);
        tvDetectTips = findViewById(R.id.jm_alive_ui_id_alive_tv_detect_tips);
        surfaceViewPreview = findViewById(R.id.jm_alive_ui_id_alive_surface_view_preview);
        circleRingBgView = findViewById(R.id.jm_alive_ui_id_alive_round_view);
        ivFaceOutLine = findViewById(R.id.jm_alive_ui_id_alive_iv_face_outline);
        circleScanView = findViewById(R.id.jm_alive_ui_id_alive_cs_view);
        tvStep1 = findViewById(R.id.jm_alive_ui_id_alive_tv_step1);
        tvStep2 = findViewById(R.id.jm_alive_ui_id_alive_tv_step2);
        tvStep3 = findViewById(R.id.jm_alive_ui_id_alive_tv_step3);
        gifImageView = findViewById(R.id.jm_alive_ui_id_alive_gif_image_view);
        if (tvTitle == null) {
            // Each missing id throws IllegalStateException naming that id, so a mismatched layout
            // fails in onCreate instead of at a later null dereference.
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_tv_title");
        }
        if (ivBack == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_btn_back");
        }
        if (pvCountTime == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_pv_count_time");
        }
        if (ivSound == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_iv_sound");
        }
        if (tvDetectTips == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_tv_detect_tips");
        }
        if (surfaceViewPreview == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_surface_view_preview");
        }
        if (circleRingBgView == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_round_view");
        }
        if (ivFaceOutLine == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_iv_face_outline");
        }
        if (circleScanView == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_cs_view");
        }
        if (tvStep1 == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_tv_step1");
        }
        if (tvStep2 == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_tv_step2");
        }
        if (tvStep3 == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_tv_step3");
        }
        if (gifImageView == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_gif_image_view");
        }
        tvTitle.setText("活体检测");
        surfaceViewPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is handed to the manager as soon as it exists; size changes and
                // destruction are not forwarded.
                AliveManager.getInstance().bindSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        WindowUtils.setWindowBrightness(this, true);
    }

    private void playSounds(int index) {
        // Guards against an index past the received actions. For example, index 2 with only 2
        // actions plays nothing.
        if (mActions == null || mActions.isEmpty() || index >= mActions.size()) {
            return;
        }
        String code = mActions.get(index).getCode();
        // Each known action code maps to one audio asset; unknown codes play nothing.
        switch (code) {
            case ACTION_SHAKE_HEAD:
                MediaPlayerUtils.getInstance().play(this, "online_shake_head.mp3");
                break;
            case ACTION_BLINK_EYES:
                MediaPlayerUtils.getInstance().play(this, "online_blink_eyes.mp3");
                break;
            case ACTION_TURN_HEAD_TO_DOWN:
                MediaPlayerUtils.getInstance().play(this, "online_turn_head_to_down.mp3");
                break;
            case ACTION_TURN_HEAD_TO_UP:
                MediaPlayerUtils.getInstance().play(this, "online_turn_head_to_up.mp3");
                break;
            case ACTION_OPEN_MOUTH:
                MediaPlayerUtils.getInstance().play(this, "online_open_mouth.mp3");
                break;
            default:
                break;
        }
    }

    /**
     * 重置指示器
     */
    private void resetIndicator() {
        // Leaves step 1 labelled "1" and focused, steps 2 and 3 blank and unfocused. All three
        // stay hidden until showIndicator, and the GIF shows the default image but stays invisible
        // until updateGif.
        if (tvStep1 == null || tvStep2 == null || tvStep3 == null || gifImageView == null) {
            return;
        }
        tvStep1.setText("1");
        tvStep2.setText("");
        tvStep3.setText("");
        setTextViewFocus(tvStep1, true);
        setTextViewFocus(tvStep2, false);
        setTextViewFocus(tvStep3, false);
        tvStep1.setVisibility(View.GONE);
        tvStep2.setVisibility(View.GONE);
        tvStep3.setVisibility(View.GONE);
        gifImageView.setOriginImageResource(R.mipmap.jm_alive_ui_online_alive_default);
        gifImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置画面
     */
    private void resetViewState() {
        if (pvCountTime == null || mActions == null || circleRingBgView == null) {
            return;
        }

        // While a dialog is open the screen is left as is. The confirm button dismisses the dialog
        // first, so its call to this method goes through.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        pvCountTime.setVisibility(View.VISIBLE);
        resetIndicator();
        // Clearing actions stops indices from a previous round from driving the indicator, GIF or
        // sound.
        mActions.clear();
        circleRingBgView.setRecodingState(0L, false);

        startCountDownAnimation();
    }

    private void setTextViewFocus(TextView textView, boolean hasFocus) {
        // A null theme is passed to Resources.getDrawable, so the drawable resolves without theme
        // attributes.
        Drawable drawable = getResources().getDrawable(hasFocus ? R.drawable.jm_alive_ui_circle_tv_focus : R.drawable.jm_alive_ui_circle_tv_un_focus, null);
        textView.setBackground(drawable);
    }

    private void showAlertDialog(String message, String result) {
        // Returns early if a dialog is already up or the activity is finishing, so a second error
        // during one round adds no dialog.
        if ((alertDialog != null && alertDialog.isShowing()) || isFinishing()) {
            return;
        }

        alertDialog = new MyAlertDialog(this, message, result);
        alertDialog.show();
        // Cancel closes the screen and reports failure with the dialog's title text, for example
        // the fixed title from videoDetectFail or the timeout string.
        alertDialog.setCancelClickListener(v -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            finish();
            if (AliveUiEngine.getInstance().getAliveDetectedResultListener() != null) {
                AliveUiEngine.getInstance().getAliveDetectedResultListener().fail(message);
            }
        });
        // Confirm starts a new round on the same screen: reset views and countdown, then retry
        // with the same token.
        alertDialog.setConfirmClickListener(v -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            resetViewState();
            AliveManager.getInstance().tryAgain(authToken);
        });
    }

    private void showIndicator() {
        if (tvStep1 == null || tvStep2 == null || tvStep3 == null) {
            return;
        }
        // Shows as many step markers as there are actions. For example, size 2 shows steps 1 and
        // 2; size 0 or above 3 changes nothing, so all stay hidden after a reset.
        switch (mActions != null ? mActions.size() : 0) {
            case 3:
                tvStep1.setVisibility(View.VISIBLE);
                tvStep2.setVisibility(View.VISIBLE);
                tvStep3.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStep1.setVisibility(View.VISIBLE);
                tvStep2.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStep1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 开启倒计时动画
     */
    private void startCountDownAnimation() {
        if (pvCountTime == null) {
            return;
        }
        pvCountTime.setVisibility(View.VISIBLE);
        pvCountTime.setStartAngle(0);
        // mTimeout is in seconds; 30 becomes 30000 ms here.
        pvCountTime.setCountTime(mTimeout * 1000);
        pvCountTime.startCountTimeAnimation();
    }

    private void startDetectAnimation() {
        if (mActions == null || circleScanView == null) {
            return;
        }
        resetIndicator();
        mActions.clear();
        circleScanView.startDetectAnim();
    }

    private void stopDetectAnimation() {
        if (circleScanView == null) {
            return;
        }
        circleScanView.stopDetectAnim();
    }

    private void updateActionTip(int index) {
        // Replaces the tip with the message of the action at this index, guarded against empty
        // lists and out-of-range indices.
        if (tvDetectTips != null && mActions != null && !mActions.isEmpty() && index < mActions.size()) {
            String message = mActions.get(index).getMessage();
            tvDetectTips.setText(message);
        }
    }

    private void updateGif(int index) {
        if (gifImageView == null) {
            return;
        }
        if (mActions == null || mActions.isEmpty() || index >= mActions.size()) {
            return;
        }
        // The view is made visible before the image is chosen, so an unknown code leaves whatever
        // image it last had.
        gifImageView.setVisibility(View.VISIBLE);
        String code = mActions.get(index).getCode();
        switch (code) {
            case ACTION_SHAKE_HEAD:
                gifImageView.setImageResource(R.mipmap.jm_alive_ui_online_shake_head);
                break;
            case ACTION_BLINK_EYES:
                gifImageView.setImageResource(R.mipmap.jm_alive_ui_online_blink_eyes);
                break;
            case ACTION_TURN_HEAD_TO_DOWN:
                gifImageView.setImageResource(R.mipmap.jm_alive_ui_online_turn_head_to_down);
                break;
            case ACTION_TURN_HEAD_TO_UP:
                gifImageView.setImageResource(R.mipmap.jm_alive_ui_online_turn_head_to_up);
                break;
            case ACTION_OPEN_MOUTH:
                gifImageView.setImageResource(R.mipmap.jm_alive_ui_online_open_mouth);
                break;
            default:
                break;
        }
    }

    /**
     * 步骤
     */
    private void updateIndicator(int index) {
        if (tvStep1 == null || tvStep2 == null || tvStep3 == null || gifImageView == null) {
            return;
        }
        // Index 0 keeps the reset state with step 1 focused. Index 1 labels and focuses step 2,
        // and index 2 also labels and focuses step 3. Case 1 falls into default, which does
        // nothing.
        switch (index) {
            case 2:
                tvStep1.setText("1");
                tvStep2.setText("2");
                setTextViewFocus(tvStep2, true);
                tvStep3.setText("3");
                setTextViewFocus(tvStep3, true);
                break;
            case 1:
                tvStep1.setText("1");
                tvStep2.setText("2");
                setTextViewFocus(tvStep2, true);
            default:
                break;
        }
    }

    private void updateIndicatorGifTipSound(int index) {
        // Indicator, animation and tip update every time; sound plays only while the sound toggle
        // is on.
        updateIndicator(index);
        updateGif(index);
        updateActionTip(index);
        if (isOpenSound) {
            playSounds(index);
        }
    }

    /**
     * 视频录入失败
     */
    public final void videoDetectFail(String code, String message) {
        // Does nothing when views were never bound. Otherwise shows the dialog, with the first
        // argument as its title, then stops a running countdown.
        if (pvCountTime == null) {
            return;
        }
        showAlertDialog(code, message);
        if (pvCountTime.isRunning()) {
            pvCountTime.cancelCountTimeAnimation();
        }
    }

    @Override
    public Camera.Size setCameraParameters(Camera camera) {
        // Called through ICameraConfig with the opened camera. It chooses a preview size, applies
        // it, resizes the SurfaceView to the same aspect and returns the size to the caller.
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        int surfaceWidth = surfaceViewPreview.getWidth();
        int surfaceHeight = surfaceViewPreview.getHeight();
        // The chosen size is matched to the SurfaceView's current on-screen size, so the view must
        // be laid out by the time this runs.
        Camera.Size previewSize = CameraHelper.getOptimalSize(supportedPreviewSizes, surfaceWidth, surfaceHeight);

        parameters.setPreviewSize(previewSize.width, previewSize.height);

        Log.e(TAG, "previewSize.width: " + previewSize.width + " height: " + previewSize.height);

        // Preview parameters are applied to the camera before the view is resized.
        camera.setParameters(parameters);

        // The cast assumes the SurfaceView sits in a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceViewPreview.getLayoutParams();

        // For a landscape size the ratio is height / width, for a portrait size width / height. In
        // both cases that is the short side over the long side, so it never exceeds 1. For
        // example, 1920x1080 gives 0.5625 and 720x1280 also gives 0.5625.
        float surfaceViewRatioH = previewSize.height * 1.f / previewSize.width;
        float surfaceViewRatioV = previewSize.width * 1.f / previewSize.height;
        float surfaceViewRatio = surfaceViewRatioH;
        if (previewSize.width < previewSize.height) {
            surfaceViewRatio = surfaceViewRatioV;
        }

        // With that ratio the else branch applies. A 1080x1920 surface with preview 1920x1080
        // keeps width 1080 and gets height 1080 / 0.5625 = 1920.
        if (surfaceViewRatio > 1) {
            layoutParams.height = surfaceHeight;
            layoutParams.width = (int) (surfaceHeight * surfaceViewRatio);
        } else {
            layoutParams.width = surfaceWidth;
            layoutParams.height = (int) (surfaceWidth / surfaceViewRatio);
        }

        if (previewSize.width < previewSize.height) {
            // For a portrait preview the earlier result is replaced. A 1080x1920 surface with
            // preview 720x1280 ends up 1920 wide and 1080 tall.
            layoutParams.width = (int) (surfaceWidth / surfaceViewRatio);
            layoutParams.height = surfaceWidth;
        }

        surfaceViewPreview.setLayoutParams(layoutParams);
        // The caller receives the size actually applied to the camera.
        return previewSize;
    }
}
