package futures;

/** The completer side of a listenable future: its future, the cancellation future and a debug tag. */
public final class CompleterState {
  public ResultHolder cancellationFuture;
  public ListenableFutureImpl future;
  public Object tag;
}
