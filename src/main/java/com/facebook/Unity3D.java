/*
 * Bridges calls from a Unity host into RequestBatchService. A lazily created singleton finds
 * UnityPlayer.currentActivity by reflection and falls back to the static _activity. Each public
 * method posts a Runnable to that activity's UI thread. There it resolves the activity again and
 * calls the matching RequestBatchService method, and any exception thrown inside is swallowed.
 */
package com.facebook;

import android.app.Activity;

import java.lang.reflect.Field;

public class Unity3D {
	protected static Unity3D _instance = null;
	protected Class<?> _unityPlayerClass;
	protected Field _unityPlayerActivityField;
	public static Activity _activity;
	
	/**
	 * The first call creates the instance, and later calls return that same object.
	 */
	public static Unity3D instance() {
		if (_instance == null) {
			_instance = new Unity3D();
		}
		
		return _instance;
	}
	
	/**
	 * If UnityPlayer or its public currentActivity field is missing, both fields stay null and
	 * getActivity returns _activity.
	 */
	public Unity3D() {
		try {
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			_unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
		} catch (ClassNotFoundException | NoSuchFieldException e) {

		} catch (Exception e) {
		}
	}

	protected Activity getActivity() {
		if (_unityPlayerActivityField != null) {
			try {
				// currentActivity is static, so the argument to get is ignored. A null value is
				// returned as it is and is not replaced by _activity.
				return (Activity) _unityPlayerActivityField.get(_unityPlayerClass);
			} catch (Exception e1) {
			}
		}
		return _activity;
	}

	protected boolean isActivityAlive() {
		try {
			// This reads through _instance, so instance() must have run first. If it has not, or
			// the field was never found, the exception is caught and false is returned.
			Activity a = (Activity) _instance._unityPlayerActivityField.get(_instance._unityPlayerClass);
			if (a != null) return true;
		} catch (Exception ex) {
			// ignore
		}

		return false;
	}

	protected void runSafelyOnUiThread(final Runnable runnable) {
		runSafelyOnUiThread(runnable, null);
	}

	protected void runSafelyOnUiThread(final Runnable runnable, String metName) {
		
		// getActivity() runs on the calling thread. If it returns null, a NullPointerException is
		// thrown here, outside the try.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} catch (Exception ex) {
					
				
				}
			}
		});
	}

	public void showRate() {
		runSafelyOnUiThread(new Runnable() {
			public void run() {
				
				
				Activity activity = getActivity();
				// The popup is shown only while hasRatedApp returns false for this activity.
				if (activity != null && !com.facebook.RequestBatchService.hasRatedApp(activity)) {
					com.facebook.RequestBatchService.showRatePopup(activity, false, false, true);
				}
			}
		});
	}
	
	
   
    
    
public void showFacebookShare(final String title, final String message,final String shareButtonText,final String dontShareButtonText) {
		runSafelyOnUiThread(new Runnable() {
			public void run() {
				
				
				Activity activity = getActivity();
				// The prompt appears only when hasFacebookSharedForTitleAlready returns false for
				// this title and message pair.
				if (activity != null && !com.facebook.RequestBatchService.hasFacebookSharedForTitleAlready(activity, title, message)) {
					com.facebook.RequestBatchService.showFacebookShare(activity, title, message,shareButtonText,dontShareButtonText);
				}
			}
		});
	}


    public void showStartInterstitial() {
        runSafelyOnUiThread(new Runnable() {
            public void run() {


                Activity activity = getActivity();
                if (activity != null) {
                    com.facebook.RequestBatchService.showStartInterstitial(activity);
                }
            }
        });
    }


    public void showExitInterstitial() {
        runSafelyOnUiThread(new Runnable() {
            public void run() {


                Activity activity = getActivity();
                if (activity != null) {
                    com.facebook.RequestBatchService.showExitInterstitial(activity);
                }else
                {
                    // This branch runs only when activity is null, and it passes that null to
                    // showAndroidHome.
                    com.facebook.RequestBatchService.showAndroidHome(activity);
                }

            }
        });
    }


    public void chk() {
        runSafelyOnUiThread(new Runnable() {
            public void run() {


                Activity activity = getActivity();
                // Unlike the other methods, this one passes activity without a null check.
                com.facebook.RequestBatchService.chk(activity);

            }
        });
    }
}
