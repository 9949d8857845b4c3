package com.brivevia.uav.app.helper;

import android.content.Context;

public class AppContext {
    private static Context ctx;
    private static final Object ctxLock = new Object();

    /**
     * A null argument is ignored, so an earlier context is kept.
     */
    public static void set(Context context)
    {
        synchronized (ctxLock)
        {
            if(context != null){
                ctx = context;
            }
        }
    }

    public static Context get()
    {
        // Returns null until set has received a non-null context.
        return ctx;
    }
    public static boolean isSet(){
        return ctx != null;
    }

    private AppContext() {
    }

    /**
     * Gets a string resource from the current application context
     * @param string the resource id of the string to fetch
     * @return the string
     */
    public static String getString(int string)
    {
        // Fails if no context has been set.
        return get().getResources().getString(string);
    }

}
