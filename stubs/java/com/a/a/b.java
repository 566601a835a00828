/*
 * Stand-in for the graph view of an older GraphView API that no registry serves; it is the served
 * GraphView 4.2.2's view, with the old calls handed on to its viewport and label renderer.
 */
package com.a.a;

import android.content.Context;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;

public class b extends GraphView
{
    /**
     * The old style object: label text size, grid colour and the numbers of labels.
     */
    public static class GraphViewStyle
    {
        final GridLabelRenderer renderer;

        GraphViewStyle( GridLabelRenderer renderer )
        {
            this.renderer = renderer;
        }

        public void a( float textSize )
        {
            renderer.setTextSize( textSize );
        }

        public void a( int gridColor )
        {
            renderer.setGridColor( gridColor );
        }

        public void d( int horizontalLabels )
        {
            renderer.setNumHorizontalLabels( horizontalLabels );
        }

        public void e( int verticalLabels )
        {
            renderer.setNumVerticalLabels( verticalLabels );
        }
    }

    public b( Context context, String title )
    {
        super( context );
        setTitle( title );
    }

    public void a( i series )
    {
        addSeries( series );
    }

    /**
     * Fixes the Y axis between min and max.
     */
    public void a( double max, double min )
    {
        getViewport().setYAxisBoundsManual( true );
        getViewport().setMaxY( max );
        getViewport().setMinY( min );
    }

    /**
     * Shows size units of the X axis from start on.
     */
    public void b( double start, double size )
    {
        getViewport().setXAxisBoundsManual( true );
        getViewport().setMinX( start );
        getViewport().setMaxX( start + size );
    }

    public GraphViewStyle getGraphViewStyle()
    {
        return new GraphViewStyle( getGridLabelRenderer() );
    }
}
