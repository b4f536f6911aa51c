/*
 * Starts the given intent from the given activity in one static call.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens on behalf of its listeners.
 */
final class Navigator
{

    static void startActivity(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
    }

}
