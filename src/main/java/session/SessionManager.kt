/*
 * Two accessors over one value, SessionState.instance.extra, so getSessionId and getUserId always
 * return the same string.
 */
package session

import app.session2.SessionState

/** The signed-in member as the salary step stores its documents: the session id is the session's rut. */
object SessionManager {
    fun getSessionId(): String = SessionState.instance.extra
}

/** The signed-in member as the PRN documents step stores them: the user id is the session's rut. */
object SessionData {
    fun getUserId(): String = SessionState.instance.extra
}
