/*
 * Contract exposing an enabled flag, a score, a job and a suspending evaluate;
 * Defaults.defaultEvaluate returns Unit at once without using its arguments.
 */
package options;

import jobs.Job;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Settings {
    Boolean isEnabled();

    Object evaluate(Continuation<? super Unit> continuation);

    Job getJob();

    Double getScore();

    public static abstract class Defaults {
        public static Object defaultEvaluate(Settings settings, Continuation<? super Unit> continuation) {
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }
}
