package app.guard;

/**
 * The monitor's settings as the checks and the tracker read them.
 */
public interface Settings2 {

  /**
   * The package whose own listeners receive the monitor's notices: the protected app.
   */
  String getNotifierConfig();

  /**
   * Contact mail the reports are meant for; no mail, no probe report.
   */
  String getWatcherMail();
}
