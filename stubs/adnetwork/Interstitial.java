// Stand-in for the ad network, which can't be had here: a full-screen placeholder in place of an ad.
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Interstitial {

	/** Shows the placeholder over the activity; a touch closes it, and then onClose runs, if given. */
	public static void show(Activity activity, Runnable onClose) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setTextSize(48);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(21, 101, 192));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		if (onClose != null) dialog.setOnDismissListener(d -> onClose.run());
		dialog.show();
	}
}
