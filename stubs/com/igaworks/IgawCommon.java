// Stand-in for the IGAW ad-tracking service: it only logs that session tracking started.
package com.igaworks;

import android.app.Application;
import android.util.Log;

public class IgawCommon {
    public static void autoSessionTracking(Application application) {
        Log.i("IGAW", "session tracking started for " + application.getPackageName());
    }
}
