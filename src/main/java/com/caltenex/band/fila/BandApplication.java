package com.caltenex.band.fila;

import android.app.Application;
import android.content.Context;

/**
 * Hands the application context to what needs one outside a page, such as the stored goals.
 */
public class BandApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
