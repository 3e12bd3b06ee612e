package audioroute;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solletor.AudioRoute.AudioRouteModule;

/**
 * Receives the noisy, SCO and headset broadcasts the audio route module registers for and makes it
 * emit the current route. kind is the registration slot the module passes.
 */
public final class AudioRouteChangeReceiver extends BroadcastReceiver {
  public final AudioRouteModule module;
  public final int kind;

  public AudioRouteChangeReceiver(AudioRouteModule module, int kind) {
    this.module = module;
    this.kind = kind;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    AudioRouteModule.notifyRouteChanged(module);
  }
}
