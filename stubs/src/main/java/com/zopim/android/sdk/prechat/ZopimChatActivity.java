// Stand-in for the Zopim (Zendesk) chat screen: the chat service can't be reached here, so the
// screen says so.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ZopimChatActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView message = new TextView(this);
    message.setText("Chat is not available");
    setContentView(message);
  }
}
