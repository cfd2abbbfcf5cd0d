/*
 * Backs the start-by-schedule screen for a vehicle. It turns the device's schedule items into a
 * sorted list, shown through a CompositeAdapter with a SchedulerAdapter delegate, and sends user
 * actions out as ScheduleEvent values. Data arrives through onDataLoaded from
 * VehicleSettingsPresenter. Deletes and upserts change the in-memory list, then saveSchedules
 * sends the whole list and rebuilds it from the saved result. Add, edit and enabled-change
 * requests only emit events for subscribers of getScheduleEvents; nothing is saved until
 * upsertSchedule or a delete runs.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.ScheduleItem;
import com.melvitec.sdk.model.StartByScheduleSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.schedule.IdentifiedScheduleItem;
import com.ralvadex.dm.lib.extensions.DealerComparators;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.settings.ui.SettingDividerDecoration;
import com.ralvadex.dm.lib.features.settings.ui.scheduler.SchedulerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class SchedulerViewModel extends VehicleSettingsPresenter implements SchedulerAdapter.SchedulerListener {
   /**
    * Exposed only through getScheduleEvents, whose hide() lets outside code subscribe but not
    * emit.
    */
   private final PublishSubject<SchedulerViewModel.ScheduleEvent> eventSubject;
   private RecyclerViewConfig adapter;
   private CompositeAdapter scheduleAdapter;
   /**
    * Working copy of the schedules. setSchedules swaps in a new list and hands that same list to
    * the adapter, so later in-place edits reach the adapter once it is notified.
    */
   private List<IdentifiedScheduleItem> schedules;

   public SchedulerViewModel(BaseActivity base, UserSessionManager session, VehicleInteractor interactor, UserVehicleStore store, DateTextFormatter timeFormatter) {
      super(base, session, interactor, store);
      this.schedules = new ArrayList<>();
      this.eventSubject = PublishSubject.create();
      this.scheduleAdapter = new CompositeAdapter();
      this.scheduleAdapter.addDelegate(new SchedulerAdapter(this.getContext(), this, timeFormatter));
      RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(this.scheduleAdapter);
      builder.addItemDecoration(new SettingDividerDecoration(this.getContext()));
      this.adapter = builder.build(this.getContext());
   }

   private void onSchedulesLoaded(DeviceSettings settings) {
      this.setSchedules(settings.getStartBySchedule().getItems());
   }

   /**
    * Sends the full current list rather than only the changed item. When the save succeeds, its
    * result is passed to onSchedulesLoaded, which re-sorts the list and refreshes the adapter.
    */
   private void saveSchedules() {
      DeviceSettings settings = new DeviceSettings();
      settings.setStartBySchedule(new StartByScheduleSettings(new ArrayList(this.schedules)));
      this.subscribeDeviceSettings(this.saveDeviceSettings(settings).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(saved -> this.onSchedulesLoaded(saved)));
   }

   public io.reactivex.Observable<SchedulerViewModel.ScheduleEvent> getScheduleEvents() {
      return this.eventSubject.hide();
   }

   @Override
   public void onEditRequested(IdentifiedScheduleItem schedule) {
      this.eventSubject.onNext(new SchedulerViewModel.ScheduleEvent(schedule, false, true));
   }

   /**
    * Each item is copied before wrapping, so later edits to list entries don't touch the objects
    * passed in. After sorting with DealerComparators.byName, the adapter is notified and the view
    * state becomes READY for one or more items and EMPTY for none.
    */
   protected void setSchedules(List<ScheduleItem> items) {
      this.schedules = new ArrayList<>();
      for(ScheduleItem item : items) {
         this.schedules.add(new IdentifiedScheduleItem(item.copy()));
      }

      Collections.sort(this.schedules, DealerComparators.byName);
      this.scheduleAdapter.setItems(this.schedules);
      this.scheduleAdapter.notifyDataSetChanged();
      LoadState state;
      if(this.schedules.size() > 0) {
         state = LoadState.READY;
      } else {
         state = LoadState.EMPTY;
      }

      this.viewState.setValue(state);
   }

   /**
    * indexOf matches by IdentifiedScheduleItem.equals: a match is replaced in place, otherwise the
    * schedule is appended. The adapter is not notified here; the visible list changes when the
    * save succeeds and the list is reloaded.
    */
   public void upsertSchedule(IdentifiedScheduleItem schedule) {
      int index = this.schedules.indexOf(schedule);
      if(index >= 0) {
         this.schedules.set(index, schedule);
      } else {
         this.schedules.add(schedule);
      }

      this.saveSchedules();
   }

   @Override
   public void onEnabledChanged(IdentifiedScheduleItem schedule) {
      this.eventSubject.onNext(new SchedulerViewModel.ScheduleEvent(schedule, true, false));
   }

   @Override
   public void onDeleteRequested(IdentifiedScheduleItem schedule) {
      // remove uses equals; if nothing matches, the unchanged list is still saved.
      this.schedules.remove(schedule);
      this.saveSchedules();
   }

   /**
    * A missing start-by-schedule block, a null item list and an empty one all count as EMPTY and
    * clear the list.
    */
   @Override
   protected void onDataLoaded(UserVehicle vehicle, DeviceSettings settings, DeviceCapabilitiesV1 capabilities) {
      LoadState state;
      if(settings.getStartBySchedule() != null && settings.getStartBySchedule().getItems() != null && settings.getStartBySchedule().getItems().size() != 0) {
         state = LoadState.READY;
      } else {
         state = LoadState.EMPTY;
      }

      this.viewState.setValue(state);
      // A READY state fills the list; an EMPTY state clears it, so no earlier items stay.
      if(this.viewState.getValue() == LoadState.READY) {
         this.setSchedules(settings.getStartBySchedule().getItems());
      } else {
         this.setSchedules(new ArrayList<>());
      }

   }

   /**
    * Emits an event carrying a fresh schedule from the two-argument ScheduleEvent constructor,
    * with both editing and adding true. Nothing joins the list until that schedule is upserted.
    */
   public void onAddScheduleRequested() {
      this.eventSubject.onNext(new SchedulerViewModel.ScheduleEvent(true, true));
   }

   public RecyclerViewConfig getAdapter() {
      return this.adapter;
   }

   /**
    * Value handed to getScheduleEvents subscribers: the schedule plus the editing and adding flags
    * exactly as each emitter set them.
    */
   public static class ScheduleEvent {
      public final boolean adding;
      public final boolean editing;
      public final IdentifiedScheduleItem schedule;

      public ScheduleEvent(IdentifiedScheduleItem schedule, boolean editing, boolean adding) {
         this.schedule = schedule;
         this.editing = editing;
         this.adding = adding;
      }

      // Starts a new, enabled schedule at the current UTC time.
      public ScheduleEvent(boolean editing, boolean adding) {
         ScheduleItem item = new ScheduleItem();
         item.setEnabled(Boolean.TRUE);
         item.setHour(LocalDateTime.now(ZoneId.of("UTC")).getHour());
         item.setMinute(LocalDateTime.now(ZoneId.of("UTC")).getMinute());
         this.schedule = new IdentifiedScheduleItem(item);
         this.editing = editing;
         this.adding = adding;
      }
   }
}
