/*
 * Manages one recurring reminder event in the system calendar, found only by its title. searchTask
 * and deleteTask match rows by that title. addTask gets a calendar through calendarId, then
 * inserts the event and, using the new event's id, its reminder row. Each public method checks
 * both calendar permissions first. addTask never looks for an existing event, so each call adds
 * another one.
 */
package com.jf.commonlibs.utils.calendarprovider.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The daily sign-in reminder in the system calendar: an event repeating every day at 08:00 with an alert at its start,
 * written to the first calendar (a local one is created when there is none). addTask: 0 added, -1 no calendar
 * permission, -2 the calendar could not be written.
 */
public class CalendarProviderManager {
    private static final String TITLE = "签到提醒";
    private static final String ACCOUNT = "jf_house";

    /**
     * Both permissions are required, because searchTask reads the provider and the other two
     * methods write to it.
     */
    private static boolean granted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean searchTask(Context context) {
        if (!granted(context)) return false;
        // DELETED=0 skips events that are marked deleted but not yet purged from the provider.
        try (Cursor c = context.getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                Events.TITLE + "=? AND " + Events.DELETED + "=0", new String[]{TITLE}, null)) {
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static int addTask(Context context) {
        if (!granted(context)) return -1;
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = calendarId(resolver);
            // calendarId returns -1 when it could not create a calendar, and that maps to -2 here.
            if (calendarId < 0) return -2;
            Calendar start = Calendar.getInstance();
            // The start is today at 08:00:00.000 local time; if 08:00 has already passed, the
            // first occurrence is in the past and the daily rule carries on from tomorrow.
            start.set(Calendar.HOUR_OF_DAY, 8);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            ContentValues event = new ContentValues();
            event.put(Events.CALENDAR_ID, calendarId);
            event.put(Events.TITLE, TITLE);
            event.put(Events.DESCRIPTION, "今天还没有签到哦，快来签到领金币吧");
            event.put(Events.DTSTART, start.getTimeInMillis());
            // The provider requires DURATION instead of DTEND for a repeating event; PT10M means
            // ten minutes.
            event.put(Events.DURATION, "PT10M");
            event.put(Events.RRULE, "FREQ=DAILY");
            // The provider rejects an event insert without a time zone.
            event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(Events.CONTENT_URI, event);
            if (eventUri == null) return -2;
            ContentValues reminder = new ContentValues();
            // parseId reads the new event's row id from the last path segment of the returned uri.
            reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(Reminders.MINUTES, 0);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            // If only the reminder insert fails, the event stays in the calendar without an alert
            // and the result is still -2.
            return resolver.insert(Reminders.CONTENT_URI, reminder) == null ? -2 : 0;
        } catch (SecurityException e) {
            return -1;
        } catch (Exception e) {
            return -2;
        }
    }

    public static void deleteTask(Context context) {
        if (!granted(context)) return;
        try {
            // Every event with this title is deleted, whichever calendar holds it.
            context.getContentResolver().delete(Events.CONTENT_URI, Events.TITLE + "=?", new String[]{TITLE});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long calendarId(ContentResolver resolver) {
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            // The first calendar the provider lists is used, whichever account it belongs to.
            if (c != null && c.moveToFirst()) return c.getLong(0);
        }
        ContentValues v = new ContentValues();
        v.put(Calendars.NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(Calendars.CALENDAR_DISPLAY_NAME, TITLE);
        v.put(Calendars.VISIBLE, 1);
        v.put(Calendars.CALENDAR_COLOR, Color.RED);
        v.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        v.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        v.put(Calendars.SYNC_EVENTS, 1);
        v.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Adding a calendar needs sync-adapter mode, with the account name and type passed as
        // query parameters; the local account type needs no real account on the device.
        Uri uri = Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri created = resolver.insert(uri, v);
        // -1 is the failure value that addTask turns into -2.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
