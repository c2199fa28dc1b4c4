/*
 * Turns one X509 certificate into a nested JSON object stored under the caller's key. Issuer and
 * subject names, unique IDs, the serial number and alternative names are collected. The
 * alternative-name helpers turn any exception into an empty array. The unique-ID helper turns a
 * bit array into a string of two fixed symbols.
 */
package app.guard;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects certificate details
 */
public class CertificateInfo implements JsonWritable {
    public static final String ISSUER_DN = StringCodec.decodeString(
            ""
    );
    public static final String ISSUER_ALT_NAMES = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );
    public static final String ISSUER_UNIQUE_ID = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );
    public static final String SERIAL_NUMBER = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );
    public static final String SUBJECT_DN = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );
    public static final String SUBJECT_ALT_NAMES = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );
    public static final String SUBJECT_UNIQUE_ID = StringCodec.xorDecode(
            StringCodec.hexToBytes(
                    ""
            )
    );

    /**
     * JSON key for the details object in writeTo; if the target object already has this key,
     * JSONObject.put replaces its value.
     */
    public final String key;
    public final X509Certificate certificate;

    public CertificateInfo(String key, X509Certificate certificate) {
        this.key = key;
        this.certificate = certificate;
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        // A null certificate leaves the target JSON untouched rather than writing an empty object.
        if (certificate != null) {
            final JSONObject detailsJson = new JSONObject();
            detailsJson.put(StringCodec.decodeString(""), certificate.getIssuerDN().getName());
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), this.getIssuerAltNames(certificate));
            // uniqueIdToString returns null when the certificate has no unique ID, and
            // JSONObject.put with a null value removes the key, so the field is then absent.
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), uniqueIdToString(certificate.getIssuerUniqueID()));
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), certificate.getSerialNumber());
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), certificate.getSubjectDN().getName());
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), this.getSubjectAltNames(certificate));
            detailsJson.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), uniqueIdToString(certificate.getSubjectUniqueID()));
            json.put(key, detailsJson);
        }
    }

    public final JSONArray getIssuerAltNames(X509Certificate X509Certificate) {
        JSONArray result;
        // Catching Exception broadly means a malformed extension yields an empty array instead of
        // aborting writeTo.
        try {
            result = toJsonArray(X509Certificate.getIssuerAlternativeNames());
        } catch (Exception ex) {
            result = new JSONArray();
        }

        return result;
    }

    public final JSONArray getSubjectAltNames(X509Certificate X509Certificate) {
        JSONArray result;
        try {
            result = toJsonArray(X509Certificate.getSubjectAlternativeNames());
        } catch (Exception ex) {
            result = new JSONArray();
        }

        return result;
    }

    public final JSONArray toJsonArray(Collection<List<?>> alternativeNames) {
        final JSONArray result = new JSONArray();
        // The certificate getters return null when the extension is missing, which gives an empty
        // array here.
        if (alternativeNames == null) {
            return result;
        }
        for (List<?> altName : alternativeNames) {
            // Each entry is a two-element list of a type number and a value, stored in its
            // toString form, e.g. "[2, example.com]".
            result.put(altName.toString());
        }
        return result;
    }

    public final String uniqueIdToString(boolean[] uniqueId) {
        if (uniqueId == null) {
            return null;
        }

        final StringBuilder builder = new StringBuilder();
        // Each bit adds one of two fixed symbols, so an empty array gives an empty string while a
        // null array gives null.
        for (boolean value : uniqueId) {
            if (value) {
                builder.append(StringCodec.decodeString(
                        ""
                ));
            } else {
                builder.append(StringCodec.decodeString(
                        ""
                ));
            }
        }
        return builder.toString();
    }
}
