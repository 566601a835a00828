package com.raltania.chestionare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one exam for the category passed in "category_name" and counts right, wrong and answered
 * questions. The time limit of 1800000 ms is 30 minutes, ticked every 1000 ms.
 */
public class ExamActivity extends ActionBarActivity
{
    /* This is our current question in JSONobject form */
    JSONObject currentQuestion;
    /* These are the modifiable views in our interface */
    TextView questionView;
    TextView categoryView;
    TextView descriptionView;
    TextView answerAView;
    TextView answerBView;
    TextView answerCView;
    TextView rightAnswersView;
    TextView wrongAnswersView;
    TextView numberQuestionsView;
    TextView timerView;
    ImageView questionImageView;
    /* This is our dialog message builder */
    AlertDialog.Builder dialogBuilder;
    /* This is our questions scrollview, as a whole */
    ScrollView scrollView;
    /* This is the layout in which our question image is implemented */
    LinearLayout imageLayout;
    /* Used for tracking all the different questions we've answered */
    int questionIndex = 0;
    /* The questions order in this array */
    int[] questionOrder = new int[30];
    /* Flag for when we finish the exam */
    boolean examFinished = false;
    /**
     * While false, onPause and onResume do nothing here. activityVisible keeps its initial true,
     * and a set examFinished is not acted on.
     */
    boolean examLoaded = false;
    /* Flag for when the activity is visible on the screen */
    boolean activityVisible = true;
    /* 1 once the current answer is graded, so the send button goes on to the next question */
    int answerGraded = 0;
    /* Tracks the number of right answers */
    int rightCount = 0;
    /* Tracks the number of wrong answers */
    int wrongCount = 0;
    /* Tracks the selected answer */
    String selectedAnswer = "";
    /* Flag for tracking whenever the timer is running */
    boolean timerRunning = false;

    /*
     * Countdown time progress interval
     */
    final long timerInterval = 1000;
    /* Countdown time limit */
    long examTimeLimit = 1800000L;
    /* This is our timer */
    ExamCountDownTimer examTimer;
    /* This is our shared prefences interface */
    SharedPreferences preferences;
    /**
     * Name of the shared preferences file, read from R.string.prefs. FinishExamActivity opens the
     * same name and keeps the score history there.
     */
    String prefsName;
    /**
     * Taken from the "category_name" extra and sent as the "category" request parameter. It is
     * null when the extra is absent.
     */
    String categoryName;

    /**
     * Shows an error message inside the dialog.
     * 
     * @param errorMessage
     *            provided error message
     */
    public void showErrorMessage( String errorMessage )
    {
        // We change what we've passed to the message
        dialogBuilder.setMessage( errorMessage );

        // We create a neutral button, which sits in the middle and is the
        // only button of the dialog.
        dialogBuilder.setNeutralButton( "Ok",
                new FinishExamDialogListener( this ) );

        // We show the dialog
        dialogBuilder.show();
    }

    /**
     * Displays a specified question on the screen (activity).
     * 
     * @param question
     *            specified question as JSONObject
     * 
     */
    public void showQuestion( JSONObject question )
    {
        // Each getInt or getString below throws JSONException when its key is missing. Views
        // already updated then keep the new text while the rest still show the previous question.
        // The error dialog offers only Ok.
        try
        {
            // We set the question ID
            this.questionView.setText( "Intrebarea #" + question.getInt( "id" ) );
            // We set the question category/subcategory
            this.categoryView.setText( "Categoria " + question.getString( "category" ) );
            // and we set the description of the question
            this.descriptionView.setText( question.getString( "q" ) );
            // Stays 0 when "p" is empty. getIdentifier also returns 0 when no drawable has that
            // name. Both cases clear the image view, so the previous question's picture does not
            // linger, and hide its layout.
            int resId = 0;

            // If the question has an image associated to it
            if ( !question.getString( "p" ).equals( "" ) )
            {
                // Then we get its resource ID
                resId = getResources().getIdentifier( question.getString( "p" ),
                        "drawable", getPackageName() );

                // If the resource was found
                if ( resId != 0 )
                {
                    // We get the resource in this format
                    Drawable imageDrawable = getResources().getDrawable( resId );
                    // We display the image in the layout
                    this.questionImageView.setImageDrawable( imageDrawable );
                    // And we make the layout visible
                    this.imageLayout.setVisibility( LinearLayout.VISIBLE );
                }
                else
                {
                    // in the other case we remove the previous image
                    this.questionImageView.setImageDrawable( null );
                    // and hide the layout
                    this.imageLayout.setVisibility( LinearLayout.GONE );
                }
            }
            else
            {
                // otherwise i.e (if there is no image associated to the)
                // question
                this.questionImageView.setImageDrawable( null );
                // we hide the layout
                this.imageLayout.setVisibility( LinearLayout.GONE );
            }

            // We well specify the variants for the answers
            this.answerAView.setText( "A. " + question.getString( "a" ) );
            this.answerBView.setText( "B. " + question.getString( "b" ) );
            this.answerCView.setText( "C. " + question.getString( "c" ) );
            // And we scroll to the top of the exam scrollview
            scrollView.post( new ExamScrollToTopRunnable( this ) );
        }
        catch ( JSONException e )
        {
            // If there is a problem with the JSON data of the question
            // We show the error dialog with the error message to the user
            showErrorMessage( "Nu au putut fi procesate datele." );
        }
    }

