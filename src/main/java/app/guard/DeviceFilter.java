/*
 * At construction, builds three rules, each pairing the value a Build field had at that moment
 * with the exact value a known emulator build uses. It returns the rules that match, and each rule
 * can describe itself as JSON with the field, the value seen and a note.
 */
package app.guard;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Known emulator builds, matched on one exact build field each.
 */
public final class DeviceFilter {

  public final List<DeviceRule> rules = new ArrayList<>();

  public DeviceFilter() {
    // Both HARDWARE rules test the same value, so at most one of them matches; together with the
    // PRODUCT rule, up to two rules can match at once.
    rules.add(new DeviceRule("HARDWARE", Build.HARDWARE, "goldfish", "Android emulator (goldfish)"));
    rules.add(new DeviceRule("HARDWARE", Build.HARDWARE, "ranchu", "Android emulator (ranchu)"));
    rules.add(new DeviceRule("PRODUCT", Build.PRODUCT, "vbox86p", "Genymotion"));
  }

  public List<DeviceRule> matchingRules() {
    List<DeviceRule> matching = new ArrayList<>();
    for (DeviceRule rule : rules) {
      if (rule.matches()) {
        matching.add(rule);
      }
    }
    return matching;
  }

  public static final class DeviceRule {
    public final String field;
    public final String actual;
    public final String expected;
    public final String note;

    public DeviceRule(String field, String actual, String expected, String note) {
      this.field = field;
      this.actual = actual;
      this.expected = expected;
      this.note = note;
    }

    public boolean matches() {
      // Exact, case-sensitive comparison; expected is never null here, so a null Build value
      // simply does not match.
      return expected.equals(actual);
    }

    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put("field", field);
        json.put("value", actual);
        json.put("note", note);
      } catch (JSONException e) {
        // names are non-null: put does not throw here
      }
      return json;
    }
  }
}
