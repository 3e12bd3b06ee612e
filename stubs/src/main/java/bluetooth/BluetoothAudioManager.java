// Stand-in for react-native-incall-manager's Bluetooth manager (renamed
// bluetooth.BluetoothAudioManager): no Bluetooth here, so no headset is ever found.
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import java.util.ArrayList;
import java.util.List;

public class BluetoothAudioManager {
  public int bluetoothState = 1;
  public BluetoothHeadset bluetoothHeadset;
  public BluetoothDevice bluetoothDevice;
  public int scoConnectionAttempts;
  public int stateChanges;

  public void checkPairedDevices() {
  }

  public List<BluetoothDevice> bondedHeadsets() {
    return new ArrayList<>();
  }

  public void resetDevice() {
    bluetoothDevice = null;
    bluetoothState = 6;
  }

  public void notifyStateChanged() {
    stateChanges++;
  }
}
