/**
 * File type exception
 *
 */
public class FileAccessError extends java.lang.Exception {
  /**
   * Thrown by FileGui when a file chooser dialog fails.
   */
  public FileAccessError() { }
  /**
   * Curve.setCurve builds the info as "error in curve file" plus the cause's message.
   */
  public FileAccessError(String info) { super(info); }
}
