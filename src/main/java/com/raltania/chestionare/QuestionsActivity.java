/*
 * Runs a quiz for one category, one question at a time, fetched by POST from the API's
 * getQuestions.php. onCreate binds the views and requests the question at the saved position for
 * the category. loadQuestion locks every control, may attach the result of the last answer, and
 * passes the reply to AnswerResponseHandler. showQuestion fills the views from one question's
 * JSON, and on its first call it sizes the seek bar from the total. Fields such as firstLoad,
 * wasRight and answerGraded are shared with the listener classes, each of which is given this
 * activity.
 */
package com.raltania.chestionare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsActivity extends ActionBarActivity {
	
	JSONObject questionData;
		
	String prefsName;
	SharedPreferences prefs;

	String categoryName;
	String questionsUrl;
	
	ScrollView questionsScroll;
	ProgressBar progressBar;
	
	LinearLayout optionsLayout;
	LinearLayout answersLayout;
	LinearLayout currentRootLayout;
	LinearLayout currentLayout;
	LinearLayout imageLayout;
	
	RelativeLayout seekLayout;

	TextView questionText;
	TextView difficultyText;
	TextView categoryText;
	TextView descriptionText;
	
	TextView answerATextView;
	TextView answerBTextView;
	TextView answerCTextView;
	
	TextView currentQuestionText;
	TextView rightAnswersText;
	TextView wrongAnswersText;

	ImageView questionImage;
	
	Button answerAButton;
	Button answerBButton;
	Button answerCButton;
	Button removeAnswerButton;
	
	Button sendAnswerButton;
	
	ImageButton previousButton;
	ImageButton nextButton;
	
	SeekBar seekBar;

	AlertDialog.Builder dialogBuilder;
	
	/**
	 * Stays 1 until showQuestion has run once. While it is 1, loadQuestion hides the question area
	 * and options, and showQuestion sets the seek bar range.
	 */
	int firstLoad = 1;
	
	// 1 once the current answer is graded, so the send button goes on to the next question
	int answerGraded = 0;
	int rightCount = 0;
	int wrongCount = 0;
	
	// 2 means no answer result to report with the next request
	int wasRight = 2;
	
	/**
	 * Saves seek bar progress plus one, as a string, under saved_progress_<category>. The bar is
	 * zero-based, while question ids start at 1. At progress 4 the value saved is "5", which
	 * onCreate later sends as the current parameter. commit writes synchronously.
	 */
	public void saveProgress() {
		SharedPreferences.Editor editor = prefs.edit();
		
		int currentQuestion = seekBar.getProgress();
		
		editor.putString("saved_progress_" + categoryName, String.valueOf(currentQuestion+1));
		
		editor.commit();
	}
	
	/**
	 * Reuses the single builder created in onCreate, so each call sets the message and button on
	 * that same builder before showing it.
	 */
	public void showDialog(String message) {
		dialogBuilder.setMessage(message);
		dialogBuilder.setNeutralButton("Ok", new FinishActivityDialogClickListener(this));
		dialogBuilder.show();
	}
	
	/**
	 * Disables navigation, the answer choices, remove and send, and clears the answer highlights.
	 * No input is taken while the request runs, and nothing in this method enables the controls
	 * again.
	 */
	public void loadQuestion(String address, RequestParams params) {
		// Queued through the scroll view's handler rather than run immediately.
		questionsScroll.post(new ScrollToTopRunnable(this));
		progressBar.setVisibility(View.VISIBLE);
		seekBar.setEnabled(false);
		previousButton.setEnabled(false);
		nextButton.setEnabled(false);
		answerATextView.setEnabled(false);
		answerBTextView.setEnabled(false);
		answerCTextView.setEnabled(false);
		answerAButton.setEnabled(false);
		answerBButton.setEnabled(false);
		answerCButton.setEnabled(false);
		removeAnswerButton.setEnabled(false);
		sendAnswerButton.setEnabled(false);
		// Alpha 0 makes the colour fully transparent, which removes any selection marking from the
		// three answers.
		answerATextView.setBackgroundColor(Color.argb(0,255,212,74));
		answerBTextView.setBackgroundColor(Color.argb(0,255,212,74));
		answerCTextView.setBackgroundColor(Color.argb(0,255,212,74));
		// The previous answer's result is sent only once. After it is attached, wasRight goes back
		// to 2, so later requests omit was_right until it is set again.
		if(wasRight != 2) {
			params.put("was_right", String.valueOf(wasRight));
			wasRight = 2;
		}
		// On the first request the question area and options are hidden while the question is
		// fetched.
		if(firstLoad==1) {
			questionsScroll.setVisibility(View.INVISIBLE);
			optionsLayout.setVisibility(View.INVISIBLE);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		// Asynchronous request. AnswerResponseHandler receives the reply along with this activity.
		client.post(address, params ,new AnswerResponseHandler(this));
	}
	
	public void showQuestion(JSONObject questionData) {

		try {

			// Only the first question sets the seek bar range. With total 20 and id 7, max becomes
			// 19 and progress 6, and the label shows "7/20".
			if(firstLoad==1) {
				seekBar.setMax(questionData.getInt("total")-1);
				seekBar.setProgress(questionData.getInt("id")-1);
				currentQuestionText.setText(String.valueOf(seekBar.getProgress()+1) + "/" + String.valueOf(seekBar.getMax()+1));
				currentRootLayout.setVisibility(View.GONE);
				firstLoad=0;
			}
			
			int difficulty = questionData.getInt("difficulty");
			
			difficultyText.setText("Dificultate: " + String.valueOf(difficulty) + "%");

			// Difficulty is a percentage mapped to three colours: 0 to 40, 41 to 60, and 61 to
			// 100. A value outside 0 to 100 keeps the previous colour.
			if(difficulty>=0 && difficulty<=40) {
				difficultyText.setTextColor(Color.parseColor("#65910e"));
			}
			
			if(difficulty>40 && difficulty<=60) {
				difficultyText.setTextColor(Color.parseColor("#ffb533"));
			}
			
			if(difficulty>60 && difficulty<=100) {
				difficultyText.setTextColor(Color.parseColor("#ff5b5b"));
			}
			
			questionText.setText("Intrebarea #" + questionData.getInt("id"));
			categoryText.setText("Categoria " + questionData.getString("category"));
			descriptionText.setText(questionData.getString("q"));
			
			// Field p names a drawable resource, and getIdentifier returns 0 when no drawable has
			// that name. So both an empty name and an unknown name hide the image area and clear
			// the old image.
			if(!questionData.getString("p").equals("")) {
				int imageId = getResources().getIdentifier(questionData.getString("p"), "drawable", getPackageName());
				if(imageId != 0) {
					Drawable questionDrawable = getResources().getDrawable(imageId);
					questionImage.setImageDrawable(questionDrawable);
					imageLayout.setVisibility(View.VISIBLE);
				} else {
					questionImage.setImageDrawable(null);
					imageLayout.setVisibility(View.GONE);
				}
			} else {
				questionImage.setImageDrawable(null);
				imageLayout.setVisibility(View.GONE);
			}
	
			// Any key missing from the JSON, or holding the wrong type, throws and jumps to the
			// catch. Views set before the failing key keep their new values.
			answerATextView.setText("A. " + questionData.getString("a"));
			answerBTextView.setText("B. " + questionData.getString("b"));
			answerCTextView.setText("C. " + questionData.getString("c"));

		} catch(JSONException e) { 
			// Shown through showDialog, whose Ok button goes to FinishActivityDialogClickListener.
			showDialog("Nu au putut fi procesate datele.");
		}

	}
	
	@Override
    public void onBackPressed() { 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sunteti sigur ca doriti sa renuntati la intrebari ?")
		       .setCancelable(false)
		       .setPositiveButton("Da", new SaveAndFinishDialogClickListener(this))
		       .setNegativeButton("Nu", new DismissDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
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
				
		setContentView(R.layout.questions_activity);		
		
		prefsName = getResources().getString(R.string.prefs);
		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		
		dialogBuilder = new AlertDialog.Builder(this);
		
		questionText = (TextView)findViewById(R.id.question);
		difficultyText = (TextView)findViewById(R.id.question_difficulty);
		categoryText = (TextView)findViewById(R.id.question_category);
		descriptionText = (TextView)findViewById(R.id.question_description);
		answerATextView = (TextView)findViewById(R.id.question_answer_a);
		answerBTextView = (TextView)findViewById(R.id.question_answer_b);
		answerCTextView = (TextView)findViewById(R.id.question_answer_c);

		currentQuestionText = (TextView)findViewById(R.id.current_question);
		rightAnswersText = (TextView)findViewById(R.id.right_answers);
		wrongAnswersText = (TextView)findViewById(R.id.wrong_answers);

		questionImage = (ImageView)findViewById(R.id.question_image);
		
		removeAnswerButton = (Button)findViewById(R.id.remove_answer);
		
		sendAnswerButton = (Button)findViewById(R.id.send_answer);
		
		answerAButton = (Button)findViewById(R.id.answer_a);
		answerBButton = (Button)findViewById(R.id.answer_b);
		answerCButton = (Button)findViewById(R.id.answer_c);
		
		previousButton = (ImageButton)findViewById(R.id.previous_question);
		nextButton = (ImageButton)findViewById(R.id.next_question);
		
		seekBar = (SeekBar)findViewById(R.id.seekBar);

		questionsScroll = (ScrollView)findViewById(R.id.questions_scrollview);
		answersLayout = (LinearLayout)findViewById(R.id.dashboard_answers);
		optionsLayout = (LinearLayout)findViewById(R.id.dashboard_options);
		currentRootLayout = (LinearLayout)findViewById(R.id.layout_current_root);
		currentLayout = (LinearLayout)findViewById(R.id.layout_current);
		imageLayout = (LinearLayout)findViewById(R.id.image_layout);
		seekLayout = (RelativeLayout)findViewById(R.id.dashboard_seek);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		// The seek panel starts invisible and the current-answer panel starts gone.
		seekLayout.setVisibility(View.INVISIBLE);
		currentRootLayout.setVisibility(View.GONE);
		
		// This extra picks both the questions requested and the preference key of the saved
		// position.
		categoryName = getIntent().getStringExtra("category_name");
		
		questionsUrl = getResources().getString(R.string.api_url) + "getQuestions.php";		
		
		RequestParams params = new RequestParams();
		
		// Asks for one question. current is the saved 1-based position, or "1" when the category
		// has nothing saved.
		params.put("limit", "1");
		params.put("category", categoryName);
		params.put("for_android", "1");
		params.put("current", prefs.getString("saved_progress_" + categoryName, "1"));
		
		// The request is sent before the listeners below are attached. loadQuestion has already
		// disabled the controls they belong to.
		loadQuestion(questionsUrl, params);
		
		previousButton.setOnClickListener(new PreviousQuestionClickListener(this));
		nextButton.setOnClickListener(new NextQuestionClickListener(this));
		
		answerAButton.setOnClickListener(new OptionAClickListener(this));
		answerBButton.setOnClickListener(new OptionBClickListener(this));
		answerCButton.setOnClickListener(new OptionCClickListener(this));

		// Tapping an answer's text goes to separate proxy listeners, not the ones on the A, B and
		// C buttons.
		answerATextView.setOnClickListener(new OptionAProxyClickListener(this));
		answerBTextView.setOnClickListener(new OptionBProxyClickListener(this));
		answerCTextView.setOnClickListener(new OptionCProxyClickListener(this));
		
		removeAnswerButton.setOnClickListener(new ResetOptionsClickListener(this));
		
		seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
				
	}

	@Override
    protected void onDestroy() {
      super.onDestroy();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up shows the same confirmation as back, but with its own pair of button listeners.
		case android.R.id.home:
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Sunteti sigur ca doriti sa renuntati la intrebari ?")
			       .setCancelable(false)
			       .setPositiveButton("Da", new NavigateUpDialogClickListener(this))
			       .setNegativeButton("Nu", new CancelDialogClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop for analytics.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
	}

		
}
