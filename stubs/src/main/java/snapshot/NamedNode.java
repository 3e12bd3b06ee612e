// Stand-in for Firebase Realtime Database's keyed child node (renamed snapshot.NamedNode).
package snapshot;

public final class NamedNode {
  public final ChildKey name;
  public final Node node;

  public NamedNode(ChildKey name, Node node) {
    this.name = name;
    this.node = node;
  }

  public ChildKey getName() {
    return name;
  }

  public Node getNode() {
    return node;
  }
}
