// Stand-in for Firebase's transport scheduler owner (minified as U3.c_2).
package U3;

public class c_2 {
  public F4.F_2 h;
}
