// Stand-in for a library's channel factory (named app.screens.ChannelFactory in the app's code).
package app.screens;

public class ChannelFactory {
}
