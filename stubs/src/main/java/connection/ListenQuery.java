// Stand-in for Firebase Realtime Database's listen query spec on the wire (renamed
// connection.ListenQuery).
package connection;

import java.util.List;
import java.util.Map;

public final class ListenQuery {
  public final List<String> path;
  public final Map<String, Object> queryParams;

  public ListenQuery(List<String> path, Map<String, Object> queryParams) {
    this.path = path;
    this.queryParams = queryParams;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ListenQuery && ((ListenQuery) o).path.equals(path)
        && ((ListenQuery) o).queryParams.equals(queryParams);
  }

  @Override
  public int hashCode() {
    return 31 * path.hashCode() + queryParams.hashCode();
  }

  @Override
  public String toString() {
    return path + " (params: " + queryParams + ")";
  }
}
