// Stand-in for a Firebase Crashlytics report model class (minified as Q3.q0_2): an application
// exit record of a crash report.
package Q3;

public abstract class q0_2 {
}
