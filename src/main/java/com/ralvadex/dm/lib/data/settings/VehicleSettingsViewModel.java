/*
 * Drives the vehicle settings screen for door auto-open, door auto-lock, travel mode and turbo
 * timer. onDataLoaded fills the observable fields from the device's settings and capabilities. UI
 * handlers then update a field and save a DeviceSettings object carrying only the changed feature.
 * Travel mode is stored on the device in UTC but held here in local time, so toTravelModeSettings
 * converts in both directions and moves the weekday when the conversion crosses midnight. The
 * static bindDay and bindTime format fields for text views, bindTime through a formatter shared
 * across instances.
 */
package com.ralvadex.dm.lib.data.settings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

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

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZonedDateTime;

public class VehicleSettingsViewModel extends VehicleSettingsPresenter {
   /**
    * Static so that bindTime can reach it. Every constructor overwrites it, and bindTime needs at
    * least one instance to have been built first.
    */
   private static DateTextFormatter timeFormatter;
   private final UnitSettings clock;
   /**
    * Set in onDataLoaded. The turbo timer toggle reads its minimum and maximum durations, so that
    * branch needs data to have loaded.
    */
   public DeviceCapabilitiesV1 capabilities;
   public ObservableBoolean autoOpenEnabled;
   public ObservableBoolean autoLockEnabled;
   public ObservableField<DayOfWeek> travelModeDay;
   /**
    * Travel mode time in local minutes after midnight: 14:30 is stored as 870, and the hour and
    * minute are recovered with / 60 and % 60.
    */
   public ObservableField<Integer> travelModeMinutes;
   public ObservableField<String> turboTimerText;
   public ObservableBoolean turboTimerEnabled;
   /**
    * Stays empty until onDataLoaded or onTurboTimerMinutesChanged sets it.
    */
   public ObservableField<Integer> turboTimerMinutes;
   public ObservableBoolean travelModeEnabled;
   public ObservableBoolean canTravelMode;
   public ObservableBoolean canTurboTimer;
   public ObservableBoolean canAutoLock;
   public ObservableBoolean canAutoOpen;
   /**
    * Maps each full weekday name in the default locale to its DayOfWeek. LinkedHashMap keeps the
    * Monday-to-Sunday insertion order, which dayLabels copies and orderedDayLabels rotates.
    */
   private final Map<String, DayOfWeek> dayByLabel;
   private List<String> dayLabels;

   public VehicleSettingsViewModel(BaseActivity base, UserSessionManager session, VehicleInteractor interactor, UserVehicleStore vehicleStore, DateTextFormatter formatter, UnitSettings unitSettings) {
      super(base, session, interactor, vehicleStore);
      this.dayByLabel = new LinkedHashMap<String, DayOfWeek>() {
         {
            DayOfWeek day = DayOfWeek.MONDAY;
            TextStyle style = TextStyle.FULL;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.TUESDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.WEDNESDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.THURSDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.FRIDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.SATURDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
            day = DayOfWeek.SUNDAY;
            this.put(day.getDisplayName(style, Locale.getDefault()), day);
         }
      };
      Set<String> labels = this.dayByLabel.keySet();
      this.dayLabels = new ArrayList<>(labels);
      this.autoOpenEnabled = new ObservableBoolean();
      this.autoLockEnabled = new ObservableBoolean();
      this.turboTimerEnabled = new ObservableBoolean();
      this.canAutoOpen = new ObservableBoolean(true);
      this.canAutoLock = new ObservableBoolean(true);
      this.canTurboTimer = new ObservableBoolean(true);
      this.canTravelMode = new ObservableBoolean(true);
      this.travelModeEnabled = new ObservableBoolean();
      DayOfWeek firstDay = DayOfWeek.MONDAY;
      this.travelModeDay = new ObservableField<>(firstDay);
      Integer noMinutes = 0;
      this.travelModeMinutes = new ObservableField<>(noMinutes);
      this.turboTimerMinutes = new ObservableField<>();
      this.turboTimerText = new ObservableField<>("");
      this.clock = unitSettings;
      VehicleSettingsViewModel.timeFormatter = formatter;
   }

