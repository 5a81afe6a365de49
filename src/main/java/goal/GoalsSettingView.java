/*
 * Each wheel on the goals screen receives its offered range and the stored value to select, for
 * daily and training goals alike. Hours and minutes are separate wheels. The screen also gets one
 * flag per day and whether training days are on.
 */
package goal;

import com.caltenex.band.my.model.NumberPickerModel;

public interface GoalsSettingView {

    void setDailyStepsRange(NumberPickerModel stepsRange, int defaultGoalSteps);
    void setDailyCaloriesRange(NumberPickerModel caloriesRange, int defaultGoalCalories);
    void setTrainingStepsRange(NumberPickerModel stepsRange, int defaultGoalSteps);
    void setTrainingCaloriesRange(NumberPickerModel caloriesRange, int defaultGoalCalories);
    void setDailyMinutesRange(NumberPickerModel minutesRange, int defaultGoalMinutes);
    void setDailyHourRange(NumberPickerModel hourRange, int defaultGoalHour);
    void setTrainingMinutesRange(NumberPickerModel minutesRange, int defaultGoalMinutes);
    void setTrainingHourRange(NumberPickerModel hourRange, int defaultGoalHour);
    /**
     * Seven flags, indexed by bit number in GoalsSetting.trainingDays.
     */
    void setTrainingDays(boolean[] trainingDays);
    void setTrainingDayEnabled(boolean isEnable);
}
