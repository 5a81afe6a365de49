package com.caltenex.band.my.model.db;

/**
 * The daily and training goals, with those of a first start. Minutes are totals (hour * 60 + minute);
 * trainingDays is a weekday mask, bit 0 Sunday up to bit 6 Saturday.
 */
public class GoalsSetting {

    private int dailySteps = 8000;
    private int dailyCalories = 300;
    private int dailyMinutes = 60;
    private int trainingSteps = 10000;
    private int trainingCalories = 500;
    private int trainingMinutes = 90;
    private boolean trainingDayEnable;
    private int trainingDays;

    public int getDailySteps() { return dailySteps; }
    public void setDailySteps(int dailySteps) { this.dailySteps = dailySteps; }
    public int getDailyCalories() { return dailyCalories; }
    public void setDailyCalories(int dailyCalories) { this.dailyCalories = dailyCalories; }
    public int getDailyMinutes() { return dailyMinutes; }
    public void setDailyMinutes(int dailyMinutes) { this.dailyMinutes = dailyMinutes; }
    public int getTrainingSteps() { return trainingSteps; }
    public void setTrainingSteps(int trainingSteps) { this.trainingSteps = trainingSteps; }
    public int getTrainingCalories() { return trainingCalories; }
    public void setTrainingCalories(int trainingCalories) { this.trainingCalories = trainingCalories; }
    public int getTrainingMinutes() { return trainingMinutes; }
    public void setTrainingMinutes(int trainingMinutes) { this.trainingMinutes = trainingMinutes; }
    public boolean isTrainingDayEnable() { return trainingDayEnable; }
    public void setTrainingDayEnable(boolean trainingDayEnable) { this.trainingDayEnable = trainingDayEnable; }
    public int getTrainingDays() { return trainingDays; }
    public void setTrainingDays(int trainingDays) { this.trainingDays = trainingDays; }
}
