/*
 * Stand-in for the analytics tracker that no registry serves: it only logs each screen's start
 * and stop with android.util.Log; nothing is sent anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker
{
    private static final String TAG = "Tracker";
    private static final EasyTracker tracker = new EasyTracker();

    public static EasyTracker getInstance( Context context )
    {
        return tracker;
    }

    public void activityStart( Activity activity )
    {
        Log.i( TAG, "start " + activity.getClass().getSimpleName() );
    }

    public void activityStop( Activity activity )
    {
        Log.i( TAG, "stop " + activity.getClass().getSimpleName() );
    }
}
