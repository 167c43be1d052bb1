/*
 * Receives the outcome of a DeepLinkResolver resolution, with the resolved URL or a failure
 * reason.
 */
package app.push;

public interface DeepLinkListener {
  void onSuccess(String resolvedUrl, String deeplinkUrl, String weblinkUrl);
  void onFailure(String resolvedUrl, String reason);
}
