/*
 * Robolectric tests that start the app's activities and widget and drive the Unity3D bridge, then
 * check the intents, dialogs and toasts they produce. Each step triggers an action and then calls
 * next(), which drains the main looper and takes the most recently started activity. Preferences
 * and the Unity3D instance persist across steps within a test, which is what the "asked only until
 * done" checks rely on.
 */
package com.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.widget.Widget;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Application app = RuntimeEnvironment.getApplication();
	Unity3D unity = Unity3D.instance();

	Activity start(Class<? extends Activity> type, Intent intent) {
		// setup() runs create, start and resume, so onCreate side effects have already happened
		// when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	Intent next() {
		// Idling first lets posted work, such as click handlers and dismiss listeners, run; the
		// intent is consumed, and the result is null when nothing was started.
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherStartsTheGame() {
		Activity launcher = start(LoginButtonPActivity.class, null);
		// With no intent, the launcher forwards a PRELAUNCH intent to AuthorizationActivity and
		// finishes.
		assertTrue(launcher.isFinishing());
		Intent prelaunch = next();
		assertEquals(RequestBatchService.INTENT_ACTION_PRELAUNCH, prelaunch.getAction());
		assertEquals(AuthorizationActivity.class.getName(), prelaunch.getComponent().getClassName());
		Activity authorization = start(AuthorizationActivity.class, prelaunch);
		// Authorization records a positive launch time under "last_app_launch" before opening the
		// game.
		assertTrue(RequestBatchService.prefs(app).getLong("last_app_launch", 0) > 0);
		Intent play = next();
		assertEquals(UnityPlayerActivity.class.getName(), play.getComponent().getClassName());
		Activity game = start(UnityPlayerActivity.class, play);
		// The game activity registers itself in onCreate, so Unity3D then reports it as the
		// current activity.
		assertSame(game, unity.getActivity());
		authorization.onBackPressed();
		// Back on the authorization screen leads to the home screen.
		assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void widgetsOpenTheGame() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Creates two widgets and checks that each one's button says Play and opens
		// AuthorizationActivity.
		for (int id : widgets.createWidgets(Widget.class, RequestBatchService.getResourceId(app, "layout_widget", "layout"), 2)) {
			TextView button = widgets.getViewFor(id).findViewById(RequestBatchService.getResourceId(app, "widget_button", "id"));
			assertEquals("Play", button.getText().toString());
			button.performClick();
			assertEquals(AuthorizationActivity.class.getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void rateAndShareAreAskedUntilDone() {
		start(UnityPlayerActivity.class, null);
		unity.showRate();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The store link ends in the package name, here com.facebook.
		assertEquals("market://details?id=com.facebook", next().getDataString());
		unity.showRate();
		// Once rated, showRate opens no new dialog, so the latest dialog is still the first one.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());

		unity.showFacebookShare("Title", "Message", "Share", "Later");
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(share).getTitle().toString());
		assertEquals("Message", shadowOf(share).getMessage().toString());
		assertEquals("Later", share.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the message
		// as its text.
		assertEquals("Message", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		unity.showFacebookShare("Title", "Message", "Share", "Later");
		assertSame(share, ShadowAlertDialog.getLatestAlertDialog());
		unity.showFacebookShare("Title", "Other", "Share", "Later");
		// Same title with a new message gives a new key, so a new dialog appears.
		assertNotSame(share, ShadowAlertDialog.getLatestAlertDialog());
	}

	Intent closeAd() {
		// The ad's TextView is the only child of the dialog's content frame.
		TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Ad", ad.getText().toString());
		ad.performClick();
		return next();
	}

	@Test
	public void adsCloseToTheGameOrHomeAndCheckTellsWhenOffline() {
		start(UnityPlayerActivity.class, null);
		unity.showStartInterstitial();
		// The start ad has no close action, so no activity is started.
		assertNull(closeAd());
		unity.showExitInterstitial();
		assertTrue(closeAd().hasCategory(Intent.CATEGORY_HOME));

		unity.chk();
		// The default Robolectric network counts as connected, so no toast appears yet.
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		unity.chk();
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
	}
}
