package goal;

import android.content.Context;

import com.caltenex.band.my.model.db.GoalsSetting;
import com.caltenex.band.my.model.db.GoalsSettingStore;

/**
 * Offers the goals page's step range and keeps the daily step goal of the same record.
 */
public class GoalStepsPresenter extends BasePresenter<GoalStepsView> {

    public void loadGoalStep() {
        view.setGoalStepHint(GoalsSettingStore.load().getDailySteps());
    }

    public void loadStepList() {
        int goalSteps = GoalsSettingStore.load().getDailySteps();
        view.setStepsData(GoalsSettingPresenter.STEPS_RANGE.getNumbers(), GoalsSettingPresenter.STEPS_RANGE.indexOf(goalSteps));
    }

    public void saveGoalSteps(Context context, int goalSteps) {
        GoalsSetting goalsSetting = GoalsSettingStore.load();
        goalsSetting.setDailySteps(goalSteps);
        GoalsSettingStore.save(goalsSetting);
    }
}
