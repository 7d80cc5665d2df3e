/*
 * Screen that connects the playback service's shared Equalizer, BassBoost and Virtualizer to five
 * band sliders, two strength sliders, three switches and a preset spinner, and saves switch and
 * strength changes to AppPreferences. onCreate runs initViews first, which finds the views and
 * registers this activity as their listener. It then runs initData, which fetches the effects from
 * PlayMusicLocalService and restores saved state. Each later switch or slider change goes straight
 * to its effect object. The lifecycle callbacks keep a running flag in AppPreferences.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.rating.BaseActivity;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

public class EqualizerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
   static final String className = EqualizerActivity.class.getName();
   Equalizer equalizer;
   private BassBoost bassBoost;
   private Virtualizer virtualizer;

   private Spinner presetSpinner;
   private ImageButton presetButton;
   private SwitchCompat equalizerSwitch;
   /**
    * Index i holds the slider for equalizer band i, and the same index is passed to the Equalizer
    * as the band number, so the code assumes the effect reports at least five bands.
    */
   SeekBar[] bandBars = new SeekBar[5];
   private TextView bandLabels[] = new TextView[5];

   private SwitchCompat bassBoostSwitch;
   private SeekBar bassBoostBar;
   private SwitchCompat virtualizerSwitch;
   private SeekBar virtualizerBar;

   AdView adView;
   com.facebook.ads.AdView facebookAdView;
   RelativeLayout adContainer;

   /**
    * Band level limits in millibels, read from getBandLevelRange in initData; onProgressChanged
    * maps slider progress 0 to 100 linearly onto this range.
    */
   int minBandLevel;
   int maxBandLevel;

   /**
    * Each flag makes onProgressChanged ignore the first progress event of its bar, whatever
    * triggered it, such as the setProgress restore in initData; the flag is cleared on that first
    * event and never set again.
    */
   private boolean skipBassBoostEvent = true;
   private boolean skipVirtualizerEvent = true;

   private ImageButton backButton;

   /**
    * Equalizer band frequencies come in milliHertz, so dividing by 1000 gives Hz and by 1000000
    * gives kHz, both truncated: 60000 becomes 60Hz, 14000000 becomes 14kHz, and anything under
    * 1000 yields an empty label.
    */
   private String formatFrequency(int freq) {
      if (freq < 1000) return "";
      if (freq < 1000000) {
         // Format as Hz
         return (freq / 1000) + "Hz";
      }
      // Format as kHz
      return (freq / 1000000) + "kHz";
   }

   /**
    * Labels a band by the lower bound of its range, index 0 of the array getBandFreqRange returns.
    */
   private String formatBandFrequency(int[] freqRange) {
      return formatFrequency(freqRange[0]);
   }

   /**
    * Adds at most one banner to adContainer: an AdMob view when AdsManager reports AdMob active,
    * otherwise a Facebook banner. The null checks stop a repeat call from adding a second view,
    * and onDestroy destroys whichever view was created.
    */
   private void loadAds() {
      // Returns without a banner when isAdsEnabled returns true or when the remote banner flag for
      // this screen is off.
      if (AdsManager.getInstance().isAdsEnabled()) {
         return;
      }
      if (!RemoteConfigManager.getInstance().isBannerEqualizerAdsEnabled()) {
         return;
      }
      if (AdsManager.getInstance().isAdmobActive()) {
         if (adView == null) {
            adView = new AdView(this);
            adContainer.addView(adView);
            AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(this, adView);
            // The request builder may return null; the view then stays in the layout but loads
            // nothing.
            if (adRequest != null) {
               adView.loadAd(adRequest);
            }
         }
      } else {
         if (facebookAdView == null) {
            facebookAdView = AdsManager.getInstance().createFbBannerAd(this);
            // If no Facebook view is created, nothing is added and the field stays null, so a
            // later call tries again.
            if (facebookAdView != null) {
               adContainer.addView(facebookAdView);
               facebookAdView.setAdListener(new EqualizerAdListener(this));
               facebookAdView.loadAd();
            }
         }
      }
   }

   /**
    * The band arrays are filled here and the listeners are attached here, so initData, which
    * indexes the arrays and sets switch states, must run afterwards.
    */
   @Override
   protected void initViews() {
      AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Show Equalizer Screen");

      backButton = (ImageButton) findViewById(R.id.gf);
      equalizerSwitch = (SwitchCompat) findViewById(R.id.v5);
      SeekBar b0 = (SeekBar) findViewById(R.id.tq);
      SeekBar b1 = (SeekBar) findViewById(R.id.tr);
      SeekBar b2 = (SeekBar) findViewById(R.id.ts);
      SeekBar b3 = (SeekBar) findViewById(R.id.tt);
      SeekBar b4 = (SeekBar) findViewById(R.id.tu);
      TextView d0 = (TextView) findViewById(R.id.wk);
      TextView d1 = (TextView) findViewById(R.id.wl);
      TextView d2 = (TextView) findViewById(R.id.wm);
      TextView d3 = (TextView) findViewById(R.id.wn);
      TextView d4 = (TextView) findViewById(R.id.wo);

      presetSpinner = (Spinner) findViewById(R.id.ub);
      bassBoostSwitch = (SwitchCompat) findViewById(R.id.v4);
      bassBoostBar = (SeekBar) findViewById(R.id.tp);
      virtualizerSwitch = (SwitchCompat) findViewById(R.id.v6);
      virtualizerBar = (SeekBar) findViewById(R.id.tv);
      presetButton = (ImageButton) findViewById(R.id.gg);

      adContainer = (RelativeLayout) findViewById(R.id.p5);

      presetButton.setOnClickListener(this);
      backButton.setOnClickListener(this);

      b0.setOnSeekBarChangeListener(this);
      b1.setOnSeekBarChangeListener(this);
      b2.setOnSeekBarChangeListener(this);
      b3.setOnSeekBarChangeListener(this);
      b4.setOnSeekBarChangeListener(this);

      bassBoostBar.setOnSeekBarChangeListener(this);
      virtualizerBar.setOnSeekBarChangeListener(this);
      bassBoostSwitch.setOnCheckedChangeListener(this);
      equalizerSwitch.setOnCheckedChangeListener(this);
      virtualizerSwitch.setOnCheckedChangeListener(this);

      bandBars[0] = b0;
      bandBars[1] = b1;
      bandBars[2] = b2;
      bandBars[3] = b3;
      bandBars[4] = b4;

      bandLabels[0] = d0;
      bandLabels[1] = d1;
      bandLabels[2] = d2;
      bandLabels[3] = d3;
      bandLabels[4] = d4;
   }

   @Override
   protected void initData() {
      // The effects belong to the running service and act on its audio directly; getInstance is
      // used unchecked, so the service must already exist when this screen opens.
      equalizer = PlayMusicLocalService.getInstance().getEqualizer();
      bassBoost = PlayMusicLocalService.getInstance().getBassBoost();
      virtualizer = PlayMusicLocalService.getInstance().getVirtualizer();

      // The spinner is filled before the saved preset is selected further down, because
      // setSelection needs the adapter's items.
      setupPresetSpinner();

      // Get min and max band levels
      short[] bandLevelRange = equalizer.getBandLevelRange();
      minBandLevel  = bandLevelRange[0];
      maxBandLevel = bandLevelRange[1];

      // Set labels for band frequencies
      for (short i = 0; i < 5; i++) {
         int[] freqRange = equalizer.getBandFreqRange(i);
         bandLabels[i].setText(formatBandFrequency(freqRange));
      }

      if (AppPreferences.isEqualizerEnabled(this)) {
         presetSpinner.setEnabled(true);
         presetButton.setEnabled(true);
         // Listeners are already attached, so going from the default unchecked state to checked
         // runs onCheckedChanged, which enables the effect, writes the preference back and logs an
         // event; setting false on an already unchecked switch fires nothing.
         equalizerSwitch.setChecked(true);
         for (int i = 0; i < 5; i++) {
            bandBars[i].setEnabled(true);
         }
         presetSpinner.setSelection(AppPreferences.getEqualizerPreset(this));
      } else {
         presetSpinner.setEnabled(false);
         presetButton.setEnabled(false);
         equalizerSwitch.setChecked(false);
         for (int i = 0; i < 5; i++) {
            bandBars[i].setEnabled(false);
         }
      }

      // 1000 is the top of the 0 to 1000 strength range that BassBoost and Virtualizer accept, so
      // bar progress is passed on as strength unchanged.
      bassBoostBar.setMax(1000);
      bassBoostBar.setProgress(AppPreferences.getBassBoostStrength(this));
      if (AppPreferences.isBassBoostEnabled(this)) {
         bassBoostSwitch.setChecked(true);
         bassBoostBar.setEnabled(true);
      } else {
         bassBoostSwitch.setChecked(false);
         bassBoostBar.setEnabled(false);
      }

      virtualizerBar.setMax(1000);
      virtualizerBar.setProgress(AppPreferences.getVirtualizerStrength(this));
      // The virtualizer's on state is stored under the isVisualizerEnabled preference, which
      // onCheckedChanged also writes.
      if (AppPreferences.isVisualizerEnabled(this)) {
         virtualizerSwitch.setChecked(true);
         virtualizerBar.setEnabled(true);
      } else {
         virtualizerSwitch.setChecked(false);
         virtualizerBar.setEnabled(false);
      }
      loadAds();
   }

   /**
    * Lists every preset the Equalizer reports, in index order from 0, so a spinner position equals
    * a preset number; selections go to EqualizerSpinnerListener.
    */
   public void setupPresetSpinner() {
      List<String> presetNames = new ArrayList<>();
      for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
         presetNames.add(equalizer.getPresetName(i));
      }

      ArrayAdapter<String> presetAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, presetNames);
      presetAdapter.setDropDownViewResource(R.layout.e2);
      presetSpinner.setAdapter(presetAdapter);
      presetSpinner.setOnItemSelectedListener(new EqualizerSpinnerListener(this));
   }

   @Override
   public void onBackPressed() {
      AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Click Back Bottom");
      super.onBackPressed();
   }

   /**
    * Each switch sets its effect's enabled state, its sliders' enabled state and its saved
    * preference together, then logs an analytics event; the equalizer switch also gates the preset
    * spinner and button.
    */
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (buttonView == equalizerSwitch) {
         for (short i = 0; i < 5; i++) {
            bandBars[i].setEnabled(isChecked);
         }
         equalizer.setEnabled(isChecked);
         AppPreferences.setEqualizerEnabled(this, isChecked);
         presetSpinner.setEnabled(isChecked);
         presetButton.setEnabled(isChecked);
         if (isChecked) {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Equalizer Switch", "enable qualizer");
         } else {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Equalizer Switch", "disable equalizer");
         }
      } else if (buttonView == bassBoostSwitch) {
         bassBoostBar.setEnabled(isChecked);
         bassBoost.setEnabled(isChecked);
         AppPreferences.setBassBoostEnabled(this, isChecked);
         if (isChecked) {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Bass Boost Switch", "enable bass boost");
         } else {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Bass Boost Switch", "disable bass boost");
         }
      } else if (buttonView == virtualizerSwitch) {
         virtualizerBar.setEnabled(isChecked);
         virtualizer.setEnabled(isChecked);
         AppPreferences.setVisualizerEnabled(this, isChecked);
         if (isChecked) {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Virtualizer Switch", "enable virtualizer");
         } else {
            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Equalizer Screen", "Equalizer Screen Action", "Control Virtualizer Switch", "disable virtualizer");
         }
      }
   }

   @Override
   public void onClick(View v) {
      if (v == backButton) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Click Back Top");
         finish();
      } else if (v == presetButton) {
         // Opens the spinner's dropdown by simulating a tap on the spinner.
         presetSpinner.performClick();
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ScreenUtils.setupScreen(this);
      setContentView(R.layout.a2);

      initViews();
      initData();
   }

   @Override
   protected void onDestroy() {
      // The running flag is cleared here as in onPause and onStop, and both banner views are
      // destroyed before the superclass call.
      AppPreferences.setEqualizerActivityRunning(this, false);
      if (adView != null) {
         adView.destroy();
      }
      if (facebookAdView != null) {
         facebookAdView.destroy();
      }
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      AppPreferences.setEqualizerActivityRunning(this, false);
      super.onPause();
   }

   /**
    * Routes by the bar that fired. The two strength bars write to their effect and save the
    * rounded strength the effect reports back, and any other bar is treated as an equalizer band.
    */
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (seekBar == bassBoostBar) {
         if (skipBassBoostEvent) {
            skipBassBoostEvent = false;
            return;
         }
         // Dragging a strength to 0 unchecks its switch, and through onCheckedChanged that
         // disables the effect and the bar; the zero strength is still applied and saved below.
         if (progress == 0) {
            bassBoostSwitch.setChecked(false);
         }
         bassBoost.setStrength((short) progress);
         AppPreferences.setBassBoostStrength(this, bassBoost.getRoundedStrength());
      } else if (seekBar == virtualizerBar) {
         if (skipVirtualizerEvent) {
            skipVirtualizerEvent = false;
            return;
         }
         if (progress == 0) {
            virtualizerSwitch.setChecked(false);
         }
         virtualizer.setStrength((short) progress);
         AppPreferences.setVirtualizerStrength(this, virtualizer.getRoundedStrength());
      } else {
         // Multiplying before dividing keeps precision: with a range of -1500 to 1500 and progress
         // 75 the level is -1500 + 3000 * 75 / 100 = 750.
         short bandLevel = (short) (minBandLevel + ((maxBandLevel - minBandLevel) * progress / 100));
         for (short i = 0; i < 5; i++) {
            if (bandBars[i] == seekBar) {
               // Progress outside 0 to 100 leaves the band unchanged; the computed level is
               // applied only to the band whose bar matches.
               if (progress > 100 || progress < 0)
                  return;
               equalizer.setBandLevel(i, bandLevel);
               return;
            }
         }
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Set true in onStart and onResume and false in onPause, onStop and onDestroy, so it reads
      // true from start until the next pause.
      AppPreferences.setEqualizerActivityRunning(this, true);
   }

   @Override
   protected void onStart() {
      super.onStart();
      AppPreferences.setEqualizerActivityRunning(this, true);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   protected void onStop() {
      AppPreferences.setEqualizerActivityRunning(this, false);
      super.onStop();
   }

   /**
    * Sends one analytics event when a bar is released, numbering bands 1 to 5 for bandBars indexes
    * 0 to 4.
    */
   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      if (seekBar == bandBars[0]) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 1");
      } else if (seekBar == bandBars[1]) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 2");
      } else if (seekBar == bandBars[2]) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 3");
      } else if (seekBar == bandBars[3]) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 4");
      } else if (seekBar == bandBars[4]) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 5");
      } else if (seekBar == bassBoostBar) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Bass Boost Progress");
      } else if (seekBar == virtualizerBar) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Virtualizer Progress");
      }
   }
}
