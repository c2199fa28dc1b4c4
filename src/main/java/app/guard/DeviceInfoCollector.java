/*
 * Gathers device security state once, in the constructor, into final fields that most getters
 * later return unchanged. The sources are Settings.Global, the PackageManager, Google Play
 * Services availability, Build.VERSION, shell output via ShellUtils, a file on disk, reflection on
 * a class named at runtime, and BiometricManager. KeyguardManager is reached through
 * LockScreenChecker. Most readers turn failure into a decoded fallback string instead of throwing.
 * Lock screen, biometric and system info are queried again each time their getters run.
 */
package app.guard;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import com.google.android.gms.common.GoogleApiAvailability;

public class DeviceInfoCollector {
    /**
     * Fallback returned by the biometric, lock screen and reflection readers when they get no
     * usable answer. readSystemProperty and readKernelRootState decode their own fallback texts.
     */
    public static final String UNKNOWN_VALUE =
            StringCodec.decodeString("E38AD40146");
    public final LockScreenChecker lockScreenChecker;
    public final UploadRequest systemInfo;
    public final BiometricManager biometricManager;
    public final boolean adbEnabled;
    public final String buildFingerprint;
    public final String buildType;
    public final String debuggerFlag;
    public final String rootState;
    public final String buildTags;
    public final String securityPatch;
    public final String hookFlag;
    public final boolean playServicesAvailable;
    public final boolean rootPackagePresent;

