package framework.sport.step.util;

import java.util.Locale;

/**
 * Turns a step count into the walk's distance, energy and time for display: a 0.7 m stride, 0.04 kcal a step and
 * 100 steps a minute.
 */
public class StepFormatter {
    public static final double STRIDE_KM = 0.0007;
    public static final double KCAL_PER_STEP = 0.04;
    public static final int STEPS_PER_MINUTE = 100;

    /** Distance in kilometres, e.g. 10000 steps gives "7.00公里". */
    public static String kilometres(int steps) {
        return String.format(Locale.US, "%.2f公里", steps * STRIDE_KM);
    }

    /** Energy in kilocalories, e.g. 10000 steps gives "400.0千卡". */
    public static String calories(int steps) {
        return String.format(Locale.US, "%.1f千卡", steps * KCAL_PER_STEP);
    }

    /** Walking time as h:mm, e.g. 10000 steps gives "1:40". */
    public static String formatDuration(int steps) {
        int minutes = steps / STEPS_PER_MINUTE;
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }
}
