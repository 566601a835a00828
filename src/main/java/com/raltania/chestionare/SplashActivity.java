package com.raltania.chestionare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity implements Runnable {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // run() executes on the UI thread after 3000 ms. Calling finish() there takes the splash
        // off the back stack.
        findViewById(android.R.id.content).postDelayed(this, 3000);
    }

    @Override
    protected void onDestroy() {
        // Left or recreated before the delay: the main screen is not opened for this instance.
        findViewById(android.R.id.content).removeCallbacks(this);
        super.onDestroy();
    }

	@Override
	public void run() {
		startActivity(new Intent(this, MainActivity.class));
        finish();
	}

}
