/*
 * Builds each runtime check once from shared dependencies. A single IntentNotifier, made from the
 * settings' notifier config, is handed to every check except NoopCheck. The Tracker goes to all
 * checks except SecurityCheckTask and ScheduledCheck, and the FlagStore2 to the flag-based ones.
 * getChecks returns them as Startables in a fixed order for a caller to start. scheduledCheck
 * exists only when LockScreenChecker.from returns non-null.
 */
package app.guard;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CheckerSet {

    public final RootDetector tamperChecker;
    public final RuntimeThreatCheck tamperChecker2;
    public final EmulatorCheck emulatorChecker;
    public final ConfigCheck configCheck;
    public final LaunchChecker launchChecker;
    public final NoopCheck noopCheck;
    /**
     * Stays null when no lock-screen checker is available. getChecks then contains a null element
     * in its place.
     */
    public ScheduledCheck scheduledCheck= null;
    public final ContextCheck contextCheck;
    public SecurityCheckTask securityTask=null;
    public final RootDetector rootDetector;
    public final RootDetector2 rootDetector2;

    public CheckerSet(Context ctx, FlagStore2 storeFlag , Tracker appctx, Provider condition, Settings2 fs) {

        IntentNotifier intentNotifier = new IntentNotifier(ctx, fs.getNotifierConfig());
        // Resolved before the checks are built because its result decides whether scheduledCheck
        // is created at the end of the constructor.
        LockScreenChecker keyguardManager = LockScreenChecker.from(ctx);

        tamperChecker = new RootDetector(appctx, storeFlag, intentNotifier);
        tamperChecker2 = new RuntimeThreatCheck(appctx, storeFlag, intentNotifier);
        emulatorChecker = new EmulatorCheck(appctx, storeFlag, intentNotifier);
        rootDetector = new RootDetector(appctx, storeFlag, intentNotifier);
        configCheck = new ConfigCheck(appctx, storeFlag, intentNotifier, condition.getLogger(), fs);
        launchChecker = new LaunchChecker(appctx, storeFlag, intentNotifier, condition.getLogger());
        noopCheck = new NoopCheck(appctx, ctx);
        contextCheck = new ContextCheck(appctx, intentNotifier, ctx, condition.getCallback());
        securityTask = new SecurityCheckTask(ctx, storeFlag, intentNotifier);
        rootDetector2 = new RootDetector2(appctx, intentNotifier);
        if (keyguardManager != null) {
            scheduledCheck = new ScheduledCheck(keyguardManager, storeFlag, intentNotifier);
        }
    }

  /**
   * @return a new list containing the runtime checks
   */
  public List<Startable> getChecks() {
    // Arrays.asList accepts null elements and the ArrayList copy is new on each call. Callers may
    // therefore reorder or remove entries without touching this set, but they must handle a
    // possibly null scheduledCheck.
    return new ArrayList<Startable>(Arrays.<Startable>asList(
        configCheck,
        tamperChecker,
        tamperChecker2,
        emulatorChecker,
        launchChecker,
        securityTask,
        scheduledCheck,
        rootDetector
        , noopCheck, contextCheck
        , rootDetector2));
  }
}
