package futures;

/** A listenable future whose result lives in delegate and is set through its completer. */
public final class ListenableFutureImpl {
  public final CompleterState completer;
  public final ResultHolder delegate = new ResultHolder();

  public ListenableFutureImpl(CompleterState completer) {
    this.completer = completer;
  }
}
