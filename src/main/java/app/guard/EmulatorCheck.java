/*
 * Decides whether the app runs in an emulator by matching Build fields against ConfigKeys lists,
 * probing system properties through a shell command, testing directories, reading telephony values
 * and applying DeviceFilter rules. Each hit is recorded with addPrimary. runAllChecks runs
 * everything inside runTimed and sorts the hits into three groups: build and file hints, telephony
 * hints and property hints. Each group is inverted into a CheckResult, so true means clean, and
 * applyRule handles that result.
 */
package app.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;

/**
 * Checks if this application runs on emulator or not
 */
public class EmulatorCheck extends BaseTask {
    public EmulatorCheck(Tracker tracker, FlagStore2 flagStore, StateStore stateStore) {
        super(tracker, flagStore, stateStore);
    }

    /**
     * Matching is by substring, not equality: a Build.BRAND of "genericX" matches a list entry
     * "generic". The loop returns on the first hit, so at most one brand is recorded. checkDevice,
     * checkFingerprint, checkHardware, checkManufacturer, checkModel and checkProduct follow the
     * same pattern with their own lists.
     */
    public final boolean checkBrand() {
        boolean STATUS = false;

        for (String brand : ConfigKeys.fileNames) {
            if (Build.BRAND.contains(brand)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), brand);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkDevice() {
        boolean STATUS = false;

        for (String device : ConfigKeys.dataNames) {
            if (Build.DEVICE.contains(device)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), device);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkFingerprint() {
        boolean STATUS = false;

        for (String fingerprint : ConfigKeys.dirNames) {
            if (Build.FINGERPRINT.contains(fingerprint)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), fingerprint);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkHardware() {
        boolean STATUS = false;

        for (String hardware : ConfigKeys.jarNames) {
            if (Build.HARDWARE.contains(hardware)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), hardware);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkManufacturer() {
        boolean STATUS = false;

        for (String manufacturer : ConfigKeys.lookupNames) {
            if (Build.MANUFACTURER.contains(manufacturer)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), manufacturer);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkModel() {
        boolean STATUS = false;

        for (String model : ConfigKeys.pluginNames) {
            if (Build.MODEL.contains(model)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), model);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkProduct() {
        boolean STATUS = false;

        for (String product : ConfigKeys.probeNames) {
            if (Build.PRODUCT.contains(product)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), product);
                return STATUS;
            }
        }
        return STATUS;
    }

    public final boolean checkSystemProperties() {
        boolean STATUS = false;

        for (Rule rule : ConfigKeys.rules) {
            // Each rule's property name is appended to a fixed command prefix and run through
            // ShellUtils.execSafely; a null result skips the rule.
            String value = ShellUtils.execSafely(StringCodec.decodeString("") + rule.name);
            if (value != null) {
                // Uses |= so every rule runs and records its own hit. A rule without values needs
                // only non-empty output, while a rule with values needs an exact match.
                STATUS |= (rule.values == null)
                        ? checkPropertyPresence(rule, value)
                        : checkPropertyValues(rule, value);
            }
        }
        return STATUS;
    }

    public final boolean checkSuspiciousDirs() {
        boolean STATUS = false;

        // Each entry is treated as a path, and only an existing directory counts; an existing
        // plain file does not.
        for (String filepath : ConfigKeys.urls) {
            File file = new File(filepath);
            try {
                if (file.exists() && file.isDirectory()) {
                    STATUS = true;
                    this.addPrimary(StringCodec.decodeString(""), StringCodec.decodeString(""));
                    return STATUS;
                }
            } catch (SecurityException ex) {
                // Ignore if access is blocked - assume clean
            }
        }
        return STATUS;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkTelephony(Context context) {
        boolean STATUS = false;
        // getTelephonyManager returns null on Android 10 and later or without the permission, so
        // the telephony group is then false.
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) return false;

        // Short-circuit ||: after the first match the remaining getters are not called, so at most
        // one telephony value is recorded.
        if (checkLine1Number(manager)
                || checkSubscriberId(manager)
                || checkSimSerial(manager)
                || checkVoiceMail(manager)) {
            STATUS = true;
        }
        return STATUS;
    }

    @Override
    public void start(Context context) {
        runAllChecks(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkLine1Number(TelephonyManager manager) {
        boolean STATUS = false;
        // containsText also covers a null return from the getter; the getter is called again to
        // get the value it records.
        if (containsText(manager.getLine1Number(), StringCodec.decodeString(""))) {
            STATUS = true;
            this.addPrimary(StringCodec.xorDecode(StringCodec.hexToBytes("")), manager.getLine1Number());
        }
        return STATUS;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSubscriberId(TelephonyManager manager) {
        boolean STATUS = false;
        if (containsText(manager.getSubscriberId(), StringCodec.decodeString(""))) {
            STATUS = true;
            this.addPrimary(StringCodec.xorDecode(StringCodec.hexToBytes("")), manager.getSubscriberId());
        }
        return STATUS;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSimSerial(TelephonyManager manager) {
        boolean STATUS = false;
        if (containsText(manager.getSimSerialNumber(), StringCodec.decodeString(""))) {
            STATUS = true;
            this.addPrimary(StringCodec.xorDecode(StringCodec.hexToBytes("")), manager.getSimSerialNumber());
        }
        return STATUS;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkVoiceMail(TelephonyManager manager) {
        boolean STATUS = false;
        if (containsText(manager.getVoiceMailNumber(), StringCodec.decodeString(""))) {
            STATUS = true;
            this.addPrimary(StringCodec.xorDecode(StringCodec.hexToBytes("")), manager.getVoiceMailNumber());
        }
        return STATUS;
    }

    public final boolean checkPropertyPresence(Rule rule, String value) {
        // Any non-empty output counts as a hit, whatever its value.
        if (!value.isEmpty()) {
            this.addPrimary(StringCodec.decodeString(""), rule.name);
            return true;
        }
        return false;
    }

    public final boolean checkPropertyValues(Rule rule, String value) {
        boolean STATUS = false;
        // The loop does not break, so each entry in rule.values equal to the output records its
        // own hit, duplicates included.
        for (String rule_val : rule.values) {
            if (value.equals(rule_val)) {
                STATUS = true;
                this.addPrimary(StringCodec.decodeString(""), rule.name + StringCodec.xorDecode(StringCodec.hexToBytes("")) + value);
            }
        }
        return STATUS;
    }

    public final boolean containsText(String input, String text) {
        return input != null && input.contains(text);
    }

    public final TelephonyManager getTelephonyManager(Context context) {
        // Because && short-circuits, the permission is never checked on Android 10 and later.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                && context.checkSelfPermission(StringCodec.decodeString("")) == PackageManager.PERMISSION_GRANTED) {
            return (TelephonyManager) context.getSystemService(StringCodec.xorDecode(StringCodec.hexToBytes("")));
        }
        return null;
    }

    public void runAllChecks(Context context) {
        super.applyRule(runTimed(new EventReporter.TimedTask() {
            @Override
            public CheckResult run() {
                // Non-short-circuit | makes every check run and record its hits, so a device
                // matching both a brand and a model logs both.
                boolean emulatorHintFromChecks = (EmulatorCheck.checkProductHint(EmulatorCheck.this) | EmulatorCheck.this.checkManufacturer() | EmulatorCheck.this.checkBrand() | EmulatorCheck.this.checkDevice() | EmulatorCheck.this.checkModel() | EmulatorCheck.this.checkHardware() | EmulatorCheck.this.checkFingerprint()) | EmulatorCheck.this.checkSuspiciousDirs();
                boolean telephonyHint = EmulatorCheck.this.checkTelephony(context);
                boolean propertyHint = EmulatorCheck.this.checkSystemProperties();
                List<DeviceFilter.DeviceRule> matchedRules = new DeviceFilter().matchingRules();

                // Only the first matched DeviceFilter rule is recorded and counted.
                if (!matchedRules.isEmpty()) {
                    EmulatorCheck.this.addPrimary(StringCodec.decodeString(""), matchedRules.get(0).note);
                    EmulatorCheck.this.addJson(StringCodec.xorDecode(StringCodec.hexToBytes("")), matchedRules.get(0).toJson());
                    // A fixed DecodedStrings.matches comparison decides whether the matched rule
                    // counts toward the property group or the build group.
                    if (DecodedStrings.matches("", StringCodec.xorDecode(StringCodec.hexToBytes("")))) {
                        propertyHint = true;
                    } else {
                        emulatorHintFromChecks = true;
                    }
                }

                // x ^ true negates x, so each flag is true when its group found nothing; e.g. only
                // a telephony hit gives (true, false, true).
                return new CheckResult(emulatorHintFromChecks ^ true, telephonyHint ^ true, propertyHint ^ true);
            }
        }));
    }

    public static boolean checkProductHint(EmulatorCheck check) {
        return check.checkProduct();
    }
}
