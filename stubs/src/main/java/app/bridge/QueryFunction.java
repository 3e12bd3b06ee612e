// Stand-in for a library's query function (named app.bridge.QueryFunction in the app's code).
package app.bridge;

public class QueryFunction {
}
