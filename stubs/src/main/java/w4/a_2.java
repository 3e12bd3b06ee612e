// Stand-in for a Firebase event (minified as w4.a_2).
package w4;

public class a_2 {
}
