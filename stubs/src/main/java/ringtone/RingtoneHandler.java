// Stand-in for react-native-incall-manager's ringtone timeout (renamed ringtone.RingtoneHandler):
// the timeout and the player it stops.
package ringtone;

public class RingtoneHandler {
  /** The ringtone player. */
  public static class Player {
    public boolean playing;

    public void stopRingtone() {
      playing = false;
    }
  }

  public int timeoutSeconds;
  public final Player ringtonePlayer = new Player();
}
