package com.caltenex.band.my.profile.goalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.band.fila.R;
import com.caltenex.band.my.device.pillreminder.picker.MyWheelPicker;
import com.caltenex.band.my.model.db.GoalsSetting;
import com.caltenex.band.my.model.db.GoalsSettingStore;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The jobs of shared/JOBS.md, through the screens as Robolectric starts them. */
@RunWith(RobolectricTestRunner.class)
public class GoalSettingJobsTest {

    private static final int[] WHEELS = {R.id.wp_daily_steps, R.id.wp_daily_calories, R.id.wp_daily_training_hour,
            R.id.wp_daily_training_min, R.id.wp_training_steps, R.id.wp_training_calories, R.id.wp_training_hour,
            R.id.wp_training_min};
    private static final int[] DAYS = {R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday,
            R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday};

    private ActivityController<GoalsSettingActivity> goals;
    private ActivityController<GoalStepsActivity> steps;

    private Activity goals() {
        goals = Robolectric.buildActivity(GoalsSettingActivity.class,
                GoalsSettingActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        return goals.get();
    }

    private Activity steps() {
        steps = Robolectric.buildActivity(GoalStepsActivity.class,
                GoalStepsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        return steps.get();
    }

    private static void storeDailySteps(int dailySteps) {
        GoalsSetting goalsSetting = GoalsSettingStore.load();
        goalsSetting.setDailySteps(dailySteps);
        goalsSetting.setDailyMinutes(95);
        goalsSetting.setTrainingDayEnable(true);
        goalsSetting.setTrainingDays(34);
        GoalsSettingStore.save(goalsSetting);
    }

    /** A finger moves dy pixels in four steps of stepMillis each, then lifts. */
    private static void drag(View wheel, float dy, long stepMillis) {
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, step * stepMillis, action, 0, Math.min(step, 4) * dy / 4, 0));
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int number(Activity page, int id) {
        return ((MyWheelPicker) page.findViewById(id)).getSelectNumber();
    }

    private static void assertTitle(Activity page, int title) {
        assertEquals(page.getString(title), text(page, R.id.tv_title));
        assertEquals(page.getString(title), text(page, R.id.tv_expanded_title));
        assertTrue(((ImageView) page.findViewById(R.id.iv_title_back)).getDrawable() != null);
    }

    @Test
    public void goalsScreenShowsStoredGoals() {
        storeDailySteps(12000);
        Activity page = goals();
        assertTitle(page, R.string.goal_setting_title);
        assertEquals(page.getColor(R.color.translucent), page.getWindow().getStatusBarColor());
        int[] shown = {12000, 300, 1, 35, 10000, 500, 1, 30};
        for (int wheel = 0; wheel < WHEELS.length; wheel++) {
            assertEquals(shown[wheel], number(page, WHEELS[wheel]));
        }
        assertEquals(List.of(1000, 1500), ((MyWheelPicker) page.findViewById(R.id.wp_daily_steps)).getData().subList(0, 2));
        assertTrue(((Checkable) page.findViewById(R.id.sbtn_training_day)).isChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_training_days).getVisibility());
        for (int day = 0; day < DAYS.length; day++) {
            assertEquals(day == 1 || day == 5, ((Checkable) page.findViewById(DAYS[day])).isChecked());
        }
    }

    @Test
    public void trainingDaySwitchShowsTheDayRowOrGone() {
        Activity page = goals();
        page.findViewById(R.id.sbtn_training_day).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_training_days).getVisibility());
        page.findViewById(R.id.sbtn_training_day).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_training_days).getVisibility());
    }

    @Test
    public void choosingAnHourStoresThatGoalsMinutesAtOnce() {
        Activity page = goals();
        drag(page.findViewById(R.id.wp_daily_training_hour), -5000, 100);
        assertEquals(23 * 60, GoalsSettingStore.load().getDailyMinutes());
        drag(page.findViewById(R.id.wp_training_hour), 5000, 100);
        assertEquals(30, GoalsSettingStore.load().getTrainingMinutes());
    }

    @Test
    public void leavingTheGoalsScreenStoresEveryValue() {
        Activity page = goals();
        for (int wheel = 0; wheel < WHEELS.length; wheel++) {
            ((MyWheelPicker) page.findViewById(WHEELS[wheel])).setSelectedItemPosition(wheel + 1);
        }
        page.findViewById(R.id.sbtn_training_day).performClick();
        page.findViewById(R.id.cb_saturday).performClick();
        page.findViewById(R.id.cb_sunday).performClick();
        goals.pause().stop().destroy();
        GoalsSetting stored = GoalsSettingStore.load();
        assertEquals(List.of(1500, 150, 3 * 60 + 4, 3500, 350, 7 * 60 + 8, 65, true),
                List.of(stored.getDailySteps(), stored.getDailyCalories(), stored.getDailyMinutes(), stored.getTrainingSteps(),
                        stored.getTrainingCalories(), stored.getTrainingMinutes(), stored.getTrainingDays(),
                        stored.isTrainingDayEnable()));
        assertEquals(8, number(goals(), R.id.wp_training_min));
    }

    @Test
    public void stepScreenShowsAndStoresTheDailyStepGoalOfBothScreens() {
        storeDailySteps(12000);
        Activity page = steps();
        assertTitle(page, R.string.goal_step_setting);
        assertEquals(page.getString(R.string.goal_step_hint, 12000), text(page, R.id.tv_goal_step_hint));
        MyWheelPicker wheel = page.findViewById(R.id.wp_goal_steps);
        assertEquals(99, wheel.getData().size());
        assertEquals(22, wheel.getCurrentItemPosition());
        wheel.setSelectedItemPosition(0);
        steps.pause().stop().destroy();
        assertEquals(1000, number(goals(), R.id.wp_daily_steps));
        ((MyWheelPicker) goals.get().findViewById(R.id.wp_daily_steps)).setSelectedItemPosition(2);
        goals.pause().stop().destroy();
        assertEquals(2, ((MyWheelPicker) steps().findViewById(R.id.wp_goal_steps)).getCurrentItemPosition());
    }

    @Test
    public void backArrowClosesEachScreen() {
        for (Activity page : List.of(goals(), steps())) {
            page.findViewById(R.id.iv_title_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void wheelDragsItemByItemRoundTheEndsAndFlingsFurther() {
        MyWheelPicker wheel = steps().findViewById(R.id.wp_goal_steps);
        List<Object> selected = new ArrayList<>();
        wheel.setOnItemSelectedListener((picker, data, position) -> selected.addAll(List.of(picker, data, position)));
        wheel.setSelectedItemPosition(0);
        drag(wheel, 20, 2000);
        int wrapped = wheel.getCurrentItemPosition();
        assertTrue(wrapped > 90);
        assertEquals(List.of(wheel, wheel.getData().get(wrapped), wrapped), selected);
        drag(wheel, -20, 2000);
        assertEquals(0, wheel.getCurrentItemPosition());
        drag(wheel, -20, 5);
        assertTrue(wheel.getCurrentItemPosition() > 99 - wrapped);
    }

    @Test
    public void collapsingTheAppBarSwapsTheTitles() {
        Activity page = goals();
        for (boolean expanded : new boolean[]{false, true}) {
            ((AppBarLayout) page.findViewById(R.id.title_bar)).setExpanded(expanded, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expanded ? View.INVISIBLE : View.VISIBLE, page.findViewById(R.id.tv_title).getVisibility());
            assertEquals(expanded ? View.VISIBLE : View.INVISIBLE, page.findViewById(R.id.tv_expanded_title).getVisibility());
        }
    }
}
