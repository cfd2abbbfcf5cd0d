package com.ralvadex.dm.lib.data.settings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.i_2;
import androidx.databinding.j_2;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DoorsAutoLockSettings;
import com.melvitec.sdk.model.DoorsAutoOpenSettings;
import com.melvitec.sdk.model.TravelModeSettings;
import com.melvitec.sdk.model.TurboTimerSettings;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DialogColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.schedule.RangeUtil;
import com.ralvadex.dm.lib.extensions.TravelModeSettingsReader;
import com.ralvadex.dm.lib.extensions.WeekDays;
import com.ralvadex.dm.lib.extensions.WeekdayUtils;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import e.a.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.b;
import org.threeten.bp.e_2;
import org.threeten.bp.format.n_2;
import org.threeten.bp.g_2;
import org.threeten.bp.l_2;
import org.threeten.bp.s;

/**
 * Shows door, travel mode and turbo timer settings. The device stores travel mode time in UTC,
 * while these fields hold local time.
 */
public class VehicleSettingsViewModel extends VehicleSettingsPresenter {
   /**
    * Static and overwritten by each new instance, because the static binding methods have no
    * instance to read from.
    */
   private static DateTextFormatter timeFormatter;
   private final UnitSettings clock;
   public DeviceCapabilitiesV1 capabilities;
   public i_2 autoOpenEnabled;
   public i_2 autoLockEnabled;
   public j_2<b> travelModeDay;
   /**
    * Travel mode time of day as minutes after midnight, for example 7:30 is 450.
    */
   public j_2<Integer> travelModeMinutes;
   public j_2<String> turboTimerText;
   public i_2 turboTimerEnabled;
   public j_2<Integer> turboTimerMinutes;
   public i_2 travelModeEnabled;
   public i_2 canTravelMode;
   public i_2 canTurboTimer;
   public i_2 canAutoLock;
   public i_2 canAutoOpen;
   /**
    * Maps full weekday names in the default locale to days, kept in Monday to Sunday insertion
    * order.
    */
   private final Map<String, b> dayByLabel;
   private List<String> dayLabels;

   public VehicleSettingsViewModel(BaseActivity base, UserSessionManager session, VehicleInteractor interactor, UserVehicleStore vehicleStore, DateTextFormatter formatter, UnitSettings unitSettings) {
      super(base, session, interactor, vehicleStore);
      this.dayByLabel = new LinkedHashMap<String, b>() {
         {
            b day = b.MONDAY;
            n_2 style = n_2.FULL;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.TUESDAY;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.WEDNESDAY;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.THURSDAY;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.FRIDAY;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.SATURDAY;
            this.put(day.c(style, Locale.getDefault()), day);
            day = b.SUNDAY;
            this.put(day.c(style, Locale.getDefault()), day);
         }
      };
      Set<String> labels = this.dayByLabel.keySet();
      this.dayLabels = new ArrayList<>(labels);
      this.autoOpenEnabled = new i_2();
      this.autoLockEnabled = new i_2();
      this.turboTimerEnabled = new i_2();
      this.canAutoOpen = new i_2(true);
      this.canAutoLock = new i_2(true);
      this.canTurboTimer = new i_2(true);
      this.canTravelMode = new i_2(true);
      this.travelModeEnabled = new i_2();
      b firstDay = b.MONDAY;
      this.travelModeDay = new j_2<>(firstDay);
      Integer noMinutes = 0;
      this.travelModeMinutes = new j_2<>(noMinutes);
      this.turboTimerMinutes = new j_2<>();
      this.turboTimerText = new j_2<>("");
      this.clock = unitSettings;
      VehicleSettingsViewModel.timeFormatter = formatter;
   }