    public DeviceInfoCollector(@NonNull Context context) {
        // && binds tighter than ||, so the test is either API 28 or later with the first
        // permission granted, or the second permission granted on any API level. Without either
        // grant the manager stays null, and getBiometricStatus returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && context.checkSelfPermission(
                        StringCodec.decodeString("E796C21C5B7F40472D5969165A63014D3198E16403A092DBE4F7F80575D107FF")
                ) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(
                        StringCodec.decodeString("E796C21C5B7F40472D5969165A63014D3198E16403A092DFE4F6F20573D31CF5C8AC")
                ) == PackageManager.PERMISSION_GRANTED) {
            this.biometricManager = BiometricManager.from(context);
        } else {
            this.biometricManager = null;
        }

        // from returns null when no KeyguardManager is available. getLockScreenStatus handles that
        // null.
        lockScreenChecker = LockScreenChecker.from(context);
        systemInfo = new UploadRequest(context);
        adbEnabled = isAdbEnabled(context);
        playServicesAvailable = checkPlayServices(context);
        rootPackagePresent = isPackagePresent(context);

        // None of these reads depends on another. All of them run on the constructing thread,
        // including the shell commands and the file read, so construction blocks until they
        // finish.
        securityPatch = readSecurityPatch();
        buildTags = readBuildTags();
        buildFingerprint = readBuildFingerprint();
        buildType = readBuildTypeProperty();
        rootState = readKernelRootState();
        debuggerFlag = invokeBooleanMethod(
                StringCodec.decodeString("EF8BF52B787F4A1C2579751A517C1740")
        );
        hookFlag = invokeBooleanMethod(
                StringCodec.decodeString("EF8BF52B787F4A1C2579751D5C6211413A")
        );
    }

    public final boolean isAdbEnabled(Context context) {
        // A missing setting defaults to 0 and so counts as disabled. Only exactly 1 counts as
        // enabled; a value of 2, for example, gives false.
        int value = getAdbSetting(context);
        return value == 1;
    }

    public final int getAdbSetting(Context context) {
        String key = StringCodec.decodeString("E79CC4315178450B31597F");
        ContentResolver resolver = context.getContentResolver();
        return Settings.Global.getInt(resolver, key, 0);
    }

    public String getAdbEnabledString() {
        return String.valueOf(adbEnabled);
    }

    public final boolean isPackagePresent(Context context) {
        if (context == null) return false;
        try {
            String packageName = StringCodec.decodeString("E597CB405C63451E38553513447916");
            // 128 is PackageManager.GET_META_DATA. A package that is not installed makes the
            // lookup throw NameNotFoundException, which becomes false.
            return context.getPackageManager().getPackageInfo(packageName, 128) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The argument is passed to ShellUtils.execForOutput as is. Null or empty output maps to one
     * decoded fallback, and any exception maps to another.
     */
    public final String readSystemProperty(String key) {
        try {
            String result = ShellUtils.execForOutput(key);
            return result == null || result.isEmpty() ? StringCodec.decodeString("E897C80B")
                    : result;
        } catch (Exception ignored) {
            return StringCodec.decodeString("E38AD40146");
        }
    }

    @Nullable
    public String getBiometricStatus() {
        if (biometricManager == null) return null;
        try {
            // BIOMETRIC_WEAK accepts any class of biometric at or above weak. Missing hardware and
            // unavailable hardware share one result. Any other code falls through to
            // UNKNOWN_VALUE, while a SecurityException gives null, just like having no manager.
            int status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);

            switch (status) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    return StringCodec.decodeString("E79BD2074273");
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    return StringCodec.decodeString("E897EE0F467253082F59");
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    return StringCodec.decodeString("E897C80B7178560631507E1F");
                default:
                    return UNKNOWN_VALUE;
            }
        } catch (SecurityException ignored) {
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    public final String invokeBooleanMethod(String methodName) {
        try {
            String className = StringCodec.decodeString("E796C21C5B7F4047324F3528765C1B4A2B8E");
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(methodName);
            Object result = method.invoke(null);
            return String.valueOf((boolean) (Boolean) result);
        } catch (Exception e) {
            return UNKNOWN_VALUE;
        } catch (Error e) {
            return UNKNOWN_VALUE;
        }
    }

    public final String readBuildTags() {
        return readSystemProperty(
                StringCodec.decodeString("E19DD21E467954492F53351946791E407085AA5D398BB8E1")
        );
    }

    public final String readBuildFingerprint() {
        return readSystemProperty(
                StringCodec.decodeString("E19DD20B5A704B1B3E59")
        );
    }

    /**
     * Returns the text form of whatever UploadRequest.getInfo produces, computed anew on each
     * call.
     */
    public String getSensorInfo() {
        return systemInfo.getInfo().toString();
    }

    public String getLockScreenStatus() {
        // The result stays UNKNOWN_VALUE when there is no checker. Otherwise it is one of two
        // decoded strings, chosen by isDeviceSecure at the time of the call.
        String status = UNKNOWN_VALUE;
        if (lockScreenChecker != null) {
            status = lockScreenChecker.isDeviceSecure()
                    ? StringCodec.decodeString("EA97C5055172")
                    : StringCodec.decodeString("F396CA01577D410D");
        }
        return status;
    }

    public boolean isPlayServicesAvailable() {
        return playServicesAvailable;
    }

    public final boolean checkPlayServices(Context context) {
        // 0 is ConnectionResult.SUCCESS. Any other code, such as missing or outdated services,
        // counts as unavailable.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return result == 0;
    }

    public boolean isRootPackagePresent() {
        return rootPackagePresent;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getBuildTags() {
        return buildTags;
    }


    public String getRootState() {
        return rootState;
    }

    public String getBuildFingerprint() {
        return buildFingerprint;
    }

    @NonNull
    public final String readBuildTypeProperty() {
        return readSystemProperty(
                StringCodec.decodeString("E19DD21E467954492F5335195C7F060A2D93A3583E90B5")
        );
    }

    @NonNull
    public final String readSecurityPatch() {
        // Build.VERSION.SECURITY_PATCH was added in API 23. It is read once here, and the getter
        // returns the stored copy.
        return Build.VERSION.SECURITY_PATCH;
    }

    public String getSecurityPatch() {
        return securityPatch;
    }

    @NonNull
    public final String readKernelRootState() {
        // Only the first line of the file is inspected. An empty file gives one result, and the
        // first marker is tested before the second, so a line containing both takes the first
        // branch. A missing or unreadable file raises IOException, which maps to the fallback.
        File file = new File(StringCodec.decodeString("A98BDF1D1B7057462E5977125D650A0B3B98A95E2286A8"));

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            if (line == null) {
                return StringCodec.xorDecode(StringCodec.hexToBytes("E897C80B"));
            } else if (line.contains(StringCodec.xorDecode(StringCodec.hexToBytes("B6")))) {
                return StringCodec.xorDecode(StringCodec.hexToBytes("F69DD4035D6557002B59"));
            } else if (line.contains(StringCodec.xorDecode(StringCodec.hexToBytes("B7")))) {
                return StringCodec.xorDecode(StringCodec.hexToBytes("E396C00146754D073A"));
            } else {
                return StringCodec.xorDecode(StringCodec.hexToBytes("F396CD005B614A"));
            }
        } catch (IOException e) {
            return StringCodec.xorDecode(StringCodec.hexToBytes("E38AD40146"));
        }
    }

    public String getDebuggerFlag() {
        return debuggerFlag;
    }

    public String getHookFlag() {
        return hookFlag;
    }
}
