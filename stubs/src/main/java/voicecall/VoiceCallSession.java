// Stand-in for react-native-incall-manager's call session (renamed voicecall.VoiceCallSession):
// its proximity connection.
package voicecall;

import callbridge.ConnectionBridge;

public class VoiceCallSession {
  public ConnectionBridge connection;
}
