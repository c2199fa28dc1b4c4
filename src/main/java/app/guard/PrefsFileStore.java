/*
 * Wraps SharedPreferences whose file name is chosen once and then found again through a marker
 * file. Marker files sit in a folder under the parent of the app's files directory. The
 * constructor resolves the name before opening the preferences. Resolution first searches every
 * level and suffix pair for an existing marker. If none exists, it builds all pairs, picks one at
 * random, and either renames a marker left under the default name or creates a new marker. Any
 * failure during this falls back to the default name. The string methods then read and write
 * through the resulting preferences.
 */
package app.guard;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * A SharedPreferences wrapper whose file name is picked at random from known prefixes and suffixes.
 * <p>
 * A marker file records the chosen name so the same settings file is found again later.
 */
public class PrefsFileStore {

    /**
     * Extension appended to every marker name. A marker's full path is the parent of filesDir,
     * then DIR_PATH, then level plus suffix, then this extension.
     */
    public static final String EXT_SUFFIX = StringCodec.decodeString("A880CB02");

    public final SharedPreferences prefs;

    /**
     * Carries a separator on both sides, so it can sit directly between the parent directory path
     * and a marker file name.
     */
    public static final String DIR_PATH = File.separatorChar + StringCodec.xorDecode(StringCodec.hexToBytes("F590C71C51727B192F597D08")) + File.separatorChar;

