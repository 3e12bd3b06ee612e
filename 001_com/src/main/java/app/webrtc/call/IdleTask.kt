package app.webrtc.call

/** A posted task with nothing to do when it runs: it only marks that the queue became idle. */
class IdleTask
