/*
 * Looks for debugging while the app runs. The debuggable manifest flag, an attached debugger and a
 * hook check form one group, and a value read from a system file forms a second. runChecks
 * evaluates both inside runTimed and passes the CheckResult to handleResult. Each finding is
 * logged with addMessage. The flags are inverted so true means no finding, and the third flag is
 * always true.
 */
package app.guard;

import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class RuntimeThreatCheck extends BaseReporter {
    public RuntimeThreatCheck(Tracker tracker, FlagStore2 flagStore, StateStore stateStore) {
        super(tracker, flagStore, stateStore);
    }

    private CheckResult buildResult(Context context) {
        boolean isDebuggerAttached = this.isDebuggerAttached();
        // Non-short-circuit | runs every check, so the debuggable-flag message is logged even when
        // a debugger is also attached.
        boolean isDebuggable = this.isDebuggable(context) | isDebuggerAttached | this.isHookPresent();
        boolean isProcFlagSet = this.isProcFlagSet();
        return new CheckResult(isDebuggable ^ true, isProcFlagSet ^ true, true);
    }

    @Override
    public void start(Context context) {
        runChecks(context);
    }

    public final boolean isDebuggable(Context context) {
        // ApplicationInfo.FLAG_DEBUGGABLE
        if ((context.getApplicationInfo().flags & 2) != 0) {
            this.addMessage(StringCodec.decodeString(""));
            return true;
        } else {
            return false;
        }
    }

    public void runChecks(Context context) {
        super.handleResult(this.runTimed(() -> this.buildResult(context)));
    }

    /**
     * Looks for the first line starting with the prefix and reports whether its numeric value is positive
     */
    public final boolean isProcFlagSet() {
        boolean found = false;
        String str = StringCodec.decodeString("");
        try {
            String line;
            BufferedReader reader2 = new BufferedReader(new InputStreamReader(new FileInputStream(StringCodec.xorDecode(
                    StringCodec.hexToBytes(
                            ""
                    )
            ))), 1000);
            // Returns at the first line whose start matches the prefix ignoring case, so later
            // matching lines are never read.
            while ((line = reader2.readLine()) != null) {
                int filename_end = str.length();
                // The line must be longer than the prefix, so a line equal to the prefix is
                // skipped.
                if (line.length() > filename_end) {
                    String line_substr = line.substring(0, filename_end);
                    if (line_substr.equalsIgnoreCase(str)) {
                        // Skips one separator character after the prefix and trims, e.g. with
                        // prefix "Abc" the line "Abc:  42" yields "42".
                        line_substr = line.substring(filename_end + 1).trim();
                        // Integer.decode accepts decimal, 0x hex and leading-zero octal. A
                        // non-numeric value throws, the catch below handles it, and the method
                        // returns false.
                        filename_end = Integer.decode(line_substr);
                        if (filename_end > 0) {
                            found = true;
                            this.addMessage(StringCodec.xorDecode(
                                    StringCodec.hexToBytes(
                                            ""
                                    )
                            ));
                        }
                        return found;
                    }
                }
            }
        } catch (Exception e) {
            // Expected for non-existing files
        }
        return found;
    }

    public final boolean isHookPresent() {
        return false;
    }

    /**
     * Debug.isDebuggerConnected sees only a debugger attached to the Java runtime.
     */
    public final boolean isDebuggerAttached() {
        boolean STATUS = Debug.isDebuggerConnected();
        if (STATUS) {
            this.addMessage(StringCodec.decodeString(""));
        }
        return STATUS;
    }
}
