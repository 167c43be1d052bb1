package app.push;

/**
 * Provide this callback to receive indication of exception occurred in sdk
 */
public interface ExceptionCallback {

  /**
   * Called to signal error
   *
   * @param e {@link Exception} exception object
   */
  void onError(Exception e);
}
