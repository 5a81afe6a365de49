/*
 * Robolectric tests that open the goals screen and the step-goal screen, work their wheels,
 * switches and checkboxes, and check what GoalsSetting stores. Goals are saved and read through
 * the real preferences. open keeps the latest controller in page, so find and destroy act on the
 * screen opened last.
 */
package com.caltenex.band.my.profile.goalsetting;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.band.fila.R;
import com.caltenex.band.my.device.pillreminder.picker.MyWheelPicker;
import com.caltenex.band.my.model.db.GoalsSetting;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoalSettingTest {

    private ActivityController<? extends Activity> page;

    private Activity open(boolean goals) {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // Each activity builds its own start intent from a plain activity context.
        page = goals ? Robolectric.buildActivity(GoalsSettingActivity.class, GoalsSettingActivity.getStartIntent(context))
                : Robolectric.buildActivity(GoalStepsActivity.class, GoalStepsActivity.getStartIntent(context));
        // setup runs the lifecycle through resume, so views are inflated and filled before the
        // test acts.
        return page.setup().get();
    }

    private <T extends View> T find(int id) {
        return page.get().findViewById(id);
    }

    // The goals screen's daily, then training steps, calories, hour and minute.
    private MyWheelPicker wheel(int index) {
        ViewGroup group = find(index < 4 ? R.id.view_daily_goals_setting : R.id.view_training_goals_setting);
        // index % 4 picks the wheel within its group, so 6 is the training group's third wheel,
        // the hour.
        return (MyWheelPicker) group.getChildAt(index % 4);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private static void drag(View wheel, float dy, long millis) {
        // Goes down at y 0, then moves and lifts at y dy, both at time millis; a long time gives a
        // slow release and little fling, a short time a fast fling.
        wheel.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(obtain(0, millis, ACTION_MOVE, 0, dy, 0));
        wheel.dispatchTouchEvent(obtain(0, millis, ACTION_UP, 0, dy, 0));
    }

    @Test
    public void goalsScreenShowsTitleAndStoredGoals() {
        GoalsSetting stored = new GoalsSetting();
        // 95 minutes should appear as hour 1 and minute 35, and 34 sets bits 1 and 5.
        stored.setDailyMinutes(95);
        stored.setTrainingDayEnable(true);
        stored.setTrainingDays(34);
        GoalsSetting.save(stored);
        Activity page = open(true);
        assertEquals("Goals Goals", text(R.id.tv_title) + " " + text(R.id.tv_expanded_title));
        assertNotNull(((ImageView) find(R.id.iv_title_back)).getDrawable());
        assertEquals(page.getColor(R.color.translucent), page.getWindow().getStatusBarColor());
        // Wheels 2 and 3 are the daily hour and minute.
        assertEquals(List.of(1, 35), List.of(wheel(2).getSelectNumber(), wheel(3).getSelectNumber()));
        assertTrue(((Checkable) find(R.id.sbtn_training_day)).isChecked());
        ViewGroup days = find(R.id.ll_training_days);
        assertEquals(View.VISIBLE, days.getVisibility());
        for (int day = 0; day < 7; day++) {
            assertEquals(day == 1 || day == 5, ((Checkable) days.getChildAt(day)).isChecked());
        }
    }

    @Test
    public void trainingDaySwitchShowsTheDayRowOrGone() {
        open(true);
        // Expects the switch to start off, so the first click shows the day row and the second
        // hides it.
        find(R.id.sbtn_training_day).performClick();
        assertEquals(View.VISIBLE, find(R.id.ll_training_days).getVisibility());
        find(R.id.sbtn_training_day).performClick();
        assertEquals(View.GONE, find(R.id.ll_training_days).getVisibility());
    }

    @Test
    public void choosingAnHourStoresThatGoalsMinutesAtOnce() {
        open(true);
        // A fast 5000 px upward drag is expected to end on the last hour, 23, stored at once as
        // 1380 daily minutes because the minute wheel holds 0.
        drag(wheel(2), -5000, 100);
        assertEquals(23 * 60, GoalsSetting.load().getDailyMinutes());
        // Dragging the training hour down to 0 leaves only its minute wheel's 30, taken from the
        // default 90.
        drag(wheel(6), 5000, 100);
        assertEquals(30, GoalsSetting.load().getTrainingMinutes());
    }

    @Test
    public void leavingTheGoalsScreenStoresEveryValue() {
        open(true);
        for (int index = 0; index < 8; index++) {
            // Position index + 1 gives steps 1500, calories 150, hour 3 and minute 4, then 3500,
            // 350, hour 7 and minute 8.
            wheel(index).setSelectedItemPosition(index + 1);
        }
        find(R.id.sbtn_training_day).performClick();
        find(R.id.cb_saturday).performClick();
        find(R.id.cb_sunday).performClick();
        // Destroying the page is expected to save everything; Saturday and Sunday are bits 6 and
        // 0, and 64 + 1 = 65.
        page.destroy();
        GoalsSetting s = GoalsSetting.load();
        assertEquals(List.of(1500, 150, 3 * 60 + 4, 3500, 350, 7 * 60 + 8, 65, true), List.of(s.getDailySteps(),
                s.getDailyCalories(), s.getDailyMinutes(), s.getTrainingSteps(), s.getTrainingCalories(),
                s.getTrainingMinutes(), s.getTrainingDays(), s.isTrainingDayEnable()));
    }

    @Test
    public void stepScreenShowsAndStoresTheDailyStepGoalOfBothScreens() {
        open(false);
        assertEquals("Step goal Daily step goal: 8000 steps", text(R.id.tv_title) + " " + text(R.id.tv_goal_step_hint));
        MyWheelPicker wheel = find(R.id.wp_goal_steps);
        assertEquals(8000, wheel.getSelectNumber());
        // Position 0 is 1000 steps; the goals screen must then show that same dailySteps value.
        wheel.setSelectedItemPosition(0);
        page.destroy();
        open(true);
        assertEquals(1000, wheel(0).getSelectNumber());
        // Position 2 is 2000 steps, expected back on the step screen.
        wheel(0).setSelectedItemPosition(2);
        page.destroy();
        open(false);
        assertEquals(2000, ((MyWheelPicker) find(R.id.wp_goal_steps)).getSelectNumber());
    }

    @Test
    public void backArrowClosesEachScreen() {
        // Both pages stay referenced after the second open, and each must be finishing after its
        // back arrow is clicked.
        for (Activity page : List.of(open(true), open(false))) {
            page.findViewById(R.id.iv_title_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void wheelDragsItemByItemRoundTheEndsAndFlingsFurther() {
        open(false);
        MyWheelPicker wheel = find(R.id.wp_goal_steps);
        List<Object> selected = new ArrayList<>();
        wheel.setOnItemSelectedListener((picker, data, position) -> selected.addAll(List.of(picker, data, position)));
        wheel.setSelectedItemPosition(0);
        // A slow 20 px downward drag from position 0 goes back past the start and is expected to
        // wrap near the end of the 99 step values.
        drag(wheel, 20, 20000);
        int wrapped = wheel.getCurrentItemPosition();
        assertTrue(wrapped > 90);
        // The listener gets the wheel, the selected value and its position.
        assertEquals(List.of(wheel, wheel.getData().get(wrapped), wrapped), selected);
        drag(wheel, -20, 20000);
        assertEquals(0, wheel.getCurrentItemPosition());
        // The same 20 px in 20 ms is a fast fling, expected to travel further than the slow drag
        // did.
        drag(wheel, -20, 20);
        assertTrue(wheel.getCurrentItemPosition() > 99 - wrapped);
    }

    @Test
    public void collapsingTheAppBarSwapsTheTitles() {
        open(true);
        // The page starts expanded, so only the large title shows.
        assertEquals(View.INVISIBLE, find(R.id.tv_title).getVisibility());
        ((AppBarLayout) find(R.id.title_bar)).setExpanded(false, false);
        // Runs pending main-thread work so the offset listener fires before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, find(R.id.tv_expanded_title).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.tv_title).getVisibility());
    }
}
