/*
 * Mutable holder for one HTTP outcome. ConfigRequest and WebLinkRequest treat a statusCode of 200
 * or 202 as success, and WebLinkRequest passes responseBody to listeners in both cases. statusCode
 * is 0 until it is set.
 */
package app.push;

/**
 * NetworkResult holds the result of the network operation
 */
public class NetworkResult {

  public String responseBody;

  public String errorMessage;

  public int statusCode;

  public String url;

  public String getResponseBody() {
    return responseBody;
  }

  public void setResponseBody(String responseBody) {
    this.responseBody = responseBody;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public void setStatusCode(int sc) {
    this.statusCode = sc;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