   /**
    * The label, not the position, picks the day, so the rotated order of the picker list doesn't
    * matter. The current local day and time are converted to UTC, and only the travel mode part is
    * saved.
    */
   private void onDayPicked(MaterialDialog dialog, View view, int position, CharSequence label) {
      DayOfWeek day = this.dayByLabel.get(label);
      this.travelModeDay.set(day);
      TravelModeSettings travelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.get()), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.get()), Integer.valueOf(this.travelModeMinutes.get().intValue() / 60), Integer.valueOf(this.travelModeMinutes.get().intValue() % 60)));
      DeviceSettings deviceSettings = new DeviceSettings();
      deviceSettings.setTravelMode(travelMode);
      this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
   }

   /**
    * The picked local time becomes minutes after midnight, so 7:15 gives 435. It is converted to
    * UTC together with the current day before saving.
    */
   private void onTravelTimePicked(TimePicker picker, int hour, int minute) {
      this.travelModeMinutes.set(hour * 60 + minute);
      TravelModeSettings travelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.get()), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.get()), Integer.valueOf(this.travelModeMinutes.get().intValue() / 60), Integer.valueOf(this.travelModeMinutes.get().intValue() % 60)));
      DeviceSettings deviceSettings = new DeviceSettings();
      deviceSettings.setTravelMode(travelMode);
      this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
   }

   public static void bindDay(TextView view, DayOfWeek day) {
      view.setText(day.getDisplayName(TextStyle.FULL, Locale.getDefault()));
   }

   /**
    * Splits minutes into hour and minute, so 870 is formatted as 14:30 in the shared formatter's
    * style.
    */
   public static void bindTime(TextView view, Integer minutes) {
      view.setText(timeFormatter.formatTime(LocalTime.of(minutes.intValue() / 60, minutes.intValue() % 60)));
   }

   /**
    * Formats the number, a space and the localized short minutes string.
    */
   private void updateTurboText(int minutes) {
      this.turboTimerText.set(String.format(Locale.getDefault(), "%d %s", Integer.valueOf(minutes), this.getContext().getString(StringRes.minutesShort)));
   }

   // Moves the travel mode time between local time and UTC, shifting the weekday when the date changes.
   private TravelModeSettings toTravelModeSettings(VehicleSettingsViewModel.TimeReference reference, TravelModeSettings settings) {
      // The offset is the system zone's offset at this moment, so the same stored time can convert
      // differently across a daylight saving change.
      int offsetSeconds = ZonedDateTime.now().getOffset().getTotalSeconds();
      // The hour comes from TravelModeSettingsReader.getTravelModeDuration and the minute from
      // getTravelModeLevel. Both are anchored to today's date so the shift can be measured in
      // days.
      LocalTime time = LocalTime.of(TravelModeSettingsReader.getTravelModeDuration(settings), TravelModeSettingsReader.getTravelModeLevel(settings));
      org.threeten.bp.LocalDateTime today = org.threeten.bp.LocalDateTime.of(LocalDate.now(), time);
      // In both branches the enabled flag comes from travelModeEnabled rather than from the passed
      // settings, so callers set that field before converting.
      switch(reference) {
         case LOCAL: {
            // LOCAL adds the offset. At +02:00, a stored 23:30 becomes 01:30 on the next date, so
            // dayShift is 1 and the weekday is shifted forward by one.
            org.threeten.bp.LocalDateTime shifted = org.threeten.bp.LocalDateTime.of(LocalDate.now(), time).plusSeconds(offsetSeconds);
            int dayShift = Period.between(today.toLocalDate(), shifted.toLocalDate()).getDays();
            return new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.get()), WeekDays.shiftWeekDay(WeekdayUtils.toDayOfWeek(settings.getDayOfWeek()), dayShift), Integer.valueOf(shifted.getHour()), Integer.valueOf(shifted.getMinute()));
         }
         case UTC: {
            // UTC subtracts the offset. At +02:00, local 01:30 becomes 23:30 on the previous date,
            // so dayShift is -1 and the weekday is shifted back by one.
            org.threeten.bp.LocalDateTime shifted = org.threeten.bp.LocalDateTime.of(LocalDate.now(), time).minusSeconds(offsetSeconds);
            int dayShift = Period.between(today.toLocalDate(), shifted.toLocalDate()).getDays();
            return new TravelModeSettings(Boolean.valueOf(this.travelModeEnabled.get()), WeekDays.shiftWeekDay(WeekdayUtils.toDayOfWeek(settings.getDayOfWeek()), dayShift), Integer.valueOf(shifted.getHour()), Integer.valueOf(shifted.getMinute()));
         }
         default:
            return null;
      }
   }

   /**
    * Rotates the Monday-first labels so the list starts on the locale's first day. For Sunday
    * (value 7) the distance is (7 - 7 + 1) % 7 = 1, which moves Sunday to the front; for Monday it
    * is 0 and the order is kept.
    */
   private List<String> orderedDayLabels() {
      ArrayList labels = new ArrayList<>(this.dayLabels);
      Collections.rotate(labels, (7 - DisplayUtils2.getFirstDayOfWeek().getValue() + 1) % 7);
      return labels;
   }

   /**
    * Only feature 4, the turbo timer, is handled. It saves the turbo timer as enabled with the
    * given minutes and leaves the local fields unchanged.
    */
   public void onTurboTimerChanged(int feature, int minutes) {
      if(feature == 4) {
         DeviceSettings deviceSettings = new DeviceSettings();
         deviceSettings.setTurboTimer(new TurboTimerSettings(Boolean.TRUE, Integer.valueOf(minutes)));
         this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
      }

   }

   /**
    * Feature codes map 0 to door auto-open, 1 to door auto-lock, 3 to travel mode and 4 to turbo
    * timer; any other value builds and saves nothing. Each branch sets its observable field before
    * saving, so the field matches the switch before the request goes out.
    */
   public void onFeatureToggled(int feature, View view, boolean checked) {
      DeviceSettings deviceSettings = new DeviceSettings();
      if(feature != 0) {
         if(feature != 1) {
            if(feature != 3) {
               if(feature == 4) {
                  this.turboTimerEnabled.set(checked);
                  // The stored minutes are clamped to the device's minimum and maximum turbo timer
                  // durations before saving.
                  deviceSettings.setTurboTimer(new TurboTimerSettings(Boolean.valueOf(checked), Integer.valueOf(RangeUtil.intInRange(this.turboTimerMinutes.get(), this.capabilities.getMinTurboTimerDuration().intValue(), this.capabilities.getMaxTurboTimerDuration().intValue()))));
                  this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
               }
            } else {
               this.travelModeEnabled.set(checked);
               Integer minutes = this.travelModeMinutes.get();
               // Null minutes give a null hour and minute; otherwise the local time is split and
               // then converted to UTC.
               TravelModeSettings travelMode = new TravelModeSettings(Boolean.valueOf(checked), WeekdayUtils.toSdkDayOfWeek(this.travelModeDay.get()), minutes != null ? Integer.valueOf(minutes.intValue() / 60) : null, minutes != null ? Integer.valueOf(minutes.intValue() % 60) : null);
               deviceSettings.setTravelMode(this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.UTC, travelMode));
               this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
            }
         } else {
            this.autoLockEnabled.set(checked);
            deviceSettings.setDoorsAutoLock(new DoorsAutoLockSettings(Boolean.valueOf(checked)));
            this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
         }
      } else {
         this.autoOpenEnabled.set(checked);
         deviceSettings.setDoorsAutoOpen(new DoorsAutoOpenSettings(Boolean.valueOf(checked)));
         this.subscribeDeviceSettings(this.saveDeviceSettings(deviceSettings));
      }

   }

   /**
    * Updates only the local minutes and the text; nothing is sent to the device here.
    */
   public void onTurboTimerMinutesChanged(int feature, int minutes) {
      if(feature == 4) {
         this.turboTimerMinutes.set(minutes);
         this.updateTurboText(minutes);
      }

   }

   public void showDayPicker() {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(this.getContext());
      builder.title(StringRes.travelModeDayTitle);
      builder.items(this.orderedDayLabels());
      builder.itemsColorRes(DialogColorIds.dialogItems);
      builder.backgroundColor(androidx.core.content.ContextCompat.getColor(this.getContext(), ColorIds.dialogBackground));
      builder.itemsCallback((dialog, view, position, label) -> this.onDayPicked(dialog, view, position, label));
      builder.negativeText(StringRes.dayPickerButton);
      builder.show();
   }

   /**
    * Opens at the current travel mode time and uses a 24-hour clock when the unit settings say so;
    * the picked time goes to onTravelTimePicked.
    */
   public void showTimePicker() {
      (new TimePickerDialog(this.getContext(), TextStyleIds.timePickerTheme, (picker, hour, minute) -> this.onTravelTimePicked(picker, hour, minute), this.travelModeMinutes.get().intValue() / 60, this.travelModeMinutes.get().intValue() % 60, this.clock.uses24HourClock())).show();
   }

   /**
    * Runs after the base class has handled the load. For each feature, the can flag mirrors the
    * capability. The enabled flag becomes true only when the setting exists and its enabled value
    * is TRUE, so a null block or a null value shows as off. Unavailable features keep their
    * previous enabled values.
    */
   @Override
   protected void onDataLoaded(UserVehicle vehicle, DeviceSettings settings, DeviceCapabilitiesV1 capabilities) {
      super.onDataLoaded(vehicle, settings, capabilities);
      this.capabilities = capabilities;
      boolean autoOpenAvailable = capabilities.getDoorsAutoOpenAvailable();
      boolean turboTimerOn = true;
      if(autoOpenAvailable) {
         this.canAutoOpen.set(true);
         Boolean autoOpenValue;
         if(settings.getDoorsAutoOpen() != null) {
            autoOpenValue = settings.getDoorsAutoOpen().getEnabled();
         } else {
            autoOpenValue = null;
         }

         this.autoOpenEnabled.set(Boolean.TRUE.equals(autoOpenValue));
      } else {
         this.canAutoOpen.set(false);
      }

      if(capabilities.getDoorsAutoLockAvailable()) {
         this.canAutoLock.set(true);
         Boolean autoLockValue;
         if(settings.getDoorsAutoLock() != null) {
            autoLockValue = settings.getDoorsAutoLock().getEnabled();
         } else {
            autoLockValue = null;
         }

         this.autoLockEnabled.set(Boolean.TRUE.equals(autoLockValue));
      } else {
         this.canAutoLock.set(false);
      }

      if(capabilities.getTravelModeAvailable()) {
         this.canTravelMode.set(true);
         Boolean travelModeValue;
         if(settings.getTravelMode() != null) {
            travelModeValue = settings.getTravelMode().getEnabled();
         } else {
            travelModeValue = null;
         }

         this.travelModeEnabled.set(Boolean.TRUE.equals(travelModeValue));
         if(settings.getTravelMode() != null) {
            // The device's UTC travel mode is converted to local time; travelModeEnabled, which
            // the conversion reads, was set just above. Without a travel mode block, the previous
            // day and minutes stay.
            TravelModeSettings localTravelMode = this.toTravelModeSettings(VehicleSettingsViewModel.TimeReference.LOCAL, settings.getTravelMode());
            this.travelModeMinutes.set(localTravelMode.getHour().intValue() * 60 + localTravelMode.getMinute().intValue());
            this.travelModeDay.set(WeekDays.toThreeTenDayOfWeek(localTravelMode.getDayOfWeek()));
         }
      } else {
         this.canTravelMode.set(false);
      }

      if(capabilities.getTurboTimerAvailable()) {
         this.canTurboTimer.set(true);
         Boolean turboTimerValue;
         if(settings.getTurboTimer() != null) {
            turboTimerValue = settings.getTurboTimer().getEnabled();
         } else {
            turboTimerValue = null;
         }

         if(!Boolean.TRUE.equals(turboTimerValue)) {
            turboTimerOn = false;
         }

         this.turboTimerEnabled.set(turboTimerOn);
         TurboTimerSettings turboTimerSettings = settings.getTurboTimer();
         Integer minDuration = capabilities.getMinTurboTimerDuration();
         Integer maxDuration = capabilities.getMaxTurboTimerDuration();
         // RangeUtil.settingInRange derives the minutes from the stored setting and the capability
         // bounds, and the text is refreshed to match.
         int minutes = RangeUtil.settingInRange(turboTimerSettings, minDuration, maxDuration);
         this.turboTimerMinutes.set(minutes);
         this.updateTurboText(minutes);
      } else {
         this.canTurboTimer.set(false);
      }

   }

   /**
    * Target of a toTravelModeSettings conversion: LOCAL adds the zone offset and UTC subtracts it.
    */
   private enum TimeReference {
      LOCAL,
      UTC
   }
}
