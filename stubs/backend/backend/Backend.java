package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend replacement (a stand-in for the fund's API server, not its code): a small HTTP server on
 * 127.0.0.1 whose state is loaded from a JSON data file at start and kept in memory. Every answer is
 * computed from that state and the request by the routes each part registers (see {@link #PARTS}).
 */
public final class Backend implements AutoCloseable {

  /** Each feature part registers its routes here. */
  static final List<Consumer<Backend>> PARTS = List.of(
      AuthRoutes::register,
      CytRoutes::register,
      LicRoutes::register,
      CredRoutes::register,
      BenRoutes::register,
      TurRoutes::register,
      ShellRoutes::register);

  public static final Gson GSON = new GsonBuilder().serializeNulls().create();

  /** The whole state: the data file's JSON object, changed in place by the routes. */
  public final JsonObject data;
  private final HttpServer server;
  private final List<Route> routes = new ArrayList<>();
  /** Every request served, in order (method and path), for tests that check what the app called; tests read it while the server writes. */
  public final List<String> log = new CopyOnWriteArrayList<>();
  /** Access and refresh tokens issued by the sign-in routes: token to the member's RUT ("" for the app's client token). */
  public final Map<String, String> tokens = new LinkedHashMap<>();

  private Backend(JsonObject data, int port) throws IOException {
    this.data = data;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::serve);
    for (Consumer<Backend> part : PARTS) part.accept(this);
  }

  /** Starts the server on 127.0.0.1:port with the state read from the JSON data file. */
  public static Backend start(Path dataFile, int port) throws IOException {
    JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    Backend backend = new Backend(data, port);
    backend.server.start();
    return backend;
  }

  @Override
  public void close() {
    server.stop(0);
  }

  /** A route: method, and a path pattern where {name} matches one path segment. */
  public void route(String method, String pathPattern, Handler handler) {
    StringBuilder regex = new StringBuilder();
    Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pathPattern);
    List<String> names = new ArrayList<>();
    int last = 0;
    while (m.find()) {
      regex.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
      names.add(m.group(1));
      last = m.end();
    }
    regex.append(Pattern.quote(pathPattern.substring(last)));
    routes.add(new Route(method, Pattern.compile("/?" + regex + "/?"), names, handler));
  }

  public interface Handler {
    /** The answer, or null to let a later route of the same method and path answer. */
    Response handle(Request request) throws Exception;
  }

  private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

  /** What a route sees of a request. */
  public static final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, List<String>> headers;
    public final byte[] body;

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
      this.method = method;
      this.path = path;
      this.headers = headers;
      this.body = body;
      parseForm(rawQuery, query);
    }

    public String param(String name) {
      return params.get(name);
    }

    public String header(String name) {
      for (Map.Entry<String, List<String>> e : headers.entrySet()) {
        if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
      }
      return null;
    }

    public String text() {
      return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (an empty object when there is none). */
    public JsonObject json() {
      String t = text().trim();
      return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
    }

    /** The body as an application/x-www-form-urlencoded form. */
    public Map<String, String> form() {
      Map<String, String> form = new LinkedHashMap<>();
      parseForm(text(), form);
      return form;
    }

    /** The bearer token of the Authorization header, or null. */
    public String bearer() {
      String auth = header("Authorization");
      return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
      if (raw == null || raw.isEmpty()) return;
      for (String pair : raw.split("&")) {
        int eq = pair.indexOf('=');
        String k = eq < 0 ? pair : pair.substring(0, eq);
        String v = eq < 0 ? "" : pair.substring(eq + 1);
        into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
      }
    }
  }

  /** An answer: status, content type and body. */
  public static final class Response {
    final int status;
    final String contentType;
    final byte[] body;

    public Response(int status, String contentType, byte[] body) {
      this.status = status;
      this.contentType = contentType;
      this.body = body;
    }

    public static Response json(int status, Object body) {
      String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
      return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response ok(Object body) {
      return json(200, body);
    }

    /** An error answer with the {code, message} body the app's error parsers read. */
    public static Response error(int status, String message) {
      JsonObject o = new JsonObject();
      o.addProperty("code", status);
      o.addProperty("message", message);
      return json(status, o);
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    Response response;
    String path = exchange.getRequestURI().getPath();
    String method = exchange.getRequestMethod();
    synchronized (this) {
      log.add(method + " " + path);
      try {
        response = dispatch(method, path, exchange);
      } catch (Exception e) {
        response = Response.error(500, String.valueOf(e));
      }
    }
    exchange.getResponseHeaders().set("Content-Type", response.contentType);
    exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(response.body);
    }
  }

  private Response dispatch(String method, String path, HttpExchange exchange) throws Exception {
    byte[] body = exchange.getRequestBody().readAllBytes();
    boolean pathMatched = false;
    for (Route route : routes) {
      Matcher m = route.pattern.matcher(path);
      if (!m.matches()) continue;
      pathMatched = true;
      if (!route.method.equals(method)) continue;
      Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
          exchange.getRequestHeaders(), body);
      for (int i = 0; i < route.names.size(); i++) {
        request.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
      }
      Response response = route.handler.handle(request);
      if (response != null) return response;
    }
    return Response.error(pathMatched ? 405 : 404, "no route for " + method + " " + path);
  }

  /** The data file's top-level object of a part (created empty when the file has none). */
  public JsonObject section(String name) {
    if (!data.has(name)) data.add(name, new JsonObject());
    return data.getAsJsonObject(name);
  }

  /** The member whose RUT (number, with or without check digit) is given, or null. */
  public JsonObject memberByRut(String rut) {
    if (rut == null) return null;
    String number = rut.replace(".", "");
    int dash = number.indexOf('-');
    if (dash >= 0) number = number.substring(0, dash);
    for (JsonElement e : data.getAsJsonArray("members")) {
      JsonObject m = e.getAsJsonObject();
      if (m.get("rut").getAsString().equals(number)) return m;
      // the app also sends the number with its check digit run on (SessionState.appCode)
      if (dash < 0 && (m.get("rut").getAsString() + m.get("dv").getAsString()).equalsIgnoreCase(number)) return m;
    }
    return null;
  }

  /** The member signed in with the request's bearer token, or null (unknown token, or the client token). */
  public JsonObject member(Request request) {
    String token = request.bearer();
    return token == null ? null : memberByRut(tokens.get(token));
  }

  /** Whether the request carries a bearer token that the sign-in routes issued. */
  public boolean authorized(Request request) {
    String token = request.bearer();
    return token != null && tokens.containsKey(token);
  }

  /** The full address the phone loads [path] from: this server's base URL (127.0.0.1 and its port). */
  public String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
  }

  /** Runs the server until killed: java backend.Backend DATA_FILE PORT */
  public static void main(String[] args) throws Exception {
    start(Path.of(args[0]), Integer.parseInt(args[1]));
    System.out.println("backend on http://127.0.0.1:" + args[1] + "/");
  }
}
