// Stand-in for Firebase Realtime Database's token fetch success listener (renamed
// tokens.TokensReadyListener): a token for the current attempt moves the connection on.
package tokens;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import realtime.ConnectionState;
import realtime.RealtimeConnection;

public final class TokensReadyListener implements OnSuccessListener<Void> {
  public final RealtimeConnection connection;
  public final long attempt;
  public final Task<?> authTask;
  public final Task<?> appCheckTask;

  public TokensReadyListener(RealtimeConnection connection, long attempt, Task<?> authTask, Task<?> appCheckTask) {
    this.connection = connection;
    this.attempt = attempt;
    this.authTask = authTask;
    this.appCheckTask = appCheckTask;
  }

  @Override
  public void onSuccess(Void unused) {
    if (attempt == connection.tokenAttempt && connection.state == ConnectionState.GettingToken) {
      connection.state = ConnectionState.Connecting;
    }
  }
}
