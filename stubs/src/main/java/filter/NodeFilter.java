// Stand-in for Firebase Realtime Database's node filter (renamed filter.NodeFilter).
package filter;

import changes.ChangeAccumulator;
import core.Path;
import snapshot.ChildKey;
import snapshot.Index;
import snapshot.IndexedNode;
import snapshot.Node;

public interface NodeFilter {
  IndexedNode updateChild(IndexedNode snap, ChildKey key, Node newChild, Path affectedPath,
      CompleteChildSource source, ChangeAccumulator optChangeAccumulator);

  IndexedNode updateFullNode(IndexedNode oldSnap, IndexedNode newSnap, ChangeAccumulator optChangeAccumulator);

  IndexedNode updatePriority(IndexedNode oldSnap, Node newPriority);

  boolean filtersNodes();

  NodeFilter getIndexedFilter();

  Index getIndex();
}
