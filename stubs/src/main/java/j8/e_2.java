// Stand-in for a Play Core component provider interface (minified as j8.e_2; zza keeps its name).
package j8;

public interface e_2 {
  Object zza();
}