   /**
    * The picked label is looked up by its text, so the labels must come from dayByLabel in the
    * same locale.
    */
   private void onDayPicked(f_2 dialog, View view, int position, CharSequence label) {
      b day = this.dayByLabel.get(label);
      this.travelModeDay.T(day);
      // Local minutes are split into hour and minute, for example 450 gives 7 and 30, then
      // converted to UTC before saving.
      TravelModeSettings travelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.R()), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.R()), Integer.valueOf(this.travelModeMinutes.R().intValue() / 60), Integer.valueOf(this.travelModeMinutes.R().intValue() % 60)));
      DeviceSettings deviceSettings = new DeviceSettings();
      deviceSettings.setTravelMode(travelMode);
      this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
   }

   private void onTravelTimePicked(TimePicker picker, int hour, int minute) {
      this.travelModeMinutes.T(hour * 60 + minute);
      TravelModeSettings travelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.R()), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.R()), Integer.valueOf(this.travelModeMinutes.R().intValue() / 60), Integer.valueOf(this.travelModeMinutes.R().intValue() % 60)));
      DeviceSettings deviceSettings = new DeviceSettings();
      deviceSettings.setTravelMode(travelMode);
      this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
   }

   public static void bindDay(TextView view, b day) {
      view.setText(day.c(n_2.FULL, Locale.getDefault()));
   }

   /**
    * Minutes are split into hour and minute, for example 1085 gives 18:05.
    */
   public static void bindTime(TextView view, Integer minutes) {
      view.setText(timeFormatter.formatTime(g_2.Q(minutes.intValue() / 60, minutes.intValue() % 60)));
   }

   private void updateTurboText(int minutes) {
      this.turboTimerText.T(String.format(Locale.getDefault(), "%d %s", Integer.valueOf(minutes), this.getContext().getString(StringRes.minutesShort)));
   }

   // Moves the travel mode time between local time and UTC, shifting the weekday when the date changes.
   private TravelModeSettings toTravelModeSettings(VehicleSettingsViewModel.TimeReference reference, TravelModeSettings settings) {
      // Offset of the current default zone in seconds, for example +10800 at UTC+3. It is taken
      // for today, so a later daylight saving change does not show.
      int offsetSeconds = s.X().z().F();
      g_2 time = g_2.Q(TravelModeSettingsReader.getTravelModeDuration(settings), TravelModeSettingsReader.getTravelModeLevel(settings));
      org.threeten.bp.f_2 today = org.threeten.bp.f_2.h0(e_2.o0(), time);
      switch(reference) {
         case LOCAL: {
            org.threeten.bp.f_2 shifted = org.threeten.bp.f_2.h0(e_2.o0(), time).r0(offsetSeconds);
            // A day difference of plus or minus one when the shift crosses midnight. For example,
            // Monday 01:00 local at UTC+3 becomes Sunday 22:00 UTC, a shift of -1.
            int dayShift = l_2.b(today.M(), shifted.M()).d();
            return new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.R()), WeekDays.shiftWeekDay(WeekdayUtils.toDayOfWeek(settings.getDayOfWeek()), dayShift), Integer.valueOf(shifted.W()), Integer.valueOf(shifted.X()));
         }
         case UTC: {
            org.threeten.bp.f_2 shifted = org.threeten.bp.f_2.h0(e_2.o0(), time).c0(offsetSeconds);
            int dayShift = l_2.b(today.M(), shifted.M()).d();
            return new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.R()), WeekDays.shiftWeekDay(WeekdayUtils.toDayOfWeek(settings.getDayOfWeek()), dayShift), Integer.valueOf(shifted.W()), Integer.valueOf(shifted.X()));
         }
         // Not reached for the two current constants.
         default:
            return null;
      }
   }

   private List<String> orderedDayLabels() {
      ArrayList labels = new ArrayList<>(this.dayLabels);
      // Rotates the Monday-first labels so the locale's first day leads. A Sunday start, value 7,
      // rotates by 1 and brings Sunday to the front; a Monday start, value 1, rotates by 0.
      Collections.rotate(labels, (7 - DisplayUtils2.getFirstDayOfWeek().getValue() + 1) % 7);
      return labels;
   }

   /**
    * Feature 4 is the turbo timer; any other id is ignored. A new duration also switches the timer
    * on.
    */
   public void onTurboTimerChanged(int feature, int minutes) {
      if(feature == 4) {
         DeviceSettings deviceSettings = new DeviceSettings();
         deviceSettings.setTurboTimer(new TurboTimerSettings(Boolean.TRUE, Integer.valueOf(minutes)));
         this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
      }

   }

   /**
    * Feature ids: 0 auto open, 1 auto lock, 3 travel mode, 4 turbo timer. Any other id sends
    * nothing. Each toggle saves only its own part of DeviceSettings.
    */
   public void onFeatureToggled(int feature, View view, boolean checked) {
      DeviceSettings deviceSettings = new DeviceSettings();
      if(feature != 0) {
         if(feature != 1) {
            if(feature != 3) {
               if(feature == 4) {
                  this.turboTimerEnabled.T(checked);
                  // The stored minutes are clamped to the device's minimum and maximum, so
                  // capabilities must be loaded before this toggle is used.
                  deviceSettings.setTurboTimer(new TurboTimerSettings(Boolean.valueOf(checked), Integer.valueOf(RangeUtil.intInRange(this.turboTimerMinutes.R(), this.capabilities.getMinTurboTimerDuration().intValue(), this.capabilities.getMaxTurboTimerDuration().intValue()))));
                  this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
               }
            } else {
               this.travelModeEnabled.T(checked);
               Integer minutes = this.travelModeMinutes.R();
               TravelModeSettings travelMode = new TravelModeSettings(Boolean.valueOf(checked), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.R()), minutes != null ? Integer.valueOf(minutes.intValue() / 60) : null, minutes != null ? Integer.valueOf(minutes.intValue() % 60) : null);
               deviceSettings.setTravelMode(this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, travelMode));
               this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
            }
         } else {
            this.autoLockEnabled.T(checked);
            deviceSettings.setDoorsAutoLock(new DoorsAutoLockSettings(Boolean.valueOf(checked)));
            this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
         }
      } else {
         this.autoOpenEnabled.T(checked);
         deviceSettings.setDoorsAutoOpen(new DoorsAutoOpenSettings(Boolean.valueOf(checked)));
         this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
      }

   }

   /**
    * Changes the shown value only; nothing is saved until onTurboTimerChanged.
    */
   public void onTurboTimerMinutesChanged(int feature, int minutes) {
      if(feature == 4) {
         this.turboTimerMinutes.T(minutes);
         this.updateTurboText(minutes);
      }

   }

   public void showDayPicker() {
      f_2.d_2 builder = new f_2.d_2(this.getContext());
      builder.F(StringRes.travelModeDayTitle);
      builder.l(this.orderedDayLabels());
      builder.r(DialogColorIds.dialogItems);
      builder.d(androidx.core.content.a.d(this.getContext(), ColorIds.dialogBackground));
      builder.n((dialog, view, position, label) -> this.onDayPicked(dialog, view, position, label));
      builder.t(StringRes.dayPickerButton);
      builder.D();
   }

   public void showTimePicker() {
      (new TimePickerDialog(this.getContext(), TextStyleIds.timePickerTheme, (picker, hour, minute) -> this.onTravelTimePicked(picker, hour, minute), this.travelModeMinutes.R().intValue() / 60, this.travelModeMinutes.R().intValue() % 60, this.clock.uses24HourClock())).show();
   }

   @Override
   protected void onDataLoaded(UserVehicle vehicle, DeviceSettings settings, DeviceCapabilitiesV1 capabilities) {
      super.onDataLoaded(vehicle, settings, capabilities);
      this.capabilities = capabilities;
      boolean autoOpenAvailable = capabilities.getDoorsAutoOpenAvailable();
      boolean turboTimerOn = true;
      if(autoOpenAvailable) {
         this.canAutoOpen.T(true);
         i_2 autoOpen = this.autoOpenEnabled;
         Boolean autoOpenValue;
         if(settings.getDoorsAutoOpen() != null) {
            autoOpenValue = settings.getDoorsAutoOpen().getEnabled();
         } else {
            autoOpenValue = null;
         }

         autoOpen.T(Boolean.TRUE.equals(autoOpenValue));
      } else {
         this.canAutoOpen.T(false);
      }

      if(capabilities.getDoorsAutoLockAvailable()) {
         this.canAutoLock.T(true);
         i_2 autoLock = this.autoLockEnabled;
         Boolean autoLockValue;
         if(settings.getDoorsAutoLock() != null) {
            autoLockValue = settings.getDoorsAutoLock().getEnabled();
         } else {
            autoLockValue = null;
         }

         autoLock.T(Boolean.TRUE.equals(autoLockValue));
      } else {
         this.canAutoLock.T(false);
      }

      if(capabilities.getTravelModeAvailable()) {
         this.canTravelMode.T(true);
         i_2 travelMode = this.travelModeEnabled;
         Boolean travelModeValue;
         if(settings.getTravelMode() != null) {
            travelModeValue = settings.getTravelMode().getEnabled();
         } else {
            travelModeValue = null;
         }

         travelMode.T(Boolean.TRUE.equals(travelModeValue));
         // Converts the device's UTC time to local time for display.
         TravelModeSettings localTravelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.LOCAL, settings.getTravelMode());
         this.travelModeMinutes.T(localTravelMode.getHour().intValue() * 60 + localTravelMode.getMinute().intValue());
         this.travelModeDay.T(WeekDays.toThreeTenDayOfWeek(localTravelMode.getDayOfWeek()));
      } else {
         this.canTravelMode.T(false);
      }

      if(capabilities.getTurboTimerAvailable()) {
         this.canTurboTimer.T(true);
         Boolean turboTimerValue;
         if(settings.getTurboTimer() != null) {
            turboTimerValue = settings.getTurboTimer().getEnabled();
         } else {
            turboTimerValue = null;
         }

         i_2 turboTimer = this.turboTimerEnabled;
         if(!Boolean.TRUE.equals(turboTimerValue)) {
            turboTimerOn = false;
         }

         turboTimer.T(turboTimerOn);
         TurboTimerSettings turboTimerSettings = settings.getTurboTimer();
         Integer minDuration = capabilities.getMinTurboTimerDuration();
         Integer maxDuration = capabilities.getMaxTurboTimerDuration();
         // The turbo timer duration is limited to the device's minimum and maximum.
         int minutes = RangeUtil.settingInRange(turboTimerSettings, minDuration, maxDuration);
         this.turboTimerMinutes.T(minutes);
         this.updateTurboText(minutes);
      } else {
         this.canTurboTimer.T(false);
      }

   }

   private enum TimeReference {
      LOCAL,
      UTC
   }
}
