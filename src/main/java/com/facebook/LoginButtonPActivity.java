/*
 * Acts as a pass-through launcher. It sets the activity_main layout, starts AuthorizationActivity
 * with RequestBatchService.INTENT_ACTION_PRELAUNCH as the intent action, and closes itself.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class LoginButtonPActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RequestBatchService.getResourceId(this,"activity_main","layout"));
        Intent in = new Intent(this,AuthorizationActivity.class);
        in.setAction(RequestBatchService.INTENT_ACTION_PRELAUNCH);
        startActivity(in);
        // Finishing straight after starting AuthorizationActivity keeps this activity off the back stack.
        finish();

    }

    /**
     * A touch that arrives before the activity closes also finishes it, and the event is reported
     * as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        this.finish();
        return true;
    }
}
