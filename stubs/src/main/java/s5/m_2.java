// Stand-in for the date picker library's picker (minified as s5.m_2): its props (k), holding the
// picker id (a).
package s5;

public class m_2 {
  public static class Props {
    public Object a;
  }

  public Props k = new Props();
}
