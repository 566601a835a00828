/*
 * Shows the signs of one type as swipeable pages, with the current sign's name above them.
 * onCreate maps the type extra to the name of a string array resource, then loads the sign names
 * and the type's display name. It sets up SignsPagerAdapter, which also serves as the page-change
 * listener. showTitle displays the name at a given page index.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class SignsActivity extends ActionBarActivity {

	/**
	 * This starting value is replaced in onCreate by the length of the chosen names array.
	 */
	int signCount = 5;

	String arrayName;
	
	String[] signNames;
	
	TextView titleText;
	TextView categoryText;
	
	public SignsPagerAdapter pagerAdapter;
	public ViewPager viewPager;

	/**
	 * position must be a valid index into signNames.
	 */
	public void showTitle(int position) {
		titleText.setText(signNames[position]);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if(getResources().getBoolean(R.bool.portrait_only)){          
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.signs_activity);	
		
		viewPager = (ViewPager)findViewById(R.id.signs_viewpager);
		titleText = (TextView)findViewById(R.id.sign_title);
		categoryText = (TextView)findViewById(R.id.sign_category);

		// Parsed as an integer here and again below, so a missing or non-numeric extra throws.
		String signType = getIntent().getStringExtra("type");
		
		// map the sign type index to the name of its string array resource
		switch(Integer.parseInt(signType)) {
			case 0:
				arrayName = "a";
				break;
			case 1:
				arrayName = "b";
				break;
			case 2:
				arrayName = "c";
				break;
			case 3:
				arrayName = "d";
				break;
			case 4: 
				arrayName = "f";
				break;
			case 5:
				arrayName = "g";
				break;
			case 6:
				arrayName = "t";
				break;
			case 7:
				arrayName = "p";
				break;
			// Any index outside 0 to 7 loads array "a".
			default:
				arrayName = "a";
		}
		
		// Looks the array up by name at run time, since the name was chosen above.
		int arrayId = getResources().getIdentifier(arrayName, "array", getPackageName());

		signNames = getResources().getStringArray(arrayId);
		
		String[] typeNames = getResources().getStringArray(R.array.types);
				
		signCount = signNames.length;
		
		// The same integer indexes the types array for the displayed type name.
		categoryText.setText(typeNames[Integer.parseInt(signType)]);
		// The title starts at index 0 to match the first page, set below.
		showTitle(0);
		
		pagerAdapter = new SignsPagerAdapter(this, getSupportFragmentManager());		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		
		float density = getResources().getDisplayMetrics().density;
		// Page margin is -120 dp converted to pixels, so adjacent pages overlap. At density 2.0
		// the margin is -240 pixels.
		viewPager.setPageMargin((int) (-120 * density));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up returns to the sign type list, not the main screen.
			NavUtils.navigateUpTo(this, new Intent(this, StartSignsActivity.class));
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
