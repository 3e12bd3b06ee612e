package channeldata;

/**
 * The names of the data-channel values that are sent again after a reconnect, by id. The table of
 * names is not in this tree, so no id has a name and nothing is sent again.
 */
public abstract class ChannelDataKeys {
    public static String keyName(int id) {
        return null;
    }
}
