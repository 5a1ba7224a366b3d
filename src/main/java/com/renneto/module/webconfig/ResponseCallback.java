package com.renneto.module.webconfig;

/**
 * Callback interface for HTTP responses
 */
public interface ResponseCallback {
  /**
   * HttpUtils calls at most one of these per request, on the calling thread. An empty URL calls
   * neither.
   */
  void onError(Throwable throwable);
  /**
   * success is true only for HTTP 200. Any other status gives false with an empty response.
   */
  void onResult(boolean success, String response);
}
