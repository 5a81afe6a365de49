/*
 * Lets the user edit daily and training goals for steps, calories and time, and choose training
 * days with a switch and seven day checkboxes. onCreate binds the layout, attaches the activity to
 * the presenter, sets up the title bar and listeners, and then asks the presenter to load the
 * saved settings. The presenter fills each number wheel's range and starting value, the day
 * checkboxes and the switch through the GoalsSettingView methods. When an hour wheel changes, the
 * new hour and the matching minute wheel's value go straight to the presenter. On destroy, every
 * wheel and checkbox is read into a GoalsSetting and handed to the presenter, with time as total
 * minutes and days as a bitmask.
 */
package com.caltenex.band.my.profile.goalsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caltenex.band.fila.R;
import com.caltenex.band.my.databinding.ActivityGoalSettingBinding;
import com.caltenex.band.my.device.pillreminder.picker.MyWheelPicker;
import com.caltenex.band.my.model.NumberPickerModel;
import com.caltenex.band.my.model.db.GoalsSetting;
import com.moyoung.dafit.module.common.baseui.BaseActivity;
import com.moyoung.dafit.module.common.widgets.CollapsingTitleHelper;

import goal.GoalsSettingPresenter;
import goal.GoalsSettingView;

import utils.AnalyticsUtils;
import utils.StatusBarUtils;

/**
 * 目标设置
 */

public class GoalsSettingActivity extends BaseActivity implements GoalsSettingView {

    /**
     * Assigned in onCreate; every view callback and saveGoalsSetting read the pickers through it.
     */
    private ActivityGoalSettingBinding binding;

