// Stand-in for a Firebase Performance trace metric (minified as T4.A_2).
package T4;

public class A_2 {
}
