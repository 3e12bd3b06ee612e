// Stand-in for a Graph API response: its raw JSON text.
package com.facebook;

public class GraphResponse {
  private final String rawResponse;

  public GraphResponse(String rawResponse) {
    this.rawResponse = rawResponse;
  }

  public String getRawResponse() {
    return rawResponse;
  }
}
