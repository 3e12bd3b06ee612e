// Stand-in for Firebase Realtime Database's view change (renamed view.Change): 1 removed, 2 added,
// 4 changed.
package view;

import snapshot.ChildKey;
import snapshot.IndexedNode;

public final class Change {
  public final int type;
  public final IndexedNode indexedNode;
  public final ChildKey childKey;
  public final ChildKey prevName;
  public final IndexedNode oldIndexedNode;

  public Change(int type, IndexedNode indexedNode, ChildKey childKey, ChildKey prevName, IndexedNode oldIndexedNode) {
    this.type = type;
    this.indexedNode = indexedNode;
    this.childKey = childKey;
    this.prevName = prevName;
    this.oldIndexedNode = oldIndexedNode;
  }
}
