// Stand-in for a Graph API request. The Graph API can't be reached here: the request answers with
// no user and an empty response.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private final GraphJSONObjectCallback callback;
  private Bundle parameters;

  private GraphRequest(GraphJSONObjectCallback callback) {
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(callback);
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  public void executeAsync() {
    callback.onCompleted(null, new GraphResponse("{}"));
  }
}
