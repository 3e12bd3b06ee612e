// Stand-in for Firebase Realtime Database's node with its ordering (renamed snapshot.IndexedNode).
package snapshot;

public final class IndexedNode {
  public final Node node;
  public final Index index;
  public final Object indexed;

  public IndexedNode(Node node, Index index, Object indexed) {
    this.node = node;
    this.index = index;
    this.indexed = indexed;
  }

  public static IndexedNode from(Node node) {
    return new IndexedNode(node, new Index(), null);
  }

  public Node getNode() {
    return node;
  }

  public Index getIndex() {
    return index;
  }

  public Object getIndexed() {
    return indexed;
  }

  public IndexedNode updateChild(ChildKey key, Node child) {
    return new IndexedNode(node.updateImmediateChild(key, child), index, null);
  }
}
