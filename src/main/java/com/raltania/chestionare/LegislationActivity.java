/*
 * Builds a legislation page from string-array resources chosen by a numeric subcategory passed in
 * the launching intent. onCreate first maps that number to one title array and, for each title, to
 * one body array whose resource name is built from a prefix and an offset; it then inflates one
 * article item per title and fills it with one TextView per body paragraph, rendered from HTML.
 * The two static arrays carry the loaded data from the selection switch to the layout loop and are
 * replaced on each onCreate. The up button returns to StartLegislationActivity, and analytics
 * start and stop calls bracket the time between onStart and onStop.
 */
package com.raltania.chestionare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class LegislationActivity extends ActionBarActivity
{
    LinearLayout legislationBody;
    /**
     * Static, so shared by every instance of this activity; each onCreate overwrites it before the
     * layout loop reads it, and articleTitles[x] becomes the heading of article x.
     */
    private static String[] articleTitles;
    /**
     * articleBodies[x] holds the paragraphs of article x; every case allocates it with
     * articleTitles.length rows, so the two arrays always line up by index.
     */
    private static String[][] articleBodies;

    /**
     * All content comes from packaged resources, loaded synchronously here; savedInstanceState is
     * only passed to the superclass, so a recreated activity rebuilds the whole page from the
     * intent extra.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // We enable the back on the action bar for the activity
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

        // We set the user layout
        setContentView( R.layout.legislation_activity );

        Intent mIntent = getIntent();
        // The extra must be present and hold a decimal integer: Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, which ends onCreate before any
        // content is shown.
        int cat = Integer.parseInt( mIntent.getStringExtra( "subcategorie" ) );

        // Each case picks one title array and maps title index x to a body array named from a
        // prefix plus an offset. getIdentifier returns 0 when no resource has that name, and
        // getStringArray(0) throws Resources.NotFoundException, so every computed name must exist
        // as an array resource and each title array must not outrun its run of bodies.
        switch ( cat )
        {
            case 11:
                articleTitles = getResources().getStringArray( R.array.articole11 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    // Bodies are numbered from 1 in this group: x = 0 reads articol1, x = 2 reads
                    // articol3.
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 1 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 12:
                articleTitles = getResources().getStringArray( R.array.articole12 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    // Offset 7: the first title of this group, x = 0, reads articol7, x = 1 reads
                    // articol8.
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 7 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 13:
                articleTitles = getResources().getStringArray( R.array.articole13 );
                articleBodies = new String[articleTitles.length][];

                // start drops by one after each suffixed entry, so plain numbering carries on
                // without a gap: x = 0..3 read articol20..articol23, x = 4 reads articol23_1 and
                // start becomes 19, x = 5 reads articol24, x = 6 reads articol24_1 and start
                // becomes 18, and x = 7 reads articol25.
                int start = 20;
                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId;
                    // Only indices 4 and 6 take the suffixed form; their number is start - 1 + x,
                    // the same number the index before them used.
                    if ( x != 4 && x != 6 )
                    {
                        articleResId = getResources().getIdentifier( "articol"
                                + ( start + x ), "array", getPackageName() );
                    }
                    else
                    {
                        articleResId = getResources().getIdentifier( "articol"
                                + ( start - 1 + x ) + "_1", "array",
                                getPackageName() );
                        start--;
                    }
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 14:
                articleTitles = getResources().getStringArray( R.array.articole14 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    // x = 0 reads articol29, and each further title reads the next number.
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 29 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 15:
                articleTitles = getResources().getStringArray( R.array.articole15 );
                articleBodies = new String[articleTitles.length][];

                // Until index 46, start1 stays 35, so names are articol plus 35 + x: x = 0 gives
                // articol35 and x = 45 gives articol80.
                int start1 = 35;
                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    String articleNameRes = "articol";

                    // Index 46 reuses the previous number with suffix _1: 35 + 46 - 1 = 80 gives
                    // articol80_1, then start1 drops to 34.
                    if ( x == 46 )
                    {
                        articleNameRes += ( start1 + x - 1 ) + "_1";
                        start1--;
                    }

                    // Index 47 adds _2 to the same number: with start1 already 34, 34 + 47 - 1 =
                    // 80 gives articol80_2, then start1 drops by two to 32.
                    if ( x == 47 )
                    {
                        articleNameRes += ( start1 + x - 1 ) + "_2";
                        start1 = start1 - 2;
                    }

                    // The three conditions are exclusive, so exactly one of them appends to the
                    // name for each index; every index other than 46 and 47 gets the bare number
                    // start1 + x with start1 as it stands at that point.
                    if ( x != 46 && x != 47 )
                    {
                        articleNameRes += ( start1 + x );
                    }

                    int articleResId = getResources().getIdentifier(
                            articleNameRes, "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 16:
                articleTitles = getResources().getStringArray( R.array.articole16 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 84 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 17:
                articleTitles = getResources().getStringArray( R.array.articole17 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 95 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 18:
                articleTitles = getResources().getStringArray( R.array.articole18 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 118 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 19:
                articleTitles = getResources().getStringArray( R.array.articole19 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 122 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 20:
                articleTitles = getResources().getStringArray( R.array.articole20 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 131 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 21:
                articleTitles = getResources().getStringArray( R.array.articole21 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    // From group 21 on, names take the form articol2_N; here N starts at 1, so x =
                    // 0 reads articol2_1.
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 1 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 22:
                articleTitles = getResources().getStringArray( R.array.articole22 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    // x = 0 reads articol2_9, x = 1 reads articol2_10.
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 9 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 23:
                articleTitles = getResources().getStringArray( R.array.articole23 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 29 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 24:
                articleTitles = getResources().getStringArray( R.array.articole24 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 46 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 25:
                articleTitles = getResources().getStringArray( R.array.articole25 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 96 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 26:
                articleTitles = getResources().getStringArray( R.array.articole26 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 171 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 27:
                articleTitles = getResources().getStringArray( R.array.articole27 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 177 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            case 28:
                articleTitles = getResources().getStringArray( R.array.articole28 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol2"
                            + "_" + ( x + 222 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;

            // Any number outside 11 to 28 loads the same data as case 11, so the layout loop
            // always reads arrays filled by this call rather than ones left from an earlier
            // instance.
            default:
                articleTitles = getResources().getStringArray( R.array.articole11 );
                articleBodies = new String[articleTitles.length][];

                for ( int x = 0; x < articleBodies.length; x++ )
                {
                    int articleResId = getResources().getIdentifier( "articol"
                            + ( x + 1 ), "array", getPackageName() );
                    articleBodies[x] = getResources().getStringArray(
                            articleResId );
                }
                break;
        }

        // legislation_body must exist in legislation_activity; article items are appended to it in
        // title order.
        legislationBody = (LinearLayout) findViewById( R.id.legislation_body );

        // For each article we add an item with its title and paragraphs
        for ( int x = 0; x < articleBodies.length; x++ )
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // Inflated with a null parent, so layout attributes on the item's root element are not
            // applied; the params set further down give it its width and margins before it is
            // added.
            View articleItem = inflater.inflate( R.layout.article_item, null, false );

            TextView articleTitleText = (TextView) articleItem.findViewById( R.id.article_title );
            articleTitleText.setText( articleTitles[x] );

            LinearLayout articleBody = (LinearLayout) articleItem.findViewById( R.id.article_body );

            // Each paragraph becomes its own TextView, appended in array order to the item's
            // article_body container; an empty body array leaves the title with no paragraphs
            // under it.
            for ( int y = 0; y < articleBodies[x].length; y++ )
            {
                TextView paragraph = new TextView( this );
                // Body strings are parsed as HTML, so tags and entities in the resource text are
                // rendered rather than shown literally.
                paragraph.setText( Html.fromHtml( articleBodies[x][y] ) );

                // MATCH_PARENT width lets each paragraph wrap to the container's width, and
                // WRAP_CONTENT height grows with the text.
                LayoutParams mParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT );
                // setMargins takes raw pixels, so this 10-pixel gap above each paragraph is not
                // scaled by screen density.
                mParams.setMargins( 0, 10, 0, 0 );

                paragraph.setLayoutParams( mParams );
                articleBody.addView( paragraph );
            }

            LayoutParams mParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT );
            // Only the last article gets a bottom margin, layout_margin plus 10 pixels, leaving
            // space under the final item; getDimension returns pixels as a float and the int cast
            // drops the fraction, so 16.5 becomes 16.
            if ( x == articleBodies.length - 1 )
            {
                mParams.setMargins( 0,
                        (int) getResources().getDimension( R.dimen.layout_margin ),
                        0,
                        (int) getResources().getDimension( R.dimen.layout_margin ) + 10 );
            }
            else
            {
                // Every other article gets only the top margin, so two neighbouring articles are
                // one layout_margin apart.
                mParams.setMargins( 0,
                        (int) getResources().getDimension( R.dimen.layout_margin ),
                        0, 0 );
            }
            articleItem.setLayoutParams( mParams );
            legislationBody.addView( articleItem );
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Handle presses on the action bar items
        switch ( item.getItemId() )
        {
            // navigateUpTo goes to StartLegislationActivity as the parent and finishes this
            // activity, whichever screen launched it; returning true marks the item as handled.
            case android.R.id.home:
                NavUtils.navigateUpTo( this, new Intent( this, StartLegislationActivity.class ) );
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
