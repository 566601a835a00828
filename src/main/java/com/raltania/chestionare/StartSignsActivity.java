/*
 * Lists every sign type from the types array as a row inflated from menu_item. Each row's view id
 * is its index in the array, and all rows share one click listener. Up returns to MainActivity,
 * and onStart and onStop report the screen to analytics.
 */
package com.raltania.chestionare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class StartSignsActivity extends ActionBarActivity {

	LinearLayout signsMenu;
	
	/**
	 * A single instance, created before onCreate, serves every row.
	 */
	public View.OnClickListener itemClickListener = new SignsTypeClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if(getResources().getBoolean(R.bool.portrait_only)){          
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.startsigns_activity);

		signsMenu = (LinearLayout)findViewById(R.id.signs_menu);

		int i;
		String[] signsArray = getResources().getStringArray(R.array.types);

		for(i=0; i<signsArray.length; i++) {
			
			LayoutInflater inflater = (LayoutInflater)getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so layout params are assigned below.
			View itemView = inflater.inflate(R.layout.menu_item, null,false);
			
			TextView viewName = (TextView)itemView.findViewById(R.id.item_name);
			viewName.setText(signsArray[i]);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only the first row has no top margin, so rows are spaced only between each other.
			if(i>0) {
				params.setMargins(0, (int) getResources().getDimension(R.dimen.layout_margin), 0, 0);
			} else {
				params.setMargins(0,0,0,0);
			}
			itemView.setLayoutParams(params);
			itemView.setClickable(true);
			itemView.setOnClickListener(itemClickListener);
			// The id equals the array index, starting at 0. SignsActivity uses a type integer as
			// an index into this same types array.
			itemView.setId(i);

			signsMenu.addView(itemView);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}

}
