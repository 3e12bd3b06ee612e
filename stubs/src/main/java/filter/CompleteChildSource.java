// Stand-in for Firebase Realtime Database's complete child source (renamed
// filter.CompleteChildSource).
package filter;

public interface CompleteChildSource {
}
