/*
 * Wraps an initializer in a memoizing evaluator, one factory for plain lambdas and one for
 * suspending lambdas. Neither factory runs the initializer; it first runs on the wrapper's get
 * call. Each call also adjusts file-level counters, which the evaluators' results never read.
 */
package com.belnevio.sse.datacollection

import util.ArithmeticHelper

fun pickSeedA(): Int {
    return 29
}
fun pickSeedB(): Int {
    return 1
}

private var guardStepA = pickSeedB()

private var guardModulusA = 2

private var guardOffsetA = 55

private var guardSeedA = pickSeedB() - pickSeedB()

// The guard arithmetic only updates the static counters; the returned instance is unaffected.
internal fun <T> lazyMemoizedEval(
    initializer: () -> T
): MemoizedEvaluation<T> = MemoizedEvaluation(initializer).also {
    if ((pickSeedB() + guardOffsetA) * guardOffsetA % guardModulusA != 0) {
        guardOffsetA = pickSeedA()
        guardModulusA = 20
        if (ArithmeticHelper.combine(guardOffsetA, guardStepA, guardOffsetA, guardModulusA) != pickSeedB() - pickSeedB()) {
            guardOffsetA = 7
            guardStepA = 28
        }
    }
}

/**
 * Passes the initializer by name because the suspendable constructor takes an optional mutex
 * first, so each wrapper gets its own new Mutex.
 */
internal fun <T> lazyMemoizedEvalSuspendable(
    initializer: suspend () -> T
): MemoizedEvaluationSuspendable<T> = MemoizedEvaluationSuspendable(initializer = initializer).also {
    val guardLeft = (guardOffsetA + guardStepA) * guardOffsetA
    val guardRight = pickSeedA() * (pickSeedA() + guardStepA)
    val guardMod = guardModulusA
    if (guardRight % guardMod != guardSeedA) {
        guardOffsetA = 72
        guardSeedA = 44
    }

    if (guardLeft % guardMod != 0) {
        guardOffsetA = pickSeedA()
        guardStepA = pickSeedA()
    }
}
