// Stand-in for emoji2's metadata loader interface (minified as androidx.emoji2.text.h_2).
package androidx.emoji2.text;

public interface h_2 {
  void a(j_2 callback);
}
