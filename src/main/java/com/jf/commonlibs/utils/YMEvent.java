package com.jf.commonlibs.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events (Umeng): an event id and its label.
 */
public class YMEvent {
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