    /**
     * Created with the instance, so it is ready before onCreate calls setView.
     */
    private final GoalsSettingPresenter presenter = new GoalsSettingPresenter();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GoalsSettingActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGoalSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come before loadGoalsSetting, since the loaded values come back through this
        // activity's set*Range, setTrainingDays and setTrainingDayEnabled methods.
        presenter.setView(this);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.translucent));
        setupAppBar();
        initTitle();
        setListeners();

        // The listeners set just above are already attached when this loads the values.
        presenter.loadGoalsSetting();

        binding.titleBar.ivTitleBack.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        AnalyticsUtils.trackPageStart(getClass(), "目标设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs before presenter.destroy so the presenter can still take the collected settings.
        saveGoalsSetting();

        presenter.destroy();
    }

    private void onBackClick(View view) {
        closePage();
    }

    private void setupAppBar() {
        CollapsingTitleHelper collapsingTitleHelper =
                new CollapsingTitleHelper(binding.titleBar.appbar);
        collapsingTitleHelper.bindTitleViews(binding.titleBar.tvTitle, binding.titleBar.tvExpandedTitle);
        setSupportActionBar(binding.titleBar.toolbar);
    }

    private void initTitle() {
        binding.titleBar.tvTitle.setText(R.string.goal_setting_title);
        binding.titleBar.tvExpandedTitle.setText(R.string.goal_setting_title);
        binding.titleBar.ivTitleBack.setImageResource(R.drawable.selector_title_back);
    }

    /**
     * Only the switch and the two hour wheels get listeners. The minute, steps and calories wheels
     * and the day checkboxes are read only when the page saves on destroy.
     */
    private void setListeners() {
        binding.sbtnTrainingDay.setOnCheckedChangeListener(this::onTrainingDayCheckedChanged);

        binding.viewDailyGoalsSetting.wpDailyTrainingHour.setOnItemSelectedListener(this::onDailyHourSelected);
        binding.viewTrainingGoalsSetting.wpTrainingHour.setOnItemSelectedListener(this::onTrainingHourSelected);
    }

    private void onTrainingDayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showTrainingDays(isChecked);
    }

    private void onDailyHourSelected(MyWheelPicker myWheelPicker, Object data, int
            position) {
        // data is the selected wheel item. Its toString is parsed, so each item must print as a
        // plain integer or parseInt throws NumberFormatException.
        saveGoalMinutes(Integer.parseInt(data.toString()), true);
    }

    private void onTrainingHourSelected(MyWheelPicker myWheelPicker, Object data, int
            position) {
        saveGoalMinutes(Integer.parseInt(data.toString()), false);
    }

    /**
     * GONE, unlike INVISIBLE, takes the day row out of the layout so nothing below it leaves a
     * gap.
     */
    private void showTrainingDays(boolean isEnable) {
        if (isEnable) {
            binding.llTrainingDays.setVisibility(View.VISIBLE);
        } else {
            binding.llTrainingDays.setVisibility(View.GONE);
        }
    }

    /**
     * The hour comes from the wheel that just changed, and the minute is the current value of the
     * minute wheel in the same group. For example, choosing daily hour 1 while the daily minute
     * wheel shows 30 calls updateGoalTime(1, 30, true).
     */
    private void saveGoalMinutes(int hour, boolean isDailyGoal) {
        int minute = 0;
        if (isDailyGoal) {
            minute = binding.viewDailyGoalsSetting.wpDailyTrainingMin.getSelectNumber();
        } else {
            minute = binding.viewTrainingGoalsSetting.wpTrainingMin.getSelectNumber();
        }
        presenter.updateGoalTime(hour, minute, isDailyGoal);
    }

    /**
     * 获取选中的训练日
     */
    private int computeTrainingDaysMask() {
        // Each checked day adds its own bit, from Sunday as bit 0 to Saturday as bit 6. Math.pow
        // returns a double, and the compound += narrows it back to int. For example, Sunday,
        // Tuesday and Saturday give 1 + 4 + 64 = 69. No days gives 0, and all seven give 127.
        int trainingDays = 0;
        if (binding.cbSunday.isChecked()) {
            trainingDays += Math.pow(2, 0);
        }
        if (binding.cbMonday.isChecked()) {
            trainingDays += Math.pow(2, 1);
        }
        if (binding.cbTuesday.isChecked()) {
            trainingDays += Math.pow(2, 2);
        }
        if (binding.cbWednesday.isChecked()) {
            trainingDays += Math.pow(2, 3);
        }
        if (binding.cbThursday.isChecked()) {
            trainingDays += Math.pow(2, 4);
        }
        if (binding.cbFriday.isChecked()) {
            trainingDays += Math.pow(2, 5);
        }
        if (binding.cbSaturday.isChecked()) {
            trainingDays += Math.pow(2, 6);
        }

        return trainingDays;
    }

    private void saveGoalsSetting() {
        GoalsSetting goalsSetting = new GoalsSetting();

        goalsSetting.setDailySteps(binding.viewDailyGoalsSetting.wpDailySteps.getSelectNumber());
        goalsSetting.setDailyCalories(binding.viewDailyGoalsSetting.wpDailyCalories.getSelectNumber());

        // Hours and minutes are joined into total minutes; 1 hour and 45 minutes is stored as 105.
        int dailySelectedMinute = binding.viewDailyGoalsSetting.wpDailyTrainingHour.getSelectNumber() * 60 +
                binding.viewDailyGoalsSetting.wpDailyTrainingMin.getSelectNumber();
        goalsSetting.setDailyMinutes(dailySelectedMinute);

        goalsSetting.setTrainingSteps(binding.viewTrainingGoalsSetting.wpTrainingSteps.getSelectNumber());
        goalsSetting.setTrainingCalories(binding.viewTrainingGoalsSetting.wpTrainingCalories.getSelectNumber());

        int trainingSelectedMinute = binding.viewTrainingGoalsSetting.wpTrainingHour.getSelectNumber() * 60 +
                binding.viewTrainingGoalsSetting.wpTrainingMin.getSelectNumber();
        goalsSetting.setTrainingMinutes(trainingSelectedMinute);

        // The day mask is built even when the switch is off, so the chosen days are saved along
        // with the disabled flag.
        goalsSetting.setTrainingDayEnable(binding.sbtnTrainingDay.isChecked());
        goalsSetting.setTrainingDays(computeTrainingDaysMask());

        presenter.saveGoalsSetting(this, goalsSetting);
    }

    @Override
    public void setDailyStepsRange(NumberPickerModel stepsRange, int defaultGoalSteps) {
        // setNumberRange takes the minimum, maximum, unit and starting value in that order. Every
        // range method below follows this same pattern for its own wheel.
        binding.viewDailyGoalsSetting.wpDailySteps.setNumberRange(stepsRange.getMin(),
                stepsRange.getMax(), stepsRange.getUnit(), defaultGoalSteps);
    }

    @Override
    public void setDailyCaloriesRange(NumberPickerModel caloriesRange, int defaultGoalCalories) {
        binding.viewDailyGoalsSetting.wpDailyCalories.setNumberRange(caloriesRange.getMin(),
                caloriesRange.getMax(), caloriesRange.getUnit(), defaultGoalCalories);
    }

    @Override
    public void setTrainingStepsRange(NumberPickerModel stepsRange, int defaultGoalSteps) {
        binding.viewTrainingGoalsSetting.wpTrainingSteps.setNumberRange(stepsRange.getMin(),
                stepsRange.getMax(), stepsRange.getUnit(), defaultGoalSteps);
    }

    @Override
    public void setTrainingCaloriesRange(NumberPickerModel caloriesRange, int defaultGoalCalories) {
        binding.viewTrainingGoalsSetting.wpTrainingCalories.setNumberRange(caloriesRange.getMin(),
                caloriesRange.getMax(), caloriesRange.getUnit(), defaultGoalCalories);
    }

    @Override
    public void setDailyMinutesRange(NumberPickerModel minutesRange, int defaultGoalMinutes) {
        binding.viewDailyGoalsSetting.wpDailyTrainingMin.setNumberRange(minutesRange.getMin(),
                minutesRange.getMax(), minutesRange.getUnit(), defaultGoalMinutes);
    }

    @Override
    public void setDailyHourRange(NumberPickerModel hourRange, int defaultGoalHour) {
        binding.viewDailyGoalsSetting.wpDailyTrainingHour.setNumberRange(hourRange.getMin(),
                hourRange.getMax(), hourRange.getUnit(), defaultGoalHour);
    }

    @Override
    public void setTrainingMinutesRange(NumberPickerModel minutesRange, int defaultGoalMinutes) {
        binding.viewTrainingGoalsSetting.wpTrainingMin.setNumberRange(minutesRange.getMin(),
                minutesRange.getMax(), minutesRange.getUnit(), defaultGoalMinutes);
    }

    @Override
    public void setTrainingHourRange(NumberPickerModel hourRange, int defaultGoalHour) {
        binding.viewTrainingGoalsSetting.wpTrainingHour.setNumberRange(hourRange.getMin(),
                hourRange.getMax(), hourRange.getUnit(), defaultGoalHour);
    }

    @Override
    public void setTrainingDays(boolean[] trainingDays) {
        // Index 0 is Sunday through index 6 for Saturday, the same order as the bits in
        // computeTrainingDaysMask. Indices past 6 are ignored, and a shorter array leaves the
        // remaining checkboxes unchanged.
        for (int index = 0; index < trainingDays.length; index++) {
            boolean isDaySelected = trainingDays[index];

            switch (index) {
                case 0:
                    binding.cbSunday.setChecked(isDaySelected);
                    break;
                case 1:
                    binding.cbMonday.setChecked(isDaySelected);
                    break;
                case 2:
                    binding.cbTuesday.setChecked(isDaySelected);
                    break;
                case 3:
                    binding.cbWednesday.setChecked(isDaySelected);
                    break;
                case 4:
                    binding.cbThursday.setChecked(isDaySelected);
                    break;
                case 5:
                    binding.cbFriday.setChecked(isDaySelected);
                    break;
                case 6:
                    binding.cbSaturday.setChecked(isDaySelected);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setTrainingDayEnabled(boolean isEnable) {
        // Visibility is set right here, so the day row follows the switch whether or not the
        // switch's change listener fires.
        binding.sbtnTrainingDay.setCheckedNoEvent(isEnable);
        showTrainingDays(isEnable);
    }
}
