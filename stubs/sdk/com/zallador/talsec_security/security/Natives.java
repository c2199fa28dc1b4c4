package com.zallador.talsec_security.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in (not app code) for the security SDK's native library, which no registry serves. It has
 * only the members app/guard calls and does plain work in Java: hashes, and reads of the files and
 * the package data the process sees. Nothing is canned: every answer is computed from what the
 * running machine shows.
 */
public final class Natives {
    public static final Natives INSTANCE = new Natives();
    public static final Natives a = INSTANCE;

    private static final String[] SU_DIRS = {
            "/system/bin", "/system/xbin", "/sbin", "/su/bin", "/data/local/xbin", "/data/local/bin",
            "/system/sd/xbin", "/data/local"
    };

    private Natives() {}

    /** The app's signing certificate and the Base64 SHA-256 of its encoding, or null when none. */
    @SuppressWarnings("deprecation")
    public Pair<String, X509Certificate> a(Context context, String[] input) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return null;
            Signature signature = info.signatures[0];
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
            return new Pair<>(base64(sha256(cert.getEncoded())), cert);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether any of the given paths exists. */
    public boolean b(String[] paths) {
        for (String path : paths) {
            if (path != null && new File(path).exists()) return true;
        }
        return false;
    }

    /** SHA-256 over the texts given and the bytes of the file at path (when readable). */
    public byte[] c(String packageName, String path, String certificate, String assets) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String part : new String[] {packageName, certificate, assets}) {
                if (part != null) digest.update(part.getBytes(StandardCharsets.UTF_8));
            }
            if (path != null && new File(path).isFile()) {
                try (InputStream in = new FileInputStream(path)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) digest.update(buf, 0, n);
                }
            }
            return digest.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** Base64 SHA-256 of the installed package file, or null when it can't be read. */
    public String d(Context context, String[] input) {
        String source = context.getApplicationInfo().sourceDir;
        if (source == null || !new File(source).isFile()) return null;
        return base64(c(null, source, null, null));
    }

    /** Base64 HMAC-SHA256 of the given texts, keyed by the package name. */
    public String e(Context context, String[] input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(context.getPackageName().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            for (String part : input) {
                if (part != null) mac.update(part.getBytes(StandardCharsets.UTF_8));
            }
            return base64(mac.doFinal());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether an su binary is found on the search path or in the usual directories. */
    public boolean h() {
        return i().length > 0;
    }

    /** Paths of the su binaries found on the search path and in the usual directories. */
    public String[] i() {
        Set<String> dirs = new LinkedHashSet<>();
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (!dir.isEmpty()) dirs.add(dir);
            }
        }
        for (String dir : SU_DIRS) dirs.add(dir);
        List<String> found = new ArrayList<>();
        for (String dir : dirs) {
            File su = new File(dir, "su");
            if (su.isFile()) found.add(su.getPath());
        }
        return found.toArray(new String[0]);
    }

    /** Whether a hooking framework's library is mapped into this process. */
    public boolean j() {
        for (String line : readLines("/proc/self/maps")) {
            String lower = line.toLowerCase();
            if (lower.contains("frida") || lower.contains("xposed") || lower.contains("substrate")) {
                return true;
            }
        }
        return false;
    }

    /** How many su binaries were found. */
    public int l() {
        return i().length;
    }

    /** Whether a tracer is attached to this process (TracerPid of /proc/self/status). */
    public boolean m() {
        for (String line : readLines("/proc/self/status")) {
            if (line.startsWith("TracerPid:")) {
                return !line.substring("TracerPid:".length()).trim().equals("0");
            }
        }
        return false;
    }

    /** Whether the mount table shows a root-hiding overlay (a magisk mount). */
    public boolean n() {
        for (String line : readLines("/proc/self/mounts")) {
            if (line.toLowerCase().contains("magisk")) return true;
        }
        return false;
    }

    private static List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) lines.add(line);
        } catch (IOException e) {
            // unreadable: no lines
        }
        return lines;
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String base64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
