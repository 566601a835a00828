/*
 * Stand-in for a data point of an older GraphView API that no registry serves; it is a point of
 * the served GraphView 4.2.2 (com.jjoe64:graphview).
 */
package com.a.a;

import com.jjoe64.graphview.series.DataPoint;

public class e extends DataPoint
{
    public e( double x, double y )
    {
        super( x, y );
    }
}
