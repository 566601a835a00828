package com.raltania.chestionare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * Keeps the last ten exam scores under correct_answers_exam_0 to correct_answers_exam_9, oldest
 * first. Each finish copies slot i+1 into slot i, drops slot 0 and writes the new score to slot 9.
 * For example, stored 12, 15, ..., 24 become 15, ..., 24, new. It also keeps running totals in
 * passed_exams and failed_exams.
 */
public class FinishExamActivity extends ActionBarActivity
{
    SharedPreferences preferences;
    String prefsName;
    TextView messageView;

    /**
     * Describes the back button functionality (when it is pressed). Simply
     * finishes the activity.
     * 
     */
    @Override
    public void onBackPressed()
    {
        // We simple close the finish exam window
        finish();
    }

    /**
     * Describes the onCreate lifecycle of the activity. Displays the messages
     * to the user. Displays the graph.
     * 
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // We set the actionbar back button to the left of the screen
        // in the activity for the display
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

        // We set the layout
        setContentView( R.layout.finishexam_activity );

        // We obtain the preferences name and resource ID
        // from the string resources
        prefsName = getResources().getString( R.string.prefs );

        // We load the shared preferences files
        preferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );

        // We obtain the intent message variables
        Intent previousIntent = getIntent();
        // ExamActivity sends "0" here from onResume. Only "1" and "0" are acted on below.
        String verdict = previousIntent.getStringExtra( "verdict" );
        // The value goes through Integer.parseInt, so it must be a decimal string. An empty string
        // keeps 0 right answers.
        String correctQuestions = previousIntent.getStringExtra( "correct" );

        // We initialize a local right answers variable
        int rightAnswers = 0;

        // If the number of right answers was given
        if ( !correctQuestions.matches( "" ) )
        {
            // then we set the variable as for the intent
            rightAnswers = Integer.parseInt( correctQuestions );
        }

        // Now, we collect the past data from the previous exams
        // We initialize our array
        int[] scores = new int[10];

        // We add all the correct data from the past exams in the array,
        // ordered from the oldest exam to the newest one
        for ( int examIndex = 0; examIndex < 10; examIndex++ )
        {
            // We obtain the correct answers
            scores[examIndex] = preferences.getInt( "correct_answers_exam_"
                      + String.valueOf( examIndex ), 0 );
        }

        // We obtain the shared preferences editor resource
        SharedPreferences.Editor editor = preferences.edit();

        // Now, we insert the current exam score into the array
        // by waterfalling the old values to make space for
        // new ones.
        for ( int examIndex = 0; examIndex < 9; examIndex++ )
        {
            // We move down the existing values
            scores[examIndex] = scores[examIndex + 1];
            // We obtain the preference editor and
            // we update the value of the score
            editor.putInt( "correct_answers_exam_" + String.valueOf( examIndex ),
                    scores[examIndex + 1] );
        }

        // We also insert the current exam score into the array
        scores[9] = rightAnswers;
        // and we update the shared preferences
        editor.putInt( "correct_answers_exam_"
                + String.valueOf( 9 ), scores[9] );

        // We obtain the variable for the display of the finish message to the
        // user
        messageView = (TextView) findViewById( R.id.finish_message );

        // Local variables for the number of failed and passed exams
        int passedExams = preferences.getInt( "passed_exams", 0 );
        // verdict "1" adds one passed exam and "0" one failed exam. Any other value changes
        // neither counter and leaves finish_message as the layout sets it. Nothing is stored until
        // editor.commit() below.
        int failedExams = preferences.getInt( "failed_exams", 0 );

        // If the 'verdict' for the exam is that the user has passed it
        if ( verdict.equals( "1" ) )
        {
            // Then we define the message for the screen
            this.messageView.setText( Html.fromHtml( "Testul a luat sfarsit. "
                    + "Ati fost declarat <font color='#65910e'>ADMIS</font>"
                    + " la examenul de teorie" ) );
            // We increase the number of passed exam by one
            passedExams = passedExams + 1;
            // and we update the preferences value
            editor.putInt( "passed_exams", passedExams );
        }

        // If the 'verdict' for the exam is that the user has failed it
        if ( verdict.equals( "0" ) )
        {
            // Then we define the message for the screen
            this.messageView.setText( Html.fromHtml( "Testul a luat sfarsit. "
                  + "Ati fost declarat <font color='#ff5b5b'>RESPINS</font> "
                  + "la examenul de teorie" ) );
            // We increase the number of failed exams by one
            failedExams = failedExams + 1;
            // and we update the preferences value
            editor.putInt( "failed_exams", failedExams );
        }

        // We commit the shared preferences changes until now
        editor.commit();

        // We initialize the number of points we will use
        DataPoint[] finishExamData = new DataPoint[scores.length];

        // and we insert into the initialize array the score collected in the
        // general array
        for ( int x = 0; x < scores.length; x++ )
        {
            // Read back from preferences after commit, so point 10 is this exam's score and point
            // 1 the oldest one kept.
            int value = preferences.getInt( "correct_answers_exam_"
                      + String.valueOf( x ), 0 );
            // The x values run 1 to 10 rather than 0 to 9.
            finishExamData[x] = new DataPoint( x + 1, value );
        }

        // We create the data series graph for the correct answers
        LineGraphSeries<DataPoint> score = new LineGraphSeries<DataPoint>( finishExamData );
        score.setTitle( "Intrebari Corecte" );
        score.setColor( Color.parseColor( "#65910e" ) );
        score.setThickness( 2 );
        // and we create the line graph view
        GraphView graphView = new GraphView( this );
        // And we then assign to the graph viewer the data series of the scores
        graphView.addSeries( score );
        // We load the screen density
        final float scale = getResources().getDisplayMetrics().density;
        // We adjust the graph view style, with a size scaled by the density
        graphView.getGridLabelRenderer().setTextSize( 8 * scale );
        // a grid color
        graphView.getGridLabelRenderer().setGridColor( Color.parseColor( "#3333b5e5" ) );
        // and the numbers of labels
        graphView.getGridLabelRenderer().setNumHorizontalLabels( 10 );
        graphView.getGridLabelRenderer().setNumVerticalLabels( 27 );
        // We then set the ranges of our graph viewer
        graphView.getViewport().setYAxisBoundsManual( true );
        graphView.getViewport().setMaxY( 26.0 );
        graphView.getViewport().setMinY( 0.0 );
        // 26.0 above equals the number of questions ExamActivity requests per exam.
        graphView.getViewport().setXAxisBoundsManual( true );
        graphView.getViewport().setMinX( 1.0 );
        graphView.getViewport().setMaxX( 10.0 );

        // We find the view which will display the graph
        LinearLayout layout = (LinearLayout) findViewById( R.id.graph );
        // and we instantiate the graph inside of it
        layout.addView( graphView );
    }

    /**
     * Describes the onDestroy lifecycle of the activity. Does nothing.
     * 
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Describes the option items selectable from the interface. Displays the
     * home button here.
     * 
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Handle presses on the action bar items
        switch ( item.getItemId() )
        {
            // This is the home (up) button (back button functionality)
            case android.R.id.home:
                // We navigate up to the start exam screen
                NavUtils.navigateUpTo( this, new Intent(
                        this, StartExamActivity.class ) );
                // Up always goes to StartExamActivity, while the back button only finishes this
                // screen.
                return true;
            default:
                return super.onOptionsItemSelected( item );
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
