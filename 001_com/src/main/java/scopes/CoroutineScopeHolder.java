package scopes;

/** The scope a data store runs its work in. */
public final class CoroutineScopeHolder {
  public final Object scope;

  public CoroutineScopeHolder(Object scope) {
    this.scope = scope;
  }
}
