// Stand-in for Firebase's scheduled future (minified as I3.i_2).
package I3;

public class i_2 extends x.h_2 {
}
