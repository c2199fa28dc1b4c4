/*
 * Sets up the security checks and starts them when constructed. The static block loads a native
 * library once per class load, before any instance exists. The constructor builds a Tracker over a
 * fresh DeviceInfoCollector and a CheckerSet that shares it. Enabled checks start on the calling
 * thread, and a DeferredTask is scheduled every 180 seconds. A new thread starts the remaining
 * checks and then sends a probe.
 */
package app.guard;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SecurityMonitor {
    static {
        // If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError,
        // and no monitor can be created.
        System.loadLibrary(StringCodec.decodeString("F59DC51B467F5010"));
    }

    public final Tracker reporter;
    public final CheckerSet checks;
    public final Context appContext;
    /**
     * This field is static, so each new monitor overwrites the handle stored by the previous one.
     */
    public static ScheduledFuture<?> scheduledCheck;

    public SecurityMonitor(Context context,
                           FlagStore2 store,
                           String installationId,
                           Provider eventHandler,
                           Settings2 settings) {

        reporter = new Tracker(eventHandler,
                new DeviceInfoCollector(context),
                installationId,
                settings);
        checks = new CheckerSet(context, store, reporter, eventHandler, settings);
        appContext = context;
        runActiveChecks(context);
        schedulePeriodicCheck(context);
        startBackgroundThread(context);
    }
    /**
     * This loop starts only checks that are not enabled; runActiveChecks covers the enabled ones
     * on the caller's thread. Null entries are skipped, and sendProbe runs after every check here
     * has been started.
     */
    private void runChecksAndReport(final Context context) {
        for (Startable check : checks.getChecks()) {
            if (check != null && !check.isEnabled()) {
                check.onStart(context);
            }
        }
        reporter.sendProbe(context);
    }

    public final void startBackgroundThread(Context context) {
        new Thread(() -> runChecksAndReport(context)).start();
    }

    public final void runActiveChecks(Context context) {
        for (Startable c : checks.getChecks()) {
            if (c == null) continue;
            if (c.isEnabled()) {
                c.onStart(context);
            }
        }
    }

    public final Runnable createTask(Context context) {
        return new DeferredTask(checks, context);
    }

    public final void schedulePeriodicCheck(Context context) {
        Runnable task = createTask(context);
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // The first run comes 180 seconds after scheduling. Each later run starts 180 seconds
        // after the previous one ends. If the task throws, later runs are cancelled.
        scheduledCheck = scheduler.scheduleWithFixedDelay(task, 180L, 180L, TimeUnit.SECONDS);
    }

}
