/*
 * Shows the current time as text in a caller-given format, refreshing every five seconds while
 * enabled. configure enables or disables the clock: it inflates the clock layout once, starts a
 * Timer or cancels it, and sets visibility. The timer task reads the time on the timer thread and
 * posts the text change to the UI thread. Detaching cancels the timer, and re-attaching restarts
 * it when the clock is enabled.
 */
package com.cisco.sfp.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2Binder;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.misc.AbstractBranding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ClockView extends RelativeLayout {
    /**
     * Refresh period in milliseconds.
     */
    private static final int UPDATE_CLOCK_RATE = 5000;

    private Timer clockUpdate;
    private TimerTask clockUpdateTask;
    private View mClockChildView;
    private TextView mClockView;

    private boolean mIsClockEnabled;

    private String mClockFormat;

    public ClockView(Context context) {
        super(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configure(String clockFormat) {
        // A null or empty format disables the clock.
        this.mIsClockEnabled = clockFormat != null && !clockFormat.isEmpty();
        this.mClockFormat = clockFormat;

        if (mIsClockEnabled) {
            setVisibility(View.VISIBLE);
            if (mClockChildView == null) {
                // The context must be an Activity. With attachToRoot true, inflate adds the layout
                // under this view and returns this view, so the id lookup searches the whole clock
                // layout.
                mClockChildView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.ivp_clock_renderer, this, true);
                mClockView = (TextView) mClockChildView.findViewById(R.id.clock);
            }

            if (clockUpdate == null) {
                startClockUpdate();
            } else {
                // Timer already running: refresh now so a new format shows at once instead of on
                // the next tick.
                updateClock();
            }
        } else {
            setVisibility(View.INVISIBLE);
            if (clockUpdate != null) {
                clockUpdate.cancel();
                clockUpdate = null;
            }
        }
    }



    private void startClockUpdate() {
        clockUpdateTask = new TimerTask() {

            @Override
            public void run() {
                updateClock();
            }
        };
        clockUpdate = new Timer();
        // The first run has no delay, so the text appears immediately, then repeats every 5000 ms.
        clockUpdate.scheduleAtFixedRate(clockUpdateTask, 0, UPDATE_CLOCK_RATE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching sets the timer to null, so an enabled clock needs a new timer when it is
        // attached again.
        if (mIsClockEnabled && clockUpdate == null) {
            startClockUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (clockUpdate != null) {
            clockUpdate.cancel();
            clockUpdate = null;
        }
        super.onDetachedFromWindow();
    }

    public boolean isClockEnabled() {
        return mIsClockEnabled;
    }

    public String getClockValue() {
        return mClockView != null ? mClockView.getText().toString() : "";
    }

    private void updateClock() {
        if (mClockFormat != null) {
            final Calendar cal = Calendar.getInstance();
            // A formatter is built on each tick, so a format passed to configure is used from the
            // next update.
            final SimpleDateFormat sdf = new SimpleDateFormat(mClockFormat, Locale.US);
            // setText must run on the UI thread; the time is read before posting, so the text
            // shows the moment of the tick.
            post(new Runnable() {
                @Override
                public void run() {
                    mClockView.setText(sdf.format(cal.getTime()));
                }
            });
        }
    }

    class Kv3BrandingImpl extends AbstractBranding implements Kv2Branding {

        protected Kv3BrandingImpl(Context context) {
            super(context, Kv2Binder.newInstance(context));
        }
    }
}
