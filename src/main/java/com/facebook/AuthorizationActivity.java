/*
 * Sets the activity_main layout, calls RequestBatchService.start, stores the current time under
 * "last_app_launch", and opens the Unity player activity. When back is pressed, the activity
 * finishes first and then calls RequestBatchService.exit.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

public class AuthorizationActivity extends Activity {

    public static int PLAY_GAME_REQUEST = 1;
    LinearLayout appLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RequestBatchService.getResourceId(this,"activity_main","layout"));
        RequestBatchService.start(this, false, false, null, false, false);
        RequestBatchService.putSharedPrefLong(this, "last_app_launch", System.currentTimeMillis());
        Intent intent = new Intent();
        // The target is named by a string, so it is resolved only at run time. If no such activity
        // is declared in the manifest, startActivity throws ActivityNotFoundException.
        intent.setClassName(getActivity(), "com.unity3d.player.UnityPlayerActivity");
        startActivity(intent);
    }

    public void onBackPressed()
    {
        
        super.onBackPressed();
        RequestBatchService.exit(this);
        
    }
    public Activity getActivity()
    {
        return this;
    }
}
