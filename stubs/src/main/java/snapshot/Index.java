// Stand-in for Firebase Realtime Database's node ordering (renamed snapshot.Index).
package snapshot;

public class Index {
}
