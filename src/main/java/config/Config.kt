/*
 * id is read from the current session on every access and never cached.
 */
package config

import app.session2.SessionState

/** The signed-in member whose licence drafts the entry screens store: id is the session's rut. */
object Config {
    val id: String get() = SessionState.instance.extra
}
