// Stand-in for Firebase Realtime Database's snapshot node (renamed snapshot.Node): its children
// by key and its priority.
package snapshot;

import core.Path;

public interface Node extends Iterable<NamedNode> {
  boolean isEmpty();

  boolean isLeafNode();

  boolean hasChild(ChildKey key);

  Node getImmediateChild(ChildKey key);

  Node getChild(Path path);

  Node updatePriority(Node priority);

  Node updateImmediateChild(ChildKey key, Node child);
}
