package fb.belnenia.executor

import io.reactivex.Scheduler

/**
 * Where the use cases' results are delivered (the main thread).
 */
interface PostExecutionThread {
    fun getScheduler(): Scheduler
}
