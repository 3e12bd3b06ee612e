// Stand-in for Firebase App Check's token inputs (renamed sources.TaskSource): the ID token and the
// installation id, as tasks.
package sources;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskSource {
  public String idToken;
  public String installationId;

  public Task<String> fetchIdToken() {
    return Tasks.forResult(idToken);
  }

  public Task<String> fetchInstallationId() {
    return Tasks.forResult(installationId);
  }
}
