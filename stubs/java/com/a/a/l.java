/*
 * Stand-in for the line graph view of an older GraphView API that no registry serves; see com.a.a.b.
 */
package com.a.a;

import android.content.Context;

public class l extends b
{
    public l( Context context, String title )
    {
        super( context, title );
    }
}
