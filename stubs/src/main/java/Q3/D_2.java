// Stand-in for Firebase Crashlytics' application-exit-info report value (minified as Q3.D_2).
package Q3;

public class D_2 extends q0_2 {
}