    /**
     * Describes the functionality of the back button of the device. Basically
     * it shows the dialog if the user wants to cancel the exam.
     * 
     */
    @Override
    public void onBackPressed()
    {
        // We create and show the are you sure dialog if the
        // user wishes to cancel the current exam
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        // setCancelable(false) blocks dismissing with back or an outside touch, so the dialog
        // closes only through "Da" or "Nu".
        builder.setMessage( "Sunteti sigur ca doriti sa renuntati la acest examen ?" )
                .setCancelable( false )
                .setPositiveButton( "Da", new FinishActivityDialogListener( this ) )
                .setNegativeButton( "Nu", new CancelDialogListener( this ) );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Inflates the layout for the questions (onCreate life stage). It also loads
     * the questions from the remote server.
     * 
     * @param bundle
     *            provided bundle
     */
    @Override
    public void onCreate( Bundle bundle )
    {
        super.onCreate( bundle );
        // Enable the back (up button) on the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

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

        // We set the current layout
        setContentView( R.layout.exam_activity );

        // We get the preferences name from the strings file
        prefsName = getResources().getString( R.string.prefs );
        // and then we load the shared preferences interface
        preferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );

        // We instantiate our dialog builder
        dialogBuilder = new AlertDialog.Builder( this );

        // We store the scrollview from the questions view
        scrollView = (ScrollView) findViewById( R.id.questions_scrollview );
        // We store the answers section from the questions view
        LinearLayout answerSection = (LinearLayout) findViewById( R.id.dashboard_answers );
        // We store the answer options from the questions view
        LinearLayout answerOptions = (LinearLayout) findViewById( R.id.dashboard_options );
        // We store the exam details from the questions view
        RelativeLayout examDetails = (RelativeLayout) findViewById( R.id.exam_details );
        // We store the progress bar from the questions view
        ProgressBar progressBar = (ProgressBar) findViewById( R.id.progressBar );
        // We store the image layout from the questions view
        imageLayout = (LinearLayout) findViewById( R.id.image_layout );
        // We store the question id
        questionView = (TextView) findViewById( R.id.question );
        // We store the question category
        categoryView = (TextView) findViewById( R.id.question_category );
        // We store the question description
        descriptionView = (TextView) findViewById( R.id.question_description );
        // We store the answer A from the question
        answerAView = (TextView) findViewById( R.id.question_answer_a );
        // We store the answer B from the question
        answerBView = (TextView) findViewById( R.id.question_answer_b );
        // We store the answer C from the question
        answerCView = (TextView) findViewById( R.id.question_answer_c );
        // We store the right answers text view
        rightAnswersView = (TextView) findViewById( R.id.right_answers );
        // We store the wrong answers text view
        wrongAnswersView = (TextView) findViewById( R.id.wrong_answers );
        // We store the number of questions
        numberQuestionsView = (TextView) findViewById( R.id.number_questions );
        // We store the timers text view
        timerView = (TextView) findViewById( R.id.timer );
        // We find where the question image will be positioned when it exists
        questionImageView = (ImageView) findViewById( R.id.question_image );
        // We make the scrollview for the questions invisible
        scrollView.setVisibility( View.INVISIBLE );
        // We make the section for displaying the questions invisible
        answerSection.setVisibility( View.INVISIBLE );
        // We make the section for displaying the options invisible
        answerOptions.setVisibility( View.INVISIBLE );
        // We make the exam details section invisible
        examDetails.setVisibility( View.INVISIBLE );

        // We initialize the question order array
        for ( int x = 0; x < 26; x++ )
        {
            // We fill it with values from zero to 25
            questionOrder[x] = x;
        }

        // We obtain the category name from the previous intent
        Intent previousIntent = getIntent();
        categoryName = previousIntent.getStringExtra( "category_name" );

        // We make a generic HTTP client
        AsyncHttpClient client = new AsyncHttpClient();
        // The limit of 26 matches questionOrder, which is filled with 0 to 25 above; its last 4 of
        // 30 slots stay 0. The URL is R.string.api_url with the script name appended directly, so
        // api_url must end in a slash. The four views hidden above and the progress bar are handed
        // to ExamLoadHandler.
        RequestParams params = new RequestParams();
        // We specify the limit of how many questions we want to obtain
        params.put( "limit", "26" );
        // and the category for which we want to have the questions
        params.put( "category", categoryName );
        // and the privilege to detect its a user of the android application
        params.put( "for_android", "1" );
        // Finally we send the request, whose response is handled by
        // the exam load handler
        client.post( getResources().getString( R.string.api_url ) + "getQuestionsExam.php", params,
                new ExamLoadHandler( this, answerSection, answerOptions, examDetails, progressBar ) );
    }

