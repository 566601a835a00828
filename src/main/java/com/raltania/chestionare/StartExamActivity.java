/*
 * Shows one entry, categoria_b, whose clicks go to StartExamClickListener with this activity. Up
 * returns to MainActivity. onStart and onStop report this screen to analytics as a matched pair of
 * calls.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

public class StartExamActivity extends ActionBarActivity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if(getResources().getBoolean(R.bool.portrait_only)){          
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.startexam_activity);
		
		// Only this one view gets a listener here, and the listener is created with this activity.
		findViewById(R.id.categoria_b).setOnClickListener(new StartExamClickListener(this));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up always goes to MainActivity.
			NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with the activityStop(this) call in onStop. Keep the two in onStart and onStop so
		// that each call is matched by the other.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}
