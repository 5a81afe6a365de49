/*
 * Stores the application context in a static field when the process starts, so GoalsSetting can
 * open preferences without being passed a context.
 */
package com.caltenex.band.fila;

import android.app.Application;
import android.content.Context;

import lombok.Getter;

/** Hands its context to the stored goals. */
public class BandApplication extends Application {

    @Getter
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