    /**
     * Describes the life stage of the activity when it is destroyed (onDestroy
     * life stage).
     * 
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Same confirmation as onBackPressed, but "Da" goes to NavigateUpDialogListener and "Nu" to
     * DismissDialogListener. Returning true marks the home press as handled.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        switch ( item.getItemId() )
        {
        // The up button (back navigation) in the action bar is enabled
            case android.R.id.home:
                AlertDialog.Builder builder = new AlertDialog.Builder( this );
                builder.setMessage(
                        "Sunteti sigur ca doriti sa renuntati la acest examen ?" )
                        .setCancelable( false )
                        .setPositiveButton( "Da",
                                new NavigateUpDialogListener( this ) )
                        .setNegativeButton( "Nu",
                                new DismissDialogListener( this ) );
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    /**
     * Describes the life stage of the activity when it is paused (onPause life
     * stage). Sets the activity visibility flag to false.
     * 
     */
    @Override
    protected void onPause()
    {
        // activityVisible changes only once the exam is loaded; before that it stays true even
        // while paused.
        super.onPause(); // Always call the superclass method first

        // If we have loaded at least the questions data
        if ( examLoaded )
        {
            // We set the activity visibility flag to false
            activityVisible = false;
        }
    }

    /**
     * Describes the life stage of the activity when it is resumed (unpaused)
     * (onResume life stage). Sets the activity visibility flag to true. Also
     * start the finish activity intent if the flag 'examFinished' is set.
     * 
     */
    @Override
    protected void onResume()
    {
        // When examFinished is already set on resume, the result screen is opened from here.
        // finish() does not stop this method, so the intent below still starts. verdict is always
        // "0" on this path, which FinishExamActivity counts as a failed exam.
        super.onResume(); // Always call the superclass method first

        // If we have loaded at least the questions data
        if ( examLoaded )
        {
            // We set the activity visibility flag to true
            activityVisible = true;

            // If the activity was paused when it was going to be finished
            if ( examFinished )
            {
                // We close this activity
                finish();
                // We create the finish exam intent
                Intent finishIntent = new Intent( this, FinishExamActivity.class );
                // and we pass the parameters
                finishIntent.putExtra( "verdict", "0" );
                // rightCount goes as a decimal string because FinishExamActivity reads "correct"
                // with getStringExtra and Integer.parseInt.
                finishIntent.putExtra( "correct", String.valueOf( rightCount ) );
                // and we start the new finish activity
                startActivity( finishIntent );
            }
        }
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
