// Stand-in for Firebase Realtime Database's outstanding listen (renamed connection.OutstandingListen).
package connection;

public final class OutstandingListen {
  public final Object resultCallback;
  public final ListenQuery query;
  public final Long tag;
  public final Object hashFunction;

  public OutstandingListen(Object resultCallback, ListenQuery query, Long tag, Object hashFunction) {
    this.resultCallback = resultCallback;
    this.query = query;
    this.tag = tag;
    this.hashFunction = hashFunction;
  }

  public ListenQuery getQuery() {
    return query;
  }

  public Long getTag() {
    return tag;
  }
}
