// Stand-in for Firebase Realtime Database's query (renamed view.QuerySpec): a path and its params.
package view;

import core.Path;

public final class QuerySpec {
  public final Path path;
  public final QueryParams params;

  public QuerySpec(Path path, QueryParams params) {
    this.path = path;
    this.params = params;
  }

  public Path getPath() {
    return path;
  }

  public QueryParams getParams() {
    return params;
  }
}
