/*
 * Keeps process-wide state: on startup it stores itself for getInstance() and builds the shared
 * Preferences that other screens read through the static field.
 */
package com.pribenix.stickerimoji;

import com.pribenix.stickerimoji.utils.Preferences;

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();
    public static Preferences preferences;


    private static Application appInstance;

	@Override
	public void onCreate() {
		super.onCreate();
        appInstance = this;

        preferences = new Preferences(getApplicationContext());
	}
	public static synchronized Application getInstance() {
		return appInstance;
	}


}
