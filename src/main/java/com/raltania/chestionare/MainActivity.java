package com.raltania.chestionare;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Hosts main_activity in portrait. It extends FragmentActivity rather than ActionBarActivity, so
 * it has no support action bar or up button.
 */
public class MainActivity extends FragmentActivity
{

    /**
     * Overrides the default on create method for the main activity.
     * 
     * @param savedInstanceState
     *            provided saved instance state
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // If we must only use portrait layout
        if ( getResources().getBoolean( R.bool.portrait_only ) )
        {
            // We force the activity to depict in portrait format
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        else
        {
            // Otherwise we also keep the portrait orientation
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }

        // We set the content view to be the specified layout
        setContentView( R.layout.main_activity );
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // activityStart here is paired with activityStop in onStop; keep the two in step.
        EasyTracker.getInstance( this ).activityStart( this );
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EasyTracker.getInstance( this ).activityStop( this );
    }
}
