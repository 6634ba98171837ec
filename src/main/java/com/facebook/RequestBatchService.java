/*
 * Static helpers the game calls for platform chores: finding resources by name, keeping values in
 * one private preferences file, rate and share dialogs, interstitials, the home screen and an
 * offline notice. The rate and share dialogs set a flag only when the user accepts, and the
 * has-methods read that flag back, so callers check it before showing a dialog again. start must
 * run first whenever showAndroidHome gets a null activity.
 */
package com.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import adnetwork.Interstitial;

public class RequestBatchService {

	public static final String INTENT_ACTION_PRELAUNCH = "com.facebook.action.PRELAUNCH";
	static Context _context;

	public static int getResourceId(Context context, String name, String type) {
		// getIdentifier gives 0 when no resource matches, so a misspelt name such as
		// ("widget_buton", "id") yields 0, not an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	// Keeps the application context, for showAndroidHome without an activity.
	public static void start(Activity activity, boolean flag1, boolean flag2, Object extra, boolean flag3, boolean flag4) {
		_context = activity.getApplicationContext();
	}

	static SharedPreferences prefs(Context context) {
		// Every key shares this one file: "rated_app", the "shared:" keys and longs such as the
		// test's "last_app_launch".
		return context.getSharedPreferences("RequestBatchService", Context.MODE_PRIVATE);
	}

	public static void putSharedPrefLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	static void putSharedPrefBoolean(Context context, String key) {
		// Always stores true, and nothing here clears it, so once set a flag stays set; apply
		// writes in the background.
		prefs(context).edit().putBoolean(key, true).apply();
	}

	public static void showAndroidHome(Activity activity) {
		// NEW_TASK is needed because, when activity is null, this is started from the application
		// context rather than from an activity.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		(activity != null ? activity : _context).startActivity(home);
	}

	public static void exit(Activity activity) {
		// Only sends the user to the home screen; the activity is not finished.
		showAndroidHome(activity);
	}

	public static boolean hasRatedApp(Activity activity) {
		return prefs(activity).getBoolean("rated_app", false);
	}

	public static void showRatePopup(Activity activity, boolean flag1, boolean flag2, boolean flag3) {
		// The dialog is shown even if the app was already rated; callers check hasRatedApp first.
		new AlertDialog.Builder(activity)
			.setTitle("Rate this app")
			.setMessage("Enjoying the game? Please rate it.")
			.setPositiveButton("Rate", (dialog, which) -> {
				// The flag is written before the store opens, so it is saved even if the user
				// returns without rating.
				putSharedPrefBoolean(activity, "rated_app");
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
			})
			.setNegativeButton("Not now", null)
			.show();
	}

	static String sharedKey(String title, String message) {
		// ("Title", "Message") gives "shared:Title\nMessage", so changing either the title or the
		// message makes a fresh key and the share is offered again.
		return "shared:" + title + "\n" + message;
	}

	public static boolean hasFacebookSharedForTitleAlready(Activity activity, String title, String message) {
		return prefs(activity).getBoolean(sharedKey(title, message), false);
	}

	public static void showFacebookShare(Activity activity, String title, String message, String shareButtonText, String dontShareButtonText) {
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(shareButtonText, (dialog, which) -> {
				putSharedPrefBoolean(activity, sharedKey(title, message));
				// Only the message goes into the shared text; the title labels the chooser.
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
				activity.startActivity(Intent.createChooser(send, title));
			})
			.setNegativeButton(dontShareButtonText, null)
			.show();
	}

	public static void showStartInterstitial(Activity activity) {
		Interstitial.show(activity, null);
	}

	public static void showExitInterstitial(Activity activity) {
		// Home is reached only once the ad is dismissed.
		Interstitial.show(activity, () -> showAndroidHome(activity));
	}

	// The connection check: a short notice when the device has no network connection.
	public static void chk(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// A null result means there is no active network at all.
		if (network == null || !network.isConnected()) {
			Toast.makeText(activity, "No network connection", Toast.LENGTH_SHORT).show();
		}
	}
}
