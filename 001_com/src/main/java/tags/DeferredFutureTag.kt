package tags

/** Tag marking a future made from a Deferred until the completion handler is registered. */
class DeferredFutureTag
