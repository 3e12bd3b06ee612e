// Stand-in for Play Core's app-update listener registry (minified as b3.d_2).
package b3;

public class d_2 {
}
