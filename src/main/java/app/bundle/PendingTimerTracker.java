/*
 * Turns pairs of TimerCall messages from an EventBus into TimerEvents. The constructor subscribes
 * this tracker to TimerCall, and onEvent sends each call to a start or stop path by its stopped
 * flag. A start stores its ResultBuffer under the timer name. A stop removes that entry and
 * publishes a TimerEvent spanning the stored start and the stop's buffer. The map is the only
 * state, and it holds at most 50 names.
 */
package app.bundle;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;
import java.util.Map;

public final class PendingTimerTracker implements EventBus.EventListener {
    private final Map<String, ResultBuffer> pendingTimers = new HashMap();
    private final EventBus bus;
    private final int maxPendingTimers = 50;

    @Override
    public final void onEvent(Object e) {
        if (e instanceof TimerCall) {
            TimerCall timerCall = (TimerCall) e;
            String name = timerCall.name;
            ResultBuffer timer = timerCall.timer;
            if (timerCall.stopped) {
                this.endTimer(name, timer);
            } else {
                this.startTimer(name, timer);
            }

        }
    }

    private void startTimer(String name, ResultBuffer start) {
        // The cap blocks only new names: restarting a pending name always overwrites its start
        // time. For example, with 50 names pending, a 51st distinct start is logged and dropped.
        if (!this.pendingTimers.containsKey(name) && this.pendingTimers.size() >= this.maxPendingTimers) {
            if (ADLog.isInfoLoggingEnabled()) {
                ADLog.log(2, "Reached maximum number of #%d pending timers. Dropping %s", new Object[]{this.pendingTimers.size(), name});
            }

        } else {
            this.pendingTimers.put(name, start);
        }
    }

    private void endTimer(String name, ResultBuffer end) {
        // Removing the entry means a second stop for the same name finds nothing. A stop with no
        // stored start publishes nothing; this covers a timer that was never started or was
        // dropped at the cap.
        ResultBuffer start = (ResultBuffer) this.pendingTimers.remove(name);
        if (start != null) {
            TimerEvent timerEvent = new TimerEvent(name, start, end);
            this.bus.publish(timerEvent);
        }
    }

    private PendingTimerTracker(EventBus bus) {
        this.bus = bus;
        bus.subscribe(TimerCall.class, this);
    }

    /**
     * The byte argument is ignored; this only delegates to the subscribing constructor.
     */
    public PendingTimerTracker(EventBus bus, byte unused) {
        this(bus);
    }
}
