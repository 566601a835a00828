/*
 * Lets the user subscribe an e-mail address to a newsletter, or unsubscribe it, through an HTTP
 * POST to the API's setNewsletter.php. onCreate reads the stored subscribed_email preference and
 * shows one of two panels: the send panel when it is empty, otherwise the subscribed panel with
 * the address. Button clicks go to SubscribeClickListener and UnsubscribeClickListener, each given
 * this activity. setSubscribed posts the request and passes the reply to SubscribeResponseHandler.
 * showMessage opens a dialog whose button goes to NewsletterDialogClickListener.
 */
package com.raltania.chestionare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class NewsletterActivity extends ActionBarActivity {
	
	String prefsName;
	SharedPreferences prefs;

	EditText emailField;
	TextView subscribeEmailView;
	
	RelativeLayout sendLayout;
	RelativeLayout subscribeLayout;
	
	Button sendButton;
	ImageButton unsubscribeButton;
	
	ProgressBar progressBar;
	
	JSONObject jsonData;

	/**
	 * Read from preferences in onCreate; it holds the empty string when no address is stored, and
	 * that empty value selects the send panel.
	 */
	String subscribedEmail;
	
	/**
	 * Uses the platform e-mail pattern with matches(), which requires the whole string to fit, so
	 * an address with leading or trailing spaces is rejected. A null argument throws from
	 * matcher().
	 */
	final boolean isEmailValid(String email) {
	
	   return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	/**
	 * The subscribing flag is "1" only when state is 1; any other value, such as 0 or 2, is sent
	 * as "0". The progress bar is shown before the asynchronous post starts. The handler is built
	 * with this activity, the same state and the same email.
	 */
	public void setSubscribed(String email, int state) {
		String url = getResources().getString(R.string.api_url) + "setNewsletter.php";
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		RequestParams params = new RequestParams();
		
		params.put("for_android", "1");
		params.put("email", email);
		
		if(state==1) {
			params.put("subscribing", "1");
		} else {
			params.put("subscribing", "0");
		}
		
		progressBar.setVisibility(View.VISIBLE);
		
		client.post(url, params, new SubscribeResponseHandler(this, state, email));
		
	}
	
	/**
	 * The action is passed unchanged to NewsletterDialogClickListener together with this activity.
	 */
	public void showMessage(String message, final int action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNeutralButton("Ok", new NewsletterDialogClickListener(this, action));
		builder.show();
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
		
		setContentView(R.layout.newsletter_activity);

		prefsName = getResources().getString(R.string.prefs);
		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			
		sendButton = (Button)findViewById(R.id.send);
		unsubscribeButton = (ImageButton)findViewById(R.id.unsubscribe);
		
		emailField = (EditText)findViewById(R.id.email_address);
		
		sendLayout = (RelativeLayout)findViewById(R.id.send_layout);
		subscribeLayout = (RelativeLayout)findViewById(R.id.subscribe_layout);
		
		subscribeEmailView = (TextView)findViewById(R.id.subscribe_email);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		// The empty default keeps the value non-null, so the matches call below never sees null.
		subscribedEmail = prefs.getString("subscribed_email", "");

		// matches("") is true only for the empty string, so any stored address selects the
		// subscribed panel. Each branch also disables the button in the panel it hides.
		if(subscribedEmail.matches("")) {
			subscribeLayout.setVisibility(View.GONE);
			unsubscribeButton.setEnabled(false);
		} else {
			sendLayout.setVisibility(View.GONE);
			sendButton.setEnabled(false);
			subscribeEmailView.setText("Abonat cu adresa:\n" + subscribedEmail);
		}
		
		sendButton.setOnClickListener(new SubscribeClickListener(this));
		
		unsubscribeButton.setOnClickListener(new UnsubscribeClickListener(this));
		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up always returns to MainActivity, whatever screen opened this one.
			NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop, so analytics sees each visible period of this
		// screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
	}

		
}
