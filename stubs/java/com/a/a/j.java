/*
 * Stand-in for the series style of an older GraphView API that no registry serves: the colour and
 * line thickness that com.a.a.i hands on to GraphView 4.2.2.
 */
package com.a.a;

public class j
{
    final int color;
    final int thickness;

    public j( int color, int thickness )
    {
        this.color = color;
        this.thickness = thickness;
    }
}
