/*
 * Stand-in for the analytics tracker that no registry serves: it only logs each screen's start
 * and stop with android.util.Log; nothing is sent anywhere.
 */
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p
{
    private static final String TAG = "Tracker";
    private static final p tracker = new p();

    public static p a( Context context )
    {
        return tracker;
    }

    public void a( Activity activity )
    {
        Log.i( TAG, "start " + activity.getClass().getSimpleName() );
    }

    public void b( Activity activity )
    {
        Log.i( TAG, "stop " + activity.getClass().getSimpleName() );
    }
}
