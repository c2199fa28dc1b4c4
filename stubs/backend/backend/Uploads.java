package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Backend replacement (a stand-in for the fund's API, not its code): the documents members upload
 * with a request, kept under each member of a part's section ("afiliados" → "documentos", each with
 * its fileName and content in b64), and the multipart bodies that bring them.
 */
final class Uploads {
  private Uploads() {}

  /** The document of that name, from any member of the section. */
  static Backend.Response serve(JsonObject section, String name) {
    for (Map.Entry<String, JsonElement> m : section.getAsJsonObject("afiliados").entrySet()) {
      for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("documentos")) {
        if (name.equals(e.getAsJsonObject().get("fileName").getAsString())) {
          return new Backend.Response(200, "application/octet-stream",
              Base64.getDecoder().decode(e.getAsJsonObject().get("b64").getAsString()));
        }
      }
    }
    return Backend.Response.error(404, "documento no encontrado");
  }

  /** Removes the member's document of that name. */
  static Backend.Response delete(JsonObject member, String fileName) {
    if (member == null) return Backend.Response.error(404, "afiliado no encontrado");
    JsonArray docs = member.getAsJsonArray("documentos");
    for (int i = 0; i < docs.size(); i++) {
      if (fileName.equals(docs.get(i).getAsJsonObject().get("fileName").getAsString())) {
        docs.remove(i);
        JsonObject o = new JsonObject();
        o.addProperty("codigo", 200);
        o.addProperty("mensaje", "OK");
        o.addProperty("payload", fileName);
        return Backend.Response.ok(o);
      }
    }
    return Backend.Response.error(404, "documento no encontrado");
  }

  /** A multipart/form-data body: its text fields and its one file. */
  static final class Multipart {
    final java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
    String fileName;
    byte[] file;

    static Multipart parse(Backend.Request r) {
      Multipart m = new Multipart();
      String type = r.header("Content-Type");
      int at = type == null ? -1 : type.indexOf("boundary=");
      if (at < 0) return m;
      byte[] sep = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
      byte[] body = r.body;
      int start = indexOf(body, sep, 0);
      while (start >= 0) {
        int partStart = start + sep.length + 2;
        int next = indexOf(body, sep, partStart);
        if (next < 0) break;
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
        if (headEnd < 0 || headEnd > next) break;
        String head = new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
        byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
        String name = attr(head, "name");
        String fileName = attr(head, "filename");
        if (fileName != null) {
          m.fileName = fileName;
          m.file = data;
        } else if (name != null) {
          m.fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
        start = next;
      }
      return m;
    }

    private static String attr(String head, String name) {
      java.util.regex.Matcher x = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
      return x.find() ? x.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
      outer:
      for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
        for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
        return i;
      }
      return -1;
    }
  }
}
