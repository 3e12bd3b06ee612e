// Stand-in for Google Data Transport's upload callback (named app.transport.CallbackHolder in the
// app's code).
package app.transport;

public class CallbackHolder {
}
