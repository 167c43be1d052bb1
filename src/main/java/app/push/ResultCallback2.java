package app.push;

/**
 * Provide this callback to receive the result of an SDK call
 */
public interface ResultCallback2 {

  /**
   * Called on successful execution of SDK api
   */
  void onSuccess();


  /**
   * Called on unsuccessful execution of SDK api
   *
   * @param message message
   */
  void onFailure(String message);
}
