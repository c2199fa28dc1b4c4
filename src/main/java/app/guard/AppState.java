/*
 * Gives each check's notices a fixed integer code. Snapshot's constructor sets its ten fields to 1
 * through 10, and the getters return them. Every Snapshot holds the same values, so codes taken
 * from two instances can be compared directly.
 */
package app.guard;

/**
 * Codes under which each check's notices are sent and recorded.
 */
public final class AppState {

  private AppState() {}

  public static final class Snapshot {
    public final Integer currentCode;
    public final Integer currentKey;
    public final Integer currentId;
    public final Integer enabledValue;
    public final Integer disabledValue;
    /**
     * A separate Integer holding 6 that getHashCode returns; it has no link to Object.hashCode().
     */
    public final Integer hashCode;
    public final Integer nameCode;
    public final Integer integrityCode;
    public final Integer installerCode;
    public final Integer activeValue;

    public Snapshot() {
      // The codes run 1 to 10 in field order, so none is 0 and no two fields share a code.
      currentCode = 1;
      currentKey = 2;
      currentId = 3;
      enabledValue = 4;
      disabledValue = 5;
      hashCode = 6;
      nameCode = 7;
      integrityCode = 8;
      installerCode = 9;
      activeValue = 10;
    }

    public Integer getCurrentCode() {
      return currentCode;
    }

    public Integer getCurrentKey() {
      return currentKey;
    }

    public Integer getCurrentId() {
      return currentId;
    }

    public Integer enabledValue() {
      return enabledValue;
    }

    public Integer disabledValue() {
      return disabledValue;
    }

    public Integer getHashCode() {
      return hashCode;
    }

    public Integer getNameCode() {
      return nameCode;
    }

    public Integer getIntegrityCode() {
      return integrityCode;
    }

    public Integer getInstallerCode() {
      return installerCode;
    }

    public Integer activeValue() {
      return activeValue;
    }
  }
}
