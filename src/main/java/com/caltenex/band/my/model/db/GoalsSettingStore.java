package com.caltenex.band.my.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltenex.band.fila.BandApplication;
import com.google.gson.Gson;

/**
 * Keeps the one GoalsSetting record, as JSON, in the app's shared preferences.
 */
public final class GoalsSettingStore {

    private static final String KEY = "goals_setting";
    private static final Gson GSON = new Gson();

    private GoalsSettingStore() {
    }

    private static SharedPreferences preferences() {
        return BandApplication.getContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public static GoalsSetting load() {
        String json = preferences().getString(KEY, null);
        return json == null ? new GoalsSetting() : GSON.fromJson(json, GoalsSetting.class);
    }

    public static void save(GoalsSetting goalsSetting) {
        preferences().edit().putString(KEY, GSON.toJson(goalsSetting)).apply();
    }
}
