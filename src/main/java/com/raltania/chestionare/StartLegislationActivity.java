/*
 * Builds two menus at run time from the category1 and category2 string arrays. Each entry becomes
 * a row inflated from menu_item and showing the entry's text. Every row shares itemClickListener
 * and gets a view id from its menu and position: 11, 12 and so on for the first menu, and 21, 22
 * and so on for the second. Up returns to MainActivity, and onStart and onStop report the screen
 * to analytics.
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

public class StartLegislationActivity extends ActionBarActivity {

	LinearLayout legislationMenu;
	LinearLayout rulesMenu;
	
	/**
	 * Created by the field initializer before onCreate runs. This one instance is shared by every
	 * row in both menus.
	 */
	public View.OnClickListener itemClickListener = new LegislationSubcategoryClickListener(this);
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(getResources().getBoolean(R.bool.portrait_only)){          
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.startlegislation_activity);
        
        legislationMenu = (LinearLayout)findViewById(R.id.legislation_menu);
        rulesMenu = (LinearLayout)findViewById(R.id.rules_menu);

        int i;
        String[] category1Array = getResources().getStringArray(R.array.category1);
        String[] category2Array = getResources().getStringArray(R.array.category2);
               
        for(i=0; i<category1Array.length; i++) {
        	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// Inflated without a parent, so the layout params are set explicitly below.
        	View itemView = inflater.inflate(R.layout.menu_item, null,false);
        	TextView viewName = (TextView)itemView.findViewById(R.id.item_name);
        	viewName.setText(category1Array[i]);
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		// Only the last row of the first menu gets a bottom margin: layout_margin plus 10
    		// pixels.
    		if(i==category1Array.length-1) {
    			params.setMargins(0, (int) getResources().getDimension(R.dimen.layout_margin), 0, (int) getResources().getDimension(R.dimen.layout_margin)+10);
    		} else {
    			params.setMargins(0, (int) getResources().getDimension(R.dimen.layout_margin), 0, 0);
    		}
    		itemView.setLayoutParams(params);
    		itemView.setClickable(true);
    		itemView.setOnClickListener(itemClickListener);
    		// First-menu ids start at 11, so i=2 gives 13. These ids stay apart from the second
    		// menu's ids only while the first array has at most nine entries.
    		itemView.setId(10+i+1);
    		
        	legislationMenu.addView(itemView);
        }
        
        for(i=0; i<category2Array.length; i++) {
        	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	View itemView = inflater.inflate(R.layout.menu_item, null,false);
        	TextView viewName = (TextView)itemView.findViewById(R.id.item_name);
        	viewName.setText(category2Array[i]);
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		// Every second-menu row, the last one included, has only a top margin.
    		params.setMargins(0, (int) getResources().getDimension(R.dimen.layout_margin), 0, 0);
    		itemView.setLayoutParams(params);
    		itemView.setClickable(true);
    		itemView.setOnClickListener(itemClickListener);
    		// Second-menu ids start at 21, so i=0 gives 21.
    		itemView.setId(20+i+1);
    		
        	rulesMenu.addView(itemView);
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