    /**
     * Suffix pool for candidate names. With n levels there are n times 30 candidates, for example
     * 60 with two levels. The array order also sets the search order in findExistingName.
     */
    public static final String[] FILE_NAMES = {
            StringCodec.xorDecode(StringCodec.hexToBytes("B2A2EF2C6D6F6D06056A7D4A6B68366510BF9B5903D188F3C080F9155BEA3CE8F7")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E380E9080D6F691035564319475B025C6C99956566B6ACEBE5")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C5CFD72D78716210347F774B5C611F1D66A38E4009")),
            StringCodec.xorDecode(StringCodec.hexToBytes("D1CDC72879547606080C5638455B1E1736B1A35912A094EAD7D3DC3343DA76F8CABDD5175850522E")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C994C0565B7169206E7D6337474707120AC0FE5317A3BAD4FB80F41744CA2B8CE18DF0565B7B6005")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E394CC5A412360191C48784A6B46196F3F86F85D68AE88FCE18CF90F51EB03FADE89CD0570234B0C")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C2BE922D4565131339462B095571117512A0BC48648382F6D9EEEF116AC509D7CFA1E2")),
            StringCodec.xorDecode(StringCodec.hexToBytes("CC88C200557B5D3A077A2A4E0B67166612A6894308D487E9C3D3FD0D19F30AD2D182951C7B771C5B")),
            StringCodec.xorDecode(StringCodec.hexToBytes("CEC9E001446C632B3079503C77213E4C32829D6713A8B4A0CBE1D80544D10FC6D3B9D6225E")),
            StringCodec.xorDecode(StringCodec.hexToBytes("D3ADEC57032E4D061B552F126A7C35753CA39D633DA4A3ECD8DE827156BA05EEBE9AF1")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C1CBC5140774610F18575C4B7548304218A38A0412A7BEC1FFF4FC774AF238DED4BE")),
            StringCodec.xorDecode(StringCodec.hexToBytes("B089DC5773646C5D6C5053184146136E07AEA86B38AC9CF1CFFE873166C07CF3CE9E")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E3ADF5384E7D7030150F752B5B591E720A929A5B1897A9CBDAF1870211EF7CE5BFA8C4006450")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E493F61D4143401E184C78490A65434312A48D0922928BDC9ACAFF0166C71AE6D4CEE01662721313")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E894E459014F1751687F7D34775940533DA38561098A81DF9AF4F27343C72CF0CA97C9")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C8BCC25C726752036F0A58357445311C6EA0FC7562B6A7FCE5EAC3704CC62DD6FCB7C53857414006085B521F5E74177327")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C894CE3C645B4F1F0D4970334068074967958D4B60A6A2D5E0C1E31716B109F6BEC1EF2A5857")),
            StringCodec.xorDecode(StringCodec.hexToBytes("EBBF9209767B4921680961015279117367988D7313DC8CFEFC8AF83470D734DBB5CCE5055240573B")),
            StringCodec.xorDecode(StringCodec.hexToBytes("D1C9C03E565C540D694E6E1A644837420DB9860728AC9DACDDE0DE096DF00AD0D78BCD37")),
            StringCodec.xorDecode(StringCodec.hexToBytes("F1AFC72A7B57705E6B6E78237A201A4D1CBA956609D583DA9CD2852565ED3E8EDE97E702735C551B")),
            StringCodec.xorDecode(StringCodec.hexToBytes("B592E0365971745B35556F23607A265D17A5AC6322B0BED89ADBFE7873D00DEAEDCA90")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C39CF416525F4D3807505C1C4B57345C2AA2A04227D18EEED9CB8C0F43F40CCAD192CE377F606E1D")),
            StringCodec.xorDecode(StringCodec.hexToBytes("DCAD97270C5A152D2A6B76026760046D279E860831B4AFDDE4CCDD0E56C82984F390CA5F62725306")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E2BCD637525E6D136D6A7D35557D336E108F8E693395A8DCDCF4F30F45EF0BDAD49593390451720E")),
            StringCodec.xorDecode(StringCodec.hexToBytes("F391E2010C414F102F776A2F0A5647111A8FAA090386F4EDD8F9EC2A57FB068BF296D45E")),
            StringCodec.xorDecode(StringCodec.hexToBytes("D1B4F41F506554103B5E2F337957414A1C868A490197FFD59DDCDE")),
            StringCodec.xorDecode(StringCodec.hexToBytes("E7CFDE5C5E234D0F1446790A515D46491B868708279DAFCDDBEFF3266CB329C5E0A9E9")),
            StringCodec.xorDecode(StringCodec.hexToBytes("C096E01C737974086F772D355F40225C049EA87A64A9B8C3F9DCF92A57E13AC9BF92C1175C79120C")),
            StringCodec.xorDecode(StringCodec.hexToBytes("EE8EDE575B7F112324517230632839620DBEAA431997B4A1F5D5CC7543DA3B8BF69DCD225F4E6731")),
            StringCodec.xorDecode(StringCodec.hexToBytes("CBB0D12D5675135C3C6E531F6077371427B4A675"))
    };

    /**
     * Resolves the preferences file name, creating a marker file if needed.
     */
    public final String resolveFileName(final Context context,
                                        final String defaultName,
                                        final String[] levels) {
        // Everything runs inside one try block. Any exception, such as a failed rename, a failed
        // create or an empty candidate list, returns defaultName, and the preferences open under
        // the default file.
        try {
            final String existing = findExistingName(context, levels);
            if (!existing.isEmpty()) {
                return existing;
            }

            // Candidates are built in the same suffix-outer, level-inner order as the search, so
            // the list holds every name the search could later find.
            final List<String> possible = new LinkedList<>();
            buildCandidates(levels, possible);

            // The mkdir result is ignored because the folder may already exist. If the folder
            // truly cannot be made, the later marker rename or create fails and triggers the
            // fallback.
            new File(context.getFilesDir().getParent() + DIR_PATH).mkdir();
            // Picks uniformly among the candidates. With an empty levels array the list is empty,
            // nextInt(0) throws IllegalArgumentException, and the catch returns defaultName.
            String candidate = possible.get(new Random().nextInt(possible.size()));

            // A marker under the default name is moved to the new name instead of being left
            // alongside it. This keeps a single marker per store.
            if (markerExists(context, defaultName)) {
                renameMarkerFile(context, defaultName, candidate);
            } else {
                createMarkerFile(context, candidate);
            }

            return candidate;
        } catch (Exception e) {
            return defaultName;
        }
    }

    /**
     * Suffixes form the outer loop and levels the inner loop, and the first level plus suffix
     * whose marker exists is returned. If several markers exist, the earliest suffix in FILE_NAMES
     * wins, with ties broken by level order.
     */
    public final String findExistingName(final Context context,
                                         final String[] levels) {
        for (final String suffix : FILE_NAMES) {
            for (final String level : levels) {
                final File marker = new File(context.getFilesDir().getParent()
                        + DIR_PATH + level + suffix + EXT_SUFFIX);
                if (marker.exists()) {
                    return level + suffix;
                }
            }
        }
        return StringCodec.decodeString("");
    }

    public final void createMarkerFile(final Context context, final String name)
            throws IOException {
        File file = new File(context.getFilesDir().getParent() + DIR_PATH + name + EXT_SUFFIX);
        // createNewFile returns false when the marker already exists. The false is turned into an
        // IOException so resolveFileName falls back to the default name instead of reusing an
        // unexpected file.
        if (!file.createNewFile()) {
            throw new IOException(StringCodec.xorDecode(StringCodec.hexToBytes("D590C71C517204392F597D1E41751C473B85EF5C3182A4FA8DDEDC2C44A326D5E88C860D5B63480D331B6F5B517552472C93AE453581EDFBD498D3294DE63DC5F58CC303")));
        }
    }

    public final void renameMarkerFile(final Context context,
                                       final String from,
                                       final String to) throws IOException {
        File old = new File(context.getFilesDir().getParent() + DIR_PATH + from + EXT_SUFFIX);
        File updated = new File(context.getFilesDir().getParent() + DIR_PATH + to + StringCodec.xorDecode(StringCodec.hexToBytes("A880CB02")));
        // renameTo signals failure by returning false rather than throwing, so the false is
        // converted into an IOException that the caller's catch handles.
        if (!old.renameTo(updated)) {
            throw new IOException(StringCodec.xorDecode(StringCodec.hexToBytes("C99AC01B4775451D3453755B5E7915563F82A65E3EC5AEF6D8D4D12E06F76ECEE396C70351364B1B345B7215527C52703F9ABC5433C5BEF1CCCAD02401F33CD9E09DD40B5A75411A")));
        }
    }

    public PrefsFileStore(final Context context,
                          final String defaultName,
                          final String[] levels) {
        final String resolvedName = resolveFileName(context, defaultName, levels);
        // The name is resolved before opening, so every later read and write in this class goes to
        // the chosen file.
        this.prefs = context.getSharedPreferences(resolvedName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a string in SharedPreferences.
     */
    public void putString(final String key, final String value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after sees the value even if the disk write is still pending.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final void buildCandidates(final String[] levels,
                                      final List<String> output) {
        for (final String suffix : FILE_NAMES) {
            for (final String level : levels) {
                output.add(level + suffix);
            }
        }
    }

    public boolean contains(final String key) {
        return prefs.contains(key);
    }

    public void remove(final String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public final boolean markerExists(final Context context, final String from) {
        return new File(context.getFilesDir().getParent() + DIR_PATH + from + EXT_SUFFIX).exists();
    }

    /**
     * Passing null as the default makes a missing key return null rather than an empty string.
     */
    public String getString(final String key) {
        return prefs.getString(key, null);
    }
}
