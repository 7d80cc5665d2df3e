/*
 * Shows a sleep-timer dialog where the user turns the timer on or off and picks 30, 60 or 90
 * minutes or a custom number of minutes. onCreate registers a receiver for the "sleep_timer"
 * broadcast, binds the views, then restores the switch and radio state from AppPreferences and the
 * SleepTimerService singleton. The switch and radio-group listeners start or cancel the timer and
 * save the chosen setup. The OK button applies custom minutes and dismisses. The shared `updating`
 * flag marks radio clicks made during restore, so a saved preset is shown again without restarting
 * the running timer.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.service.SleepTimerService;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerDialog extends Dialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    TextView timeText;
    SwitchCompat enableSwitch;
    RadioGroup presetGroup;
    RadioButton radio30;
    RadioButton radio60;
    RadioButton radio90;
    RadioButton radioCustom;
    /**
     * Read once when the dialog is built and may be null; restoreTimerState covers that case by
     * starting the service and posting a SleepTimerUpdater for this dialog 100 ms later.
     */
    SleepTimerService sleepTimer = SleepTimerService.getInstance();
    /**
     * Set to true while restoring a saved state, so the radio click made by performClick and the
     * switch's check change do not start a new timer; the radio listener sets it back to false
     * when it takes one of these clicks.
     */
    boolean updating;
    Context context;
    private EditText customMinutes;
    private Button okButton;
    /**
     * Registered in onCreate and unregistered in onStop, so these two calls must stay paired.
     */
    private CountdownReceiver timerReceiver = new CountdownReceiver(this);
    private IntentFilter timerIntentFilter = new IntentFilter("sleep_timer");

    public SleepTimerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after setContentView, because findViewById looks up the inflated layout; touching
     * outside the dialog is turned off, so the OK button or the key listener closes it.
     */
    private void bindViews() {
        timeText = findViewById(R.id.z1);
        enableSwitch = findViewById(R.id.v9);
        presetGroup = findViewById(R.id.om);
        radio30 = findViewById(R.id.od);
        radio60 = findViewById(R.id.oe);
        radio90 = findViewById(R.id.of);
        radioCustom = findViewById(R.id.og);
        customMinutes = findViewById(R.id.ez);
        okButton = findViewById(R.id.c6);
        okButton.setOnClickListener(this);
        enableSwitch.setOnCheckedChangeListener(this);
        presetGroup.setOnCheckedChangeListener(this);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new SleepTimerKeyListener(this));
    }

    /**
     * Rebuilds the switch, preset and remaining-time display from the saved preferences and the
     * running timer, using `updating` to keep these programmatic changes from restarting the
     * timer.
     */
    private void restoreTimerState() {
        if (sleepTimer == null) {
            // need to start service before restoring timer state
            context.startService(new Intent(context, SleepTimerService.class));
            new Handler().postDelayed(new SleepTimerUpdater(this), 100);
        } else {
            // set state based on existing timer
            boolean enabled = AppPreferences.isSleepTimerEnabled(context);
            if (enabled) {
                updating = true;
                int timerSetup = AppPreferences.getTimerSetup(context);
                // The saved setup is mapped back to a control: 30, 60 and 90 click their presets,
                // -1 means no preset, and any other value counts as custom minutes. For example, a
                // saved 45 clicks the custom button, and because `updating` is true the radio
                // listener fills the field with 45.
                switch (timerSetup) {
                    case 30:
                        radio30.performClick();
                        break;
                    case 60:
                        radio60.performClick();
                        break;
                    case 90:
                        radio90.performClick();
                        break;
                    case -1:
                        break;
                    default:
                        // custom preset
                        radioCustom.performClick();
                        break;
                }
                // Checking the switch calls onCheckedChanged, which sees `updating` and so does
                // not fall back to the 30-minute default.
                enableSwitch.setChecked(true);
                // A remaining value of -1 means no timer is running, so the time text is only
                // filled when a countdown exists.
                if (sleepTimer.getRemainingMillis() != -1)
                    timeText.setText(TimeUtils.formatSeconds("" + sleepTimer.getRemainingMillis()));
            } else {
                updating = false;
                enableSwitch.setChecked(false);
            }
            // Steps by two, so only children 0, 2, 4 and so on are enabled or disabled; the switch
            // listener uses the same stride.
            for (int i = 0; i < presetGroup.getChildCount(); i += 2) {
                presetGroup.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change of the switch is saved and posted on EventBus before the UI is updated,
        // whether the user or restoreTimerState made it.
        AppPreferences.setSleepTimerEnabled(context, isChecked);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_enable_sleep_timer", isChecked));
        for (int i = 0; i < presetGroup.getChildCount(); i += 2) {
            presetGroup.getChildAt(i).setEnabled(isChecked);
        }
        if (isChecked) {
            AnalyticsTracker.getInstance(context).
                    sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Control Sleep Timer Switch",
                            "enable sleep timer");
            // A running timer keeps going and only its remaining time is shown; a new timer starts
            // only when none is running.
            if (sleepTimer.getRemainingMillis() != -1) {
                timeText.setText(TimeUtils.formatSeconds("" + sleepTimer.getRemainingMillis()));
            } else {
                // When the user turns the switch on with nothing running, the 30-minute preset is
                // the default; clicking radio30 with `updating` false also starts the timer
                // through the radio listener, and the text is set to 00:30:00 at once instead of
                // waiting for a broadcast.
                if (!updating) {
                    radio30.performClick();
                    sleepTimer.startTimer(30);
                    AppPreferences.setTimerSetup(context, 30);
                    timeText.setText("00:30:00");
                }
            }
            timeText.setVisibility(View.VISIBLE);
        } else {
            AnalyticsTracker.getInstance(context).
                    sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Control Sleep Timer Switch",
                            "disable sleep timer");
            // Turning the timer off unchecks the presets, cancels the timer and clears and locks
            // the custom field; clearCheck calls the radio listener with an id that matches no
            // button, which only disables the custom field again.
            for (int i = 0; i < presetGroup.getChildCount(); i += 2) {
                ((RadioButton) presetGroup.getChildAt(i)).setChecked(false);
            }
            sleepTimer.cancelTimer();
            customMinutes.setText("");
            customMinutes.setEnabled(false);
            KeyboardHelper.hideKeyboard(customMinutes, context);
            timeText.setVisibility(View.INVISIBLE);
            presetGroup.clearCheck();
            // Resetting the flag and saving -1 means a later restore finds no preset to reselect.
            updating = false;
            AppPreferences.setTimerSetup(context, -1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Any selection other than custom, including the cleared state, locks and empties the
        // minutes field and hides the keyboard.
        if (checkedId != radioCustom.getId()) {
            customMinutes.setEnabled(false);
            customMinutes.setText("");
            KeyboardHelper.hideKeyboard(customMinutes, context);
        }
        if (checkedId == radio30.getId()) {
            // A user click starts the timer and saves the preset; a click made during restore only
            // uses up the `updating` flag and leaves the running timer as it is.
            if (!updating) {
                sleepTimer.startTimer(30);
                AppPreferences.setTimerSetup(context, 30);
                return;
            } else {
                updating = false;
            }
        } else if (checkedId == radio60.getId()) {
            if (!updating) {
                sleepTimer.startTimer(60);
                AppPreferences.setTimerSetup(context, 60);
                return;
            } else {
                updating = false;
            }
        } else if (checkedId == radio90.getId()) {
            if (!updating) {
                sleepTimer.startTimer(90);
                AppPreferences.setTimerSetup(context, 90);
                return;
            } else {
                updating = false;
            }
        } else if (checkedId == radioCustom.getId()) {
            // Choosing custom does not start a timer; the field opens with 5 and the cursor after
            // it, and the timer only starts when OK is pressed. During restore the field instead
            // shows the saved minutes.
            if (!updating) {
                customMinutes.setEnabled(true);
                customMinutes.requestFocus();
                customMinutes.setText("5");
                customMinutes.setSelection(1);
            } else {
                updating = false;
                customMinutes.setEnabled(true);
                customMinutes.requestFocus();
                customMinutes.setText(AppPreferences.getTimerSetup(context) + "");
                customMinutes.setSelection(customMinutes.length());
            }
            KeyboardHelper.showKeyboard(customMinutes, context);
        }

    }

    /**
     * Custom minutes are applied only if the switch is on, custom is selected and the field is not
     * empty. The presets already started their timers in the radio listener, so for them OK only
     * logs which one was chosen before closing.
     */
    @Override
    public void onClick(View view) {
        if (view == okButton) {
            if (enableSwitch.isChecked() && radioCustom.isChecked() && customMinutes.getText().length() > 0) {
                int minutes = Integer.parseInt(customMinutes.getText().toString());
                sleepTimer.startTimer(minutes);
                AppPreferences.setTimerSetup(context, minutes);
                AnalyticsTracker.getInstance(context).
                        sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button",
                                "Select option minutes_" + minutes);
            } else {
                if (radio30.isChecked()) {
                    AnalyticsTracker.getInstance(context).
                            sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button",
                                    "Select 30 minutes");
                } else if (radio60.isChecked()) {
                    AnalyticsTracker.getInstance(context).
                            sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button",
                                    "Select 60 minutes");
                } else if (radio90.isChecked()) {
                    AnalyticsTracker.getInstance(context).
                            sendEventWithLabel(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button",
                                    "Select 90 minutes");
                }
            }
            KeyboardHelper.hideKeyboard(customMinutes, context);
            dismiss();
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, and bindViews has to follow it.
     * restoreTimerState runs last, because it clicks views that bindViews looks up and wires to
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bl);
        AnalyticsTracker.getInstance(context).
                sendEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Show Sleep Timer Dialog");
        context.registerReceiver(timerReceiver, timerIntentFilter);
        bindViews();
        restoreTimerState();
    }

    /**
     * Undoes the registration made in onCreate.
     */
    @Override
    protected void onStop() {
        context.unregisterReceiver(timerReceiver);
        super.onStop();
    }

}
