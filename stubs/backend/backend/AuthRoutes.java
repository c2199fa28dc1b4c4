package backend;

/** Backend replacement: sign-in, session and the first home load (network part). */
final class AuthRoutes {
  private AuthRoutes() {}

  static void register(Backend b) {
  }
}
