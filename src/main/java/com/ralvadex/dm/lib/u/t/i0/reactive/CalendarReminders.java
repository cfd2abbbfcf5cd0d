package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.requests.model.DateRangeRequest;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import java.util.List;
import java.util.TimeZone;

/**
 * Booking reminders in the device calendar: an event for the booked time slot with alerts some
 * minutes before it, kept per request id so that a changed or cancelled booking removes it.
 */
public final class CalendarReminders {

    private static final String PREFS = "calendar_reminders";

    private CalendarReminders() {
    }

    /** Reminders can be written once the user has granted calendar access. */
    public static boolean isEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /** A reminder can be added when the device has a calendar the app may write to. */
    public static boolean canAdd(Context context) {
        return findCalendarId(context) != -1;
    }

    /**
     * Adds an event from the slot's start to its end (one hour when the slot has no end) with an
     * alert at each of the given minutes before it, and remembers it under the request id.
     */
    public static void add(Context context, String title, String message, DateRangeRequest slot,
                           String requestId, List<Integer> minutesBefore) {
        long calendarId = findCalendarId(context);
        if (calendarId == -1 || slot == null || slot.startDate == null) {
            return;
        }
        LocalDateTime end = slot.endDate != null ? slot.endDate : slot.startDate.plusHours(1);

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, message);
        event.put(CalendarContract.Events.DTSTART, toMillis(slot.startDate));
        event.put(CalendarContract.Events.DTEND, toMillis(end));
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        long eventId = ContentUris.parseId(eventUri);
        if (minutesBefore != null) {
            for (Integer minutes : minutesBefore) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
                reminder.put(CalendarContract.Reminders.MINUTES, minutes);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
        }
        prefs(context).edit().putLong(requestId, eventId).apply();
    }

    /** Removes the event added for the request id, if there is one. */
    public static void remove(Context context, String requestId) {
        SharedPreferences prefs = prefs(context);
        long eventId = prefs.getLong(requestId, -1);
        if (eventId == -1) {
            return;
        }
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        context.getContentResolver().delete(eventUri, null, null);
        prefs.edit().remove(requestId).apply();
    }

    private static long findCalendarId(Context context) {
        if (!isEnabled(context)) {
            return -1;
        }
        String[] projection = {CalendarContract.Calendars._ID};
        String selection = CalendarContract.Calendars.VISIBLE + " = ? AND "
                + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?";
        String[] args = {"1", String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                projection, selection, args, CalendarContract.Calendars.IS_PRIMARY + " DESC");
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static long toMillis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
