/*
 * Gives the goals screen each wheel's range and stored value, and stores changes. Goal minutes are
 * split into hour and minute wheels on load and joined again in updateGoalTime. Training days are
 * unpacked from a bit mask into seven flags.
 */
package goal;

import android.content.Context;

import com.caltenex.band.my.model.NumberPickerModel;
import com.caltenex.band.my.model.db.GoalsSetting;

public class GoalsSettingPresenter extends BasePresenter<GoalsSettingView> {

    /**
     * Package-visible so GoalStepsPresenter shares this 1000..50000 range, which holds (50000 -
     * 1000) / 500 + 1 = 99 values.
     */
    static final NumberPickerModel STEPS_RANGE = new NumberPickerModel(1000, 50000, 500);
    private static final NumberPickerModel CALORIES_RANGE = new NumberPickerModel(50, 2000, 50);
    private static final NumberPickerModel HOUR_RANGE = new NumberPickerModel(0, 23, 1);
    private static final NumberPickerModel MINUTES_RANGE = new NumberPickerModel(0, 59, 1);

    public void loadGoalsSetting() {
        GoalsSetting goalsSetting = GoalsSetting.load();
        view.setDailyStepsRange(STEPS_RANGE, goalsSetting.getDailySteps());
        view.setDailyCaloriesRange(CALORIES_RANGE, goalsSetting.getDailyCalories());
        // 95 stored minutes show as hour 95 / 60 = 1 and minute 95 % 60 = 35.
        view.setDailyHourRange(HOUR_RANGE, goalsSetting.getDailyMinutes() / 60);
        view.setDailyMinutesRange(MINUTES_RANGE, goalsSetting.getDailyMinutes() % 60);
        view.setTrainingStepsRange(STEPS_RANGE, goalsSetting.getTrainingSteps());
        view.setTrainingCaloriesRange(CALORIES_RANGE, goalsSetting.getTrainingCalories());
        view.setTrainingHourRange(HOUR_RANGE, goalsSetting.getTrainingMinutes() / 60);
        view.setTrainingMinutesRange(MINUTES_RANGE, goalsSetting.getTrainingMinutes() % 60);

        boolean[] trainingDays = new boolean[7];
        for (int day = 0; day < trainingDays.length; day++) {
            // Bit day of the mask becomes flag day, so 34 gives true only at 1 and 5.
            trainingDays[day] = (goalsSetting.getTrainingDays() & (1 << day)) != 0;
        }
        view.setTrainingDays(trainingDays);
        view.setTrainingDayEnabled(goalsSetting.isTrainingDayEnable());
    }

    /**
     * Loads, sets one total and saves at once, so the other goals keep their stored values; hour
     * 23 with minute 0 stores 1380.
     */
    public void updateGoalTime(int hour, int minute, boolean isDailyGoal) {
        GoalsSetting goalsSetting = GoalsSetting.load();
        if (isDailyGoal) {
            goalsSetting.setDailyMinutes(hour * 60 + minute);
        } else {
            goalsSetting.setTrainingMinutes(hour * 60 + minute);
        }
        GoalsSetting.save(goalsSetting);
    }

    /**
     * Stores the given object as it stands, replacing every stored goal.
     */
    public void saveGoalsSetting(Context context, GoalsSetting goalsSetting) {
        GoalsSetting.save(goalsSetting);
    }
}
