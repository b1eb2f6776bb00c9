/*
 * Runs once per process start, before any screen, so Config's static reads have a context.
 */
package com.NorsaRa;

import android.app.Application;

import com.NorsaRa.pref.Config;

/** Hands Config the application context at start, since Config is static. */
public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this);
    }
}
