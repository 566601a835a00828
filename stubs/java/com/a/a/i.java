/*
 * Stand-in for the line series of an older GraphView API that no registry serves; it is a line
 * series of the served GraphView 4.2.2 with the given title and style.
 */
package com.a.a;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class i extends LineGraphSeries<DataPoint>
{
    public i( String title, j style, e[] points )
    {
        super( points );
        setTitle( title );
        setColor( style.color );
        setThickness( style.thickness );
    }
}
