/*
 * Shows four category entries, categoria_a through categoria_d. Each entry gets its own click
 * listener class, created with this activity. Up returns to MainActivity, and onStart and onStop
 * report the screen to analytics as a matched pair.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

public class StartQuestionsActivity extends ActionBarActivity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if(getResources().getBoolean(R.bool.portrait_only)){          
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.startquestions_activity);
		
		// Each category has a separate listener class, so adding a category needs a new view id
		// and a new listener.
		findViewById(R.id.categoria_a).setOnClickListener(new QuestionsCategoryAClickListener(this));
		findViewById(R.id.categoria_b).setOnClickListener(new QuestionsCategoryBClickListener(this));
		findViewById(R.id.categoria_c).setOnClickListener(new QuestionsCategoryCClickListener(this));
		findViewById(R.id.categoria_d).setOnClickListener(new QuestionsCategoryDClickListener(this));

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
