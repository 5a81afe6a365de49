/*
 * Shows one wheel for choosing a daily step goal and keeps that choice in step with the presenter.
 * In onCreate the view binding is inflated and the activity attaches itself to the presenter. It
 * then styles the title bar and wheel and asks the presenter for the current goal and the list of
 * step values. The presenter answers through setGoalStepHint and setStepsData. Pause and resume
 * are passed on to the presenter. On destroy, the value at the wheel's current position is sent
 * back to the presenter to be saved, before the presenter is destroyed.
 */
package com.caltenex.band.my.profile.goalsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caltenex.band.fila.R;
import com.caltenex.band.my.databinding.ActivityGoalStepsBinding;
import com.moyoung.dafit.module.common.baseui.BaseActivity;
import com.moyoung.dafit.module.common.widgets.CollapsingTitleHelper;

import java.util.List;

import goal.GoalStepsPresenter;
import goal.GoalStepsView;

import utils.AnalyticsUtils;
import utils.DensityUtils;
import utils.StatusBarUtils;

public class GoalStepsActivity extends BaseActivity implements GoalStepsView {

    private ActivityGoalStepsBinding binding;
    /**
     * Built in the constructor, so it already exists when onCreate calls setView on it.
     */
    private GoalStepsPresenter presenter;

    public GoalStepsActivity() {
        presenter = new GoalStepsPresenter();
    }

    private void setupAppBar() {
        CollapsingTitleHelper collapsingTitleHelper =
                new CollapsingTitleHelper(binding.titleBar.appbar);
        collapsingTitleHelper.bindTitleViews(binding.titleBar.tvTitle, binding.titleBar.tvExpandedTitle);
        setSupportActionBar(binding.titleBar.toolbar);
    }

    private void initTitle() {
        binding.titleBar.tvTitle.setText(R.string.goal_step_setting);
        binding.titleBar.tvExpandedTitle.setText(R.string.goal_step_setting);
        binding.titleBar.ivTitleBack.setImageResource(R.drawable.selector_title_back);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GoalStepsActivity.class);
    }

    /**
     * Sets only the wheel's look; its items and starting position come later from setStepsData.
     * The text size is converted from 18 dp to pixels so it follows screen density.
     */
    private void initWheelPicker() {
        binding.wpGoalSteps.setCyclic(true);
        binding.wpGoalSteps.setAtmospheric(true);
        binding.wpGoalSteps.setCurtain(true);
        binding.wpGoalSteps.setItemTextColor(ContextCompat.getColor(this, R.color.dark_grey));
        binding.wpGoalSteps.setSelectedItemTextColor(ContextCompat.getColor(this, R.color.black));
        binding.wpGoalSteps.setItemTextSize(DensityUtils.dpToPx(this, 18.0F));
        binding.wpGoalSteps.setItemSpace(5);
        binding.wpGoalSteps.setIndicatorColor(ContextCompat.getColor(this, R.color.grey));
        binding.wpGoalSteps.setIndicator(true);
    }

    @Override
    public void setGoalStepHint(int goalSteps) {
        // The goal_step_hint resource is used as a format string with the goal passed as its
        // single argument, for example 8000.
        String hint = String.format(getString(R.string.goal_step_hint), goalSteps);
        binding.tvGoalStepHint.setText(hint);
    }

    @Override
    public void setStepsData(List stepList, int currentPosition) {
        binding.wpGoalSteps.setData(stepList);
        binding.wpGoalSteps.setSelectedItemPosition(currentPosition);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGoalStepsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Done before the load calls below and after inflation, because the presenter replies
        // through this view's methods, which write to binding.
        presenter.setView(this);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.translucent));
        setupAppBar();
        initTitle();
        initWheelPicker();

        presenter.loadGoalStep();
        presenter.loadStepList();

        binding.titleBar.ivTitleBack.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Saving happens on destroy, so whatever item the wheel shows is stored however the page
        // is left. It runs before presenter.destroy so the presenter can still handle the save.
        saveSelectedGoal();

        presenter.destroy();
    }

    private void saveSelectedGoal() {
        int currentItemPosition = binding.wpGoalSteps.getCurrentItemPosition();
        // The cast unboxes the element, so a non-Integer element throws ClassCastException. An
        // empty list or a position outside the list throws IndexOutOfBoundsException.
        int selectedStep = (int) binding.wpGoalSteps.getData().get(currentItemPosition);
        presenter.saveGoalSteps(this, selectedStep);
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
        // Starts analytics page tracking with the fixed page label, on every resume.
        AnalyticsUtils.trackPageStart(getClass(), "目标设置");
    }

    /**
     * Only closes the page; the goal is stored afterwards by saveSelectedGoal in onDestroy.
     */
    private void onBackClick(View view) {
        closePage();
    }

}
