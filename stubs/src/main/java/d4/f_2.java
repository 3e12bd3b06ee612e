// Stand-in for an SDK's source type (minified as d4.f_2), passed to U6.e_2 visitors.
package d4;

public class f_2 {
}
