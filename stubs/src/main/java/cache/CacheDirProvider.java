// Stand-in for Lottie's network cache directory provider (renamed cache.CacheDirProvider): the
// context whose cache folder holds the files.
package cache;

public class CacheDirProvider {
  public Object context;

  public CacheDirProvider(Object context) {
    this.context = context;
  }
}
