/*
 * Shows the step-goal screen a hint with the current goal, plus the wheel's values and the index
 * to select.
 */
package goal;

import java.util.List;

public interface GoalStepsView {

    void setGoalStepHint(int goalSteps);

    void setStepsData(List stepList, int currentPosition);
}
