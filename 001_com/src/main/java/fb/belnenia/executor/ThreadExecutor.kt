package fb.belnenia.executor

import java.util.concurrent.Executor

/**
 * Where the app's use cases do their work, off the main thread.
 */
interface ThreadExecutor : Executor
