package audioroute;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.solletor.AudioRoute.AudioRouteModule;

/**
 * Tells the audio route module when an audio device is added or removed, so it emits the route
 * again. kind is the registration slot the module passes.
 */
public final class AudioDeviceChangeCallback extends AudioDeviceCallback {
  public final AudioRouteModule module;
  public final int kind;

  public AudioDeviceChangeCallback(AudioRouteModule module, int kind) {
    this.module = module;
    this.kind = kind;
  }

  @Override
  public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    AudioRouteModule.notifyRouteChanged(module);
  }

  @Override
  public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    AudioRouteModule.notifyRouteChanged(module);
  }
}
