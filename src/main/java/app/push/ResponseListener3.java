package app.push;

/** The interface for the response listener. */
public interface ResponseListener3 
{
  /**
   * The notification for connection success.
   *
   * @param response The response from the success connection.
   */
  void onSuccess(String response);
  /**
   * The notification for connection errors.
   *
   * @param error The response for connection error.
   */
  void onFailure(String error);
}
