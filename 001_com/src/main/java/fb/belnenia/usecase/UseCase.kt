package fb.belnenia.usecase

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.observers.DisposableObserver

/**
 * One piece of work: built as an observable, run on [workScheduler] and answered on
 * [resultScheduler].
 */
abstract class UseCase<T : Any>(private val workScheduler: Scheduler, private val resultScheduler: Scheduler) {

    protected abstract fun buildUseCaseObservable(): Observable<T>

    fun execute(observer: DisposableObserver<T>) {
        buildUseCaseObservable().subscribeOn(workScheduler).observeOn(resultScheduler).subscribeWith(observer)
    }
}

/**
 * An observer that ignores what it isn't interested in.
 */
open class DefaultObserver<T : Any> : DisposableObserver<T>() {
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
