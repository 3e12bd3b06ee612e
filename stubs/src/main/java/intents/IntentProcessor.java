// Stand-in for Firebase Messaging's intent handler (renamed intents.IntentProcessor).
package intents;

import android.content.Intent;

public interface IntentProcessor {
  void process(Intent intent);
}
