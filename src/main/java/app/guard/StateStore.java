/*
 * Stores an entry of a hash code and a name code, and returns the current AppState snapshot.
 */
package app.guard;

public interface StateStore {
    void putEntry(Integer hashCode, String nameCode);

    AppState.Snapshot getState();
}
