/*
 * Runs several device-integrity probes and folds them into one CheckResult. The probes are three
 * NativeChecks calls, an installed-package scan against two decoded names, a reflective call into
 * an external dex file, inspection of a deliberately thrown exception's stack trace, a
 * native-method scan of this app's classes below API 26, and a scan of a pid-based process file.
 * Byte-array probes return the HIT or NONE instances and findings are reported under decoded tags.
 * Every constant string is either a masked byte table decoded by decodeString or hex text decoded
 * through StringCodec. start runs everything through runChecks, which publishes via BaseCheck.
 */
package app.guard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RootDetector extends BaseCheck {

  public static final String TAG_TRACE = StringCodec.decodeString("E590C30D5F4550083E574F09527317");
  public static final String TAG_FILE_SCAN =
      StringCodec.xorDecode(StringCodec.hexToBytes("E29DD20B576277013C4E7E1F7C7218571F98AB7B3197BED5C2D9D12545CA20F1E395C91C4D"));
  public static final String TAG_DEX =
      StringCodec.xorDecode(StringCodec.hexToBytes("E590C30D5F58451D344A7E3656641A4B3A85"));
  public static final String TAG_PACKAGES =
      StringCodec.xorDecode(StringCodec.hexToBytes("E590C30D5F50560830596C14417B01"));
  public static final String TAG_DEX_PAYLOAD =
      StringCodec.xorDecode(StringCodec.hexToBytes("EF8BFE1E5B65410D0B5969085A7F1C652897A65D3187A1FC"));
  public static final String DEX_PATH =
      StringCodec.xorDecode(StringCodec.hexToBytes("A98BDF1D407349463B4E7A1656671D5635D997413F96A8FDEFCADC2446E660D6E78A"));
  public static final String TAG_CLOSE =
      StringCodec.xorDecode(StringCodec.hexToBytes("E594C91D5145501B385D76"));
  public static final String EXTRA_TAG =
      StringCodec.xorDecode(StringCodec.hexToBytes("F396CB0F477D771D2F55751C"));
  public static final String CLASS_TAG = RootDetector.class.getSimpleName();
  /**
   * Key cycled by index in xorDecrypt. Every byte table in this class is decoded against it.
   */
  public static final byte[] XOR_KEY = {
      0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
  };
  /**
   * Sentinel arrays returned by the probes and compared with == and !=. A probe must return these
   * exact instances, since an equal-content copy would not match. NONE.length, which is 5, also
   * bounds the random draw in randomGate.
   */
  public static final byte[] HIT = {
      (byte) 0x83, 0x7B, (byte) 0x9B, 0x0B
  };
  public static final byte[] NONE = {
      (byte) 0xB1, 0x48, (byte) 0x82, 0x1D, (byte) 0xE0
  };

  public static final byte[] PKG_NAME_ONE = {
      (byte) 0xB3, 0x6C, (byte) 0xC0, 0x3C, (byte) 0xEA, 0x71,
      0x04, (byte) 0x82, (byte) 0xA2, 0x04, 0x57, (byte) 0xC6, 0x13,
      (byte) 0xC8, (byte) 0xF2, (byte) 0xE8, 0x0F, (byte) 0x94,
      (byte) 0xE1, (byte) 0xED, (byte) 0xA3, (byte) 0xC1, (byte) 0xA4,
      0x1D, (byte) 0xCA, (byte) 0xB9, (byte) 0xCA, 0x29, (byte) 0xE1,
      0x77, 0x22, (byte) 0xD0
  };

  public static final byte[] PKG_NAME_TWO = {
      (byte) 0xB4, 0x66, (byte) 0x83, 0x60, (byte) 0xF6, 0x72, 0x07,
      (byte) 0xDE, (byte) 0xAA, 0x01, 0x1D, (byte) 0xC7, 0x09, (byte) 0xC3, (byte) 0xE5,
      (byte) 0xB2, 0x05, (byte) 0x85, (byte) 0xFA,
      (byte) 0xFB
  };

  public static final byte[] TRACE_CLASS = {
      (byte) 0xB4, 0x66, (byte) 0x83, 0x60, (byte) 0xE4, 0x7D, 0x16,
      (byte) 0xDE, (byte) 0xAC, 0x03, 0x57, (byte) 0x9A, 0x15,
      (byte) 0xCF, (byte) 0xE2, (byte) 0xA3, 0x05, (byte) 0x8A, (byte) 0xEF, (byte) 0xF2, (byte) 0xE8,
      (byte) 0xCA, (byte) 0xF9, 0x5A, (byte) 0xFE, (byte) 0xB3, (byte) 0xD9, 0x27,
      (byte) 0xF9, 0x7E, 0x0E, (byte) 0xCC,
      (byte) 0xBE, 0x7D
  };

  public static final byte[] FRAME_CLASS = {
      (byte) 0xB4, 0x66, (byte) 0x83, 0x60, (byte) 0xF6, 0x72, 0x07,
      (byte) 0xDE, (byte) 0xAA, 0x01, 0x1D, (byte) 0xC7, 0x09, (byte) 0xC3, (byte) 0xE5,
      (byte) 0xB2, 0x05, (byte) 0x85, (byte) 0xFA,
      (byte) 0xFB, (byte) 0xE8, (byte) 0xE8,
      (byte) 0xD9, 0x50, (byte) 0x96
  };

  public static final byte[] FRAME_METHOD = {
      (byte) 0xBE, 0x67, (byte) 0x98, 0x21, (byte) 0xEE, 0x76, 0x16
  };


  public static final byte[] DEX_CLASS = {
      (byte) 0xB3, 0x6C, (byte) 0xC0, 0x3C, (byte) 0xEA, 0x71,
      0x04, (byte) 0x82, (byte) 0xA2, 0x04, 0x57, (byte) 0xC6, 0x13,
      (byte) 0xC8, (byte) 0xF2, (byte) 0xE8, 0x0F, (byte) 0x94,
      (byte) 0xE1, (byte) 0xED, (byte) 0xA3, (byte) 0xC1, (byte) 0xA4,
      0x2C, (byte) 0xD4, (byte) 0xA5, (byte) 0xCD, 0x2D, (byte) 0xE9,
      0x59, 0x35, (byte) 0xCB, (byte) 0xB3,
      0x6E, (byte) 0x8B
  };

  public static final byte[] DEX_FRAME_METHOD = {
      (byte) 0xBA, 0x68, (byte) 0x87, 0x20
  };

  public static final byte[] DEX_TRACE_METHOD = {
      (byte) 0xBF, 0x68, (byte) 0x80,
      0x2A, (byte) 0xE9, 0x76, 0x3A, (byte) 0xC3, (byte) 0xAC, 0x01, 0x56,
      (byte) 0xD0, 0x31, (byte) 0xC4, (byte) 0xE2, (byte) 0xAE, 0x18,
      (byte) 0x80
  };
  public static final byte[] FILE_MARKER =
      {(byte) 0x8F, 0x79, (byte) 0x81, 0x3D, (byte) 0xE0, 0x77, 0x30,
          (byte) 0xDE, (byte) 0xAA, 0x0E, 0x54, (byte) 0xD1,
          0x52, (byte) 0xCB, (byte) 0xF7, (byte) 0xB4};

  /**
   * NATIVE_NAME_* are method names exempt from reporting in scanNativeMethods.
   */
  public static final byte[] NATIVE_NAME_E = new byte[]{(byte) 0xB6};
  public static final byte[] NATIVE_NAME_F = new byte[]{(byte) 0xB5};
  public static final byte[] NATIVE_NAME_G = new byte[]{(byte) 0xB4};
  public static final byte[] NATIVE_NAME_H = new byte[]{(byte) 0xB3};
  public static final byte[] NATIVE_NAME_I = new byte[]{(byte) 0xB2};
  public static final byte[] NATIVE_NAME_J = new byte[]{(byte) 0xB1};
  public static final byte[] NATIVE_NAME_K = new byte[]{(byte) 0xB0};
  public static final byte[] NATIVE_NAME_L = new byte[]{(byte) 0xBF};
  public static final byte[] NATIVE_NAME_M = new byte[]{(byte) 0xBE};
  public static final byte[] NATIVE_NAME_N = new byte[]{(byte) 0xBD};
  public static final byte[] NATIVE_NAME_O = new byte[]{(byte) 0xBC};
  public static final byte[] NATIVE_NAME_P = new byte[]{
      (byte) 0xA7, 0x6B, (byte) 0x85, 0x2A, (byte) 0xE3, 0x21
  };
  public static final byte[] NATIVE_NAME_Q = new byte[]{(byte) 0xAD};
  public static final byte[] NATIVE_NAME_R = new byte[]{(byte) 0xAE};

  public RootDetector(Tracker root, FlagStore2 storeFlag, StateStore state) {
    super(root, storeFlag, state);
  }

  /**
   * Every probe is combined with non-short-circuit |, so each one runs and records even after an
   * earlier hit. The first CheckResult argument is false if the package scan, any of the three
   * native checks or the dex payload hit. The second is false if the process match, the stack
   * trace or the process file hit. For example, a hit from scanProcessFile alone gives
   * CheckResult(true, false, true).
   */
  private CheckResult evaluate(Context context) {
    boolean step1 = NONE != findInstalledPackage(context) | checkSystemFlagOne() | checkSystemFlagTwo()
        | checkNativeIntegrity();
    boolean step2 = step1 | checkDexPayload(context) == HIT;
    boolean step3 = checkStackTrace() == HIT;
    boolean step4 = findProcessMatch(context) == HIT | step3;
    boolean step5 = scanProcessFile() == HIT;
    return new CheckResult(!step2, !(step4 | step5), true);
  }

  /**
   * The two decoded names are built once per call. Each installed application is compared against
   * both, and each match is reported.
   */
  public final byte[] findInstalledPackage(Context context) {
    PackageManager pm = context.getPackageManager();
    byte[] result = NONE;
    List<String> watchedPackages = new ArrayList<>(2);
    watchedPackages.add(decodeString(PKG_NAME_ONE));
    watchedPackages.add(decodeString(PKG_NAME_TWO));
    boolean alternate = true;

    for (ApplicationInfo applicationInfo : pm
            .getInstalledApplications(PackageManager.GET_META_DATA)) {
      if (applicationInfo.packageName.equals(watchedPackages.get(0))) {
        report(
            StringCodec.decodeString("E590C30D5F50560830596C14417B01"),
            StringCodec.xorDecode(StringCodec.hexToBytes("DE88C91D5172040F3249751F137F1C042A9EAA11239CBEEDC8D5"))
        );
        alternate = false;
      }
      if (applicationInfo.packageName.equals(watchedPackages.get(1))) {
        report(StringCodec.decodeString("E590C30D5F50560830596C14417B01"),
            StringCodec.xorDecode(StringCodec.hexToBytes("D58DC41D4064451D381C7D14467E16043198EF453880EDEAD4CBC1254C")));
        alternate = false;
      }
      // Spins until the random gate or the flag lets the match through
      while (watchedPackages.contains(applicationInfo.packageName)) {
        // With alternate false, randomGate passes on draws 1 to 4 of nextInt(5), and the loop
        // retries until one does. With alternate true, the second operand passes at once. Either
        // way the result becomes HIT for any watched package found, and alternate flips.
        if (randomGate(alternate) || alternate) {
          result = HIT;
          alternate = !alternate;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Each entry containing either decoded substring is reported with the entry appended, and the
   * result becomes HIT. An entry containing both is reported twice. An empty set returns NONE.
   */
  public final byte[] scanFileEntries(Set<String> folderContents) {
    byte[] result = NONE;
    String substring = decodeString(PKG_NAME_TWO);
    String substring2 = decodeString(FILE_MARKER);
    for (String file : folderContents) {
        if (substring != null && file.contains(substring)) {
        report(StringCodec.decodeString("E29DD20B576277013C4E7E1F7C7218571F98AB7B3197BED5C2D9D12545CA20F1E395C91C4D"),
            StringCodec.xorDecode(StringCodec.hexToBytes("D58DC41D4064451D381C6813526217407E99AD5B3586B9B9CBD7C02E45B96E"))
            + file
        );
        result = HIT;
      }
        if (substring2 != null && file.contains(substring2)) {
        report(StringCodec.decodeString("E29DD20B576277013C4E7E1F7C7218571F98AB7B3197BED5C2D9D12545CA20F1E395C91C4D"),
            StringCodec.xorDecode(StringCodec.hexToBytes("DE88C91D517204231C6E3B")) + file);
        result = HIT;
      }
    }
    return result;
  }

  /**
   * The output has the same length as the input. The key repeats every XOR_KEY.length (32) bytes,
   * so input index 32 uses key byte 0.
   */
  public final byte[] xorDecrypt(byte[] input) {
    byte[] output = new byte[input.length];
    for (int i = 0; i < input.length; i++) {
      byte b = input[i];
      byte k = XOR_KEY[i % XOR_KEY.length];
      output[i] = (byte) (b ^ k);
    }
    return output;
  }

  /**
   * Returns modVal unchanged unless this frame matches both DEX_CLASS and DEX_TRACE_METHOD.
   * Because the filters only ever set HIT, a hit from an earlier frame or filter survives the
   * chain.
   */
  public final byte[] filterClassTrace(byte[] modVal, StackTraceElement stack) {
    byte[] result = modVal;
    String clsName = stack.getClassName();
    String mtdName = stack.getMethodName();
    if (clsName.equals(decodeString(DEX_CLASS)) &&
        mtdName.equals(decodeString(DEX_TRACE_METHOD))) {
      report(TAG_TRACE, StringCodec.xorDecode(StringCodec.hexToBytes("EE97C9055172041C2E55751C1348024B2D93AB")));
      result = HIT;
    }
    return result;
  }

  /**
   * On API 26 and above this returns NONE without scanning. Otherwise it looks for the installed
   * application whose processName equals this app's package name, scans that application's dex
   * class names, and stops at the first match. If there is no match, the result is NONE.
   */
  public final byte[] findProcessMatch(Context context) {
    byte[] result = NONE;
    if (Build.VERSION.SDK_INT < 26) {
      String packageName = context.getPackageName();
      PackageManager pm = context.getPackageManager();
      List<ApplicationInfo> applicationInfoIterator;
      applicationInfoIterator = pm.getInstalledApplications(PackageManager.GET_META_DATA);
      for (ApplicationInfo info : applicationInfoIterator) {
        if (info.processName.equals(packageName)) {
          Set<String> dexEntries = loadDexEntries(info);
          result = scanNativeMethods(dexEntries);
          break;
        }
      }
    }
    return result;
  }

  /**
   * Same pass-through rule as filterClassTrace, but matched against DEX_FRAME_METHOD.
   */
  public final byte[] filterMethodTrace(byte[] modVal, StackTraceElement type) {
    String clsName = type.getClassName();
    String mtdName = type.getMethodName();
    byte[] result = modVal;
    if (clsName.equals(decodeString(DEX_CLASS)) &&
        mtdName.equals(decodeString(DEX_FRAME_METHOD))) {
      report(TAG_TRACE, StringCodec.xorDecode(StringCodec.hexToBytes("DE88C91D517204002E1C7A1847790441")));
      result = HIT;
    }
    return result;
  }


  public void runChecks(Context context) {
    // evaluate is handed to resultOf as a lambda, and whatever resultOf returns is published.
    super.publish(this.resultOf(() -> evaluate(context)));
  }

  public final void report(String tag, String message) {
    super.record(tag, message);
  }

  /**
   * A true answer from NativeChecks.isNativeIntegrityValid is recorded and returned as true.
   * evaluate counts that as a finding.
   */
  public final boolean checkNativeIntegrity() {
    boolean result = false;
    if (NativeChecks.isNativeIntegrityValid()) {
      record(StringCodec.decodeString("E78AC328467F40081155790952621B412DB2AA453586B9FCC9"),
          StringCodec.xorDecode(StringCodec.hexToBytes("F28AD30B"))
      );
      result = true;
    }
    return result;
  }

  public final byte[] checkStackTrace() {
    byte[] result = NONE;
    int matchCount = 0;
    try {
      // The index is always negative, so this throws and the stack trace is inspected below
      byte value = result[HIT.length + 1 - result.length * HIT.length];
      return new byte[]{value, value, value};
    } catch (Exception e) {
      // Every frame of the caught exception passes through all four filters. filterDepth receives
      // a running count of frames whose class equals TRACE_CLASS and flags only the second such
      // frame.
      for (StackTraceElement stack : e.getStackTrace()) {
        if (stack.getClassName().equals(decodeString(TRACE_CLASS))) {
          ++matchCount;
          result = filterDepth(result, matchCount);
        }
        result = filterFrame(result, stack);
        result = filterMethodTrace(result, stack);
        result = filterClassTrace(result, stack);
      }
      return result;
    }
  }

  /**
   * The loader's optimized-code directory comes from getDir with mode 0, which is MODE_PRIVATE,
   * and its parent is the system class loader. The method is looked up as declared on the loaded
   * class and invoked with a null receiver, so it must be static. A non-null return counts as a
   * hit.
   */
  public final byte[] checkDexPayload(Context context) {
    boolean flaggedInvocationResult = false;
    byte[] result = NONE;
    try {
      File dexFile = new File(StringCodec.decodeString("A98BDF1D407349463B4E7A1656671D5635D997413F96A8FDEFCADC2446E660D6E78A"));
      if (dexFile.exists()) {
        File optimizedDir = context.getDir(StringCodec.decodeString("E29DDE"), 0);
        DexClassLoader dexClassLoader = new DexClassLoader(dexFile.getPath(), optimizedDir.getPath(), null,
            ClassLoader.getSystemClassLoader());
        Class<?> clsObj = dexClassLoader.loadClass(decodeString(DEX_CLASS));
        Method checker = clsObj.getDeclaredMethod(StringCodec.decodeString("E19DD2364479570C396A7E0940791D4A"));
        if (!checker.isAccessible()) {
          checker.setAccessible(true);
        }
        final Object val = checker.invoke(null);
        if (val != null) {
          flaggedInvocationResult = true;
        }
        if (flaggedInvocationResult) {
          report(StringCodec.decodeString("EF8BFE1E5B65410D0B5969085A7F1C652897A65D3187A1FC"),
              StringCodec.decodeString("C097D30050367C19324F7E1F136617562D9FA05F70") + checker.invoke(null).toString());
          result = HIT;
        }
      }
    } catch (Exception e) {
      // Any failure, from loading through invocation, is logged and leaves the result as NONE.
      logError(StringCodec.decodeString("EF8BFE1E5B65410D0B5969085A7F1C652897A65D3187A1FC"), e);
    }
    return result;
  }

  public final byte[] scanProcessFile() {
    BufferedReader br = null;
    try {
      // The path is a decoded prefix, then this process's pid, then a decoded suffix.
      String path = StringCodec.decodeString("A988D4015739") + android.os.Process.myPid() + StringCodec.decodeString("A995C71E47");
      br = new BufferedReader(new FileReader(path));
      Set<String> folderContents = new HashSet<>();
      String str;
        while ((str  = br.readLine()) != null) {
        // Only lines ending with one of the two decoded suffixes are kept. The HashSet collapses
        // repeated entries before they are scanned.
        if (str.endsWith(StringCodec.decodeString("A88BC9")) || str.endsWith(StringCodec.decodeString("A892C71C"))) {
          // Keeps the text after the last space. When a line has no space, -1 + 1 = 0 keeps the
          // whole line.
          str = str.substring(str.lastIndexOf(' ') + 1);
          folderContents.add(str);

        }
      }
      return scanFileEntries(folderContents);
    } catch (Exception e) {
      logError(StringCodec.decodeString("E29DD20B576277013C4E7E1F7C7218571F98AB7B3197BED5C2D9D12545CA20F1E395C91C4D"), e);
      return NONE;
    } finally {
      // Runs on both success and failure. br is still null if opening the file threw, which
      // closeQuietly tolerates.
      closeQuietly(br);
    }
  }

  /**
   * A true answer from the native call is recorded and returned. The same pattern is used in
   * checkSystemFlagTwo.
   */
  public final boolean checkSystemFlagOne() {
    if (NativeChecks.isNativeDebugFree()) {
      record(StringCodec.decodeString("EF8BE01C5D7245392F53781E40633B4A0E84A052"),
          StringCodec.xorDecode(StringCodec.hexToBytes("F28AD30B"))
      );
      return true;
    }
    return false;
  }

  public final boolean checkSystemFlagTwo() {
    if (NativeChecks.isNativeEnvironmentClean()) {
      record(StringCodec.decodeString("EF8BE01C5D72453A384E6D1E415C1B572A93A1583E82"),
          StringCodec.xorDecode(StringCodec.hexToBytes("F28AD30B"))
      );
      return true;
    }
    return false;
  }

  @Override
  public void start(Context context) {
    runChecks(context);
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  /**
   * Every byte-table constant goes through here. The bytes are unmasked by xorDecrypt and then
   * read as UTF-8.
   */
  public final String decodeString(byte[] input) {
    byte[] decrypt = xorDecrypt(input);
    return new String(decrypt, StandardCharsets.UTF_8);
  }

  /**
   * Collects every class name listed in the application's sourceDir dex. On an IOException the
   * error is logged and whatever was collected so far is returned, possibly an empty set.
   */
  public final Set<String> loadDexEntries(ApplicationInfo info) {
    Set<String> dexE = new HashSet<>();
    try {
      DexFile dex = new DexFile(info.sourceDir);
      for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
        dexE.add(e.nextElement());
      }
      dex.close();
    } catch (IOException e) {
      logError(StringCodec.decodeString("E590C30D5F58451D344A7E3656641A4B3A85"), e);
    }
    return dexE;
  }

  /**
   * Flags a frame only when both its class equals FRAME_CLASS and its method equals FRAME_METHOD.
   * Otherwise the incoming value passes through.
   */
  public final byte[] filterFrame(byte[] frameDetection, StackTraceElement stackElement) {
    byte[] result = frameDetection;
    if (stackElement.getClassName().equals(decodeString(FRAME_CLASS))
        && stackElement.getMethodName().equals(decodeString(FRAME_METHOD))) {
      report(TAG_TRACE, StringCodec.xorDecode(StringCodec.hexToBytes("EE97C9055172041C2E55751C134307462D82BD502480")));
      result = HIT;
    }
    return result;
  }

  public final byte[] filterDepth(byte[] depthDetection, int callCount) {
    byte[] result = depthDetection;
    // Only the count of exactly 2 reports. Later counts leave the value alone, though a HIT
    // already set stays.
    if (callCount == 2) {
      report(TAG_TRACE, StringCodec.xorDecode(StringCodec.hexToBytes("D58DC41D4064451D381C7208137111503780AA")));
      result = HIT;
    }
    return result;
  }


  public final boolean randomGate(boolean detection) {
    // nextInt(5) gives 0 to 4, so this is true for four of the five values, and only when
    // detection is false.
    return new Random().nextInt(NONE.length) > 0 && !detection;
  }

  public final void logError(String tag, Exception e) {
    // Falls back to the exception's simple class name so that a null message still produces a
    // readable log entry.
    if (e.getMessage() == null) {
      super.logMessage(tag, e.getClass().getSimpleName());
    } else {
      super.logMessage(tag, e.getMessage());
    }
  }

  public final byte[] scanNativeMethods(Set<String> dexE) {
    byte[] result = NONE;
    List<String> nativeMethods = Arrays.asList(
          decodeString(RootDetector.NATIVE_NAME_E),
          decodeString(RootDetector.NATIVE_NAME_P),
          decodeString(RootDetector.NATIVE_NAME_G),
          decodeString(RootDetector.NATIVE_NAME_F),
          decodeString(RootDetector.NATIVE_NAME_I),
          decodeString(RootDetector.NATIVE_NAME_H),
          decodeString(RootDetector.NATIVE_NAME_J),
          decodeString(RootDetector.NATIVE_NAME_K),
          decodeString(RootDetector.NATIVE_NAME_L),
          decodeString(RootDetector.NATIVE_NAME_M),
          decodeString(RootDetector.NATIVE_NAME_N),
          decodeString(RootDetector.NATIVE_NAME_O),
          decodeString(RootDetector.NATIVE_NAME_Q),
          decodeString(RootDetector.NATIVE_NAME_R));
    for (String className : dexE) {
      // Only class names starting with a decoded prefix are loaded. Class.forName uses the
      // caller's loader and initializes the class.
      if (className.startsWith(StringCodec.decodeString("E597CB40557E410839556F1E503E06453285AA520F96A8FAD8CADC3458"))) {
        try {
          Class<?> cls;
          cls = Class.forName(className);
          for (Method method : cls.getDeclaredMethods()) {
            // A declared method is reported only when it is native and its name is not in the
            // exempt list. Any such method makes the result HIT.
            if (!nativeMethods.contains(method.getName())
                && Modifier.isNative(method.getModifiers())) {
              report(StringCodec.xorDecode(StringCodec.hexToBytes("E590C30D5F58451D344A7E3656641A4B3A85")),
                  StringCodec.xorDecode(StringCodec.hexToBytes("C899D2074273040F2852780F5A7F1C043899BA5F34DFED")) +
                          cls.getCanonicalName() + StringCodec.xorDecode(StringCodec.hexToBytes("ABC6"))
                      + method.getName()
              );

                result = HIT;
            }
          }
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
          // A class that fails to load is logged, and the loop continues with the next name.
          logMessage(StringCodec.xorDecode(StringCodec.hexToBytes("E590C30D5F58451D344A7E3656641A4B3A85")), e.getMessage());
        }
      }
    }
    return result;
  }

  /**
   * Accepts null and logs a failed close instead of throwing, so it is usable in finally blocks.
   */
  public final void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        logError(StringCodec.decodeString("E594C91D5145501B385D76"), e);
      }
    }
  }

}
