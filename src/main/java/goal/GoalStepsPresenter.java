/*
 * Feeds the step-goal screen from the stored daily step goal and writes a new one back. It uses
 * the goals screen's steps range, so both screens offer the same wheel values.
 */
package goal;

import static goal.GoalsSettingPresenter.STEPS_RANGE;

import android.content.Context;

import com.caltenex.band.my.model.db.GoalsSetting;

public class GoalStepsPresenter extends BasePresenter<GoalStepsView> {

    public void loadGoalStep() {
        view.setGoalStepHint(GoalsSetting.load().getDailySteps());
    }

    public void loadStepList() {
        view.setStepsData(STEPS_RANGE.getNumbers(), STEPS_RANGE.indexOf(GoalsSetting.load().getDailySteps()));
    }

    public void saveGoalSteps(Context context, int goalSteps) {
        // Reloads before changing, so the other stored goals survive when the whole object is
        // saved.
        GoalsSetting goalsSetting = GoalsSetting.load();
        goalsSetting.setDailySteps(goalSteps);
        GoalsSetting.save(goalsSetting);
    }
}
