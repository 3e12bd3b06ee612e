// Stand-in for Firebase Performance's clock (minified as S4.j_2).
package S4;

public class j_2 {
}
