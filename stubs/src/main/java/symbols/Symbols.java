// Stand-in for kotlinx.coroutines' internal marker symbols (renamed symbols.Symbols): NULL stands
// for a stored null.
package symbols;

public final class Symbols {
  public static final Object NULL = new Object() {
    @Override
    public String toString() {
      return "NULL";
    }
  };

  private Symbols() {
  }
}
