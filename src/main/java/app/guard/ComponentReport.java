/*
 * Adds a labelled group of items on top of the common payload fields. buildItemsJson gives each
 * non-empty list its own JSONObject, has every JsonWritable write its entries into it, and then
 * stores the label. toJson refuses to produce any output unless a label and at least one non-empty
 * list are present.
 */
package app.guard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComponentReport extends PayloadBuilder {
    public static final String KEY_TITLE =
            StringCodec.decodeString("EF96C50750734A1D0F596B144164");
    public static final String KEY_VALUE =
            StringCodec.xorDecode(StringCodec.hexToBytes("F281D60B"));
    public static final String KEY_FIRST_LIST =
            StringCodec.xorDecode(StringCodec.hexToBytes("EF96C001"));
    public static final String KEY_SECOND_LIST =
            StringCodec.xorDecode(StringCodec.hexToBytes("E09DC71A4164413D384F6F125D773B433099BD5434"));

    @Nullable
    public final String label;

    /**
     * Items write into one shared JSONObject per list. If two items write the same key, only the
     * later value remains.
     */
    @Nullable
    public final List<JsonWritable> primaryItems;

    @Nullable
    public final List<JsonWritable> secondaryItems;

    public ComponentReport(
            @NonNull Provider registry,
            @NonNull DeviceInfoCollector deviceInfo,
            @Nullable String label,
            @Nullable List<JsonWritable> primaryItems,
            @Nullable List<JsonWritable> secondaryItems,
            @NonNull EventRegistry eventRegistry,
            String sessionId) {
        super(registry, deviceInfo, eventRegistry, sessionId);
        this.label = label;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // The same emptiness test is repeated in buildItemsJson, because that method is public and
        // can be called on its own.
        boolean hasPrimary = primaryItems != null && !primaryItems.isEmpty();
        boolean hasSecondary = secondaryItems != null && !secondaryItems.isEmpty();

        // If the label is null, or both lists are null or empty, a JSONException is thrown, so no
        // partial payload is returned. Example: label set, primary empty, secondary holding one
        // item gives content with only the second list and the label.
        if (label != null && (hasPrimary || hasSecondary)) {
            JSONObject content = buildItemsJson();
            json.put(KEY_TITLE, content);
        } else {
            throw new JSONException(StringCodec.decodeString("C499C24E5564431C3059750F13791C041485A05F"));
        }

        return json;
    }

    public final JSONObject buildItemsJson() throws JSONException {
        JSONObject json = new JSONObject();
        boolean hasPrimary = primaryItems != null && !primaryItems.isEmpty();
        boolean hasSecondary = secondaryItems != null && !secondaryItems.isEmpty();

        if (hasPrimary) {
            JSONObject array = new JSONObject();
            for (JsonWritable item : primaryItems) {
                item.writeTo(array);
            }
            json.put(KEY_FIRST_LIST, array);
        }

        if (hasSecondary) {
            JSONObject array = new JSONObject();
            for (JsonWritable item : secondaryItems) {
                item.writeTo(array);
            }
            json.put(KEY_SECOND_LIST, array);
        }

        // The label is written after the lists. When buildItemsJson is called directly with a null
        // label, JSONObject.put with a null value leaves the key out.
        json.put(KEY_VALUE, label);

        return json;
    }
}
