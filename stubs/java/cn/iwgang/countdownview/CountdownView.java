// Stand-in for CountdownView (cn.iwgang:countdownview): counts down to zero once a second and then calls its end listener.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        stop();
        show(millisecond);
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                timer = null;
                if (onCountdownEndListener != null) onCountdownEndListener.onEnd(CountdownView.this);
            }
        }.start();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    // Shows a message in place of the time; the countdown stops.
    public void setCountdownText(String text) {
        stop();
        setText(text);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    /**
     * This stub always prints a fixed hh:mm:ss text, with "N天" in front once a day or more is
     * left, unlike the library's view, which picks the units and suffixes it shows from its layout
     * attributes.
     */
    private void show(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        setText(days > 0 ? days + "天 " + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
