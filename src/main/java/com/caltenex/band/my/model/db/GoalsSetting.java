/*
 * Holds the step, calorie and minute goals for normal and training days, with defaults, as one
 * Gson JSON string under a single preferences key. load returns a fresh default object when
 * nothing is stored, and save writes the whole object. Callers therefore load, change fields and
 * then save.
 */
package com.caltenex.band.my.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltenex.band.fila.BandApplication;
import com.google.gson.Gson;

import lombok.Getter;
import lombok.Setter;

/** The goals, kept as JSON in the app's preferences. trainingDays has bit 0 for Sunday. */
@Getter
@Setter
public class GoalsSetting {

    private static final String KEY = "goals_setting";

    private int dailySteps = 8000;
    private int dailyCalories = 300;
    private int dailyMinutes = 60;
    private int trainingSteps = 10000;
    private int trainingCalories = 500;
    private int trainingMinutes = 90;
    private boolean trainingDayEnable;
    /**
     * Bit n set marks day n as a training day, so 34 (bits 1 and 5) marks Monday and Friday.
     */
    private int trainingDays;

    private static SharedPreferences preferences() {
        return BandApplication.getContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public static GoalsSetting load() {
        String json = preferences().getString(KEY, null);
        return json == null ? new GoalsSetting() : new Gson().fromJson(json, GoalsSetting.class);
    }

    public static void save(GoalsSetting goalsSetting) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new string at once.
        preferences().edit().putString(KEY, new Gson().toJson(goalsSetting)).apply();
    }
}
