/*
 * Runs a lambda and turns a thrown Exception into a null result, alongside mutable top-level
 * integers and constant-returning functions that the handler reads and rewrites.
 * PackageManager.NameNotFoundException is always swallowed without reporting. Any other Exception
 * is passed to bio unless suppressError is true.
 */
package com.belnevio.sse.syntax

import android.content.pm.PackageManager
import com.belnevio.sse.ext.bio

inline fun <T : Any> tryOrNull(
    suppressError: Boolean = false,
    func: () -> T?
): T? {

    try {
        // A null returned by func looks the same to the caller as a caught failure. Throwables
        // that are not Exceptions, such as Errors, are not caught here and reach the caller.
        return func()
    } catch (noSuchPackage: PackageManager.NameNotFoundException) {
        // A missing package is not reported, even when errors are not suppressed.
    } catch (x: Exception) {
        if (!suppressError) {
            val counter = tryStateCounter
            if ((tryStateStep + counter) * counter % tryStateDivisor != tryStateMarker) {
                val fetchResult = returnSeventySix()
                tryStateCounter = fetchResult
                if ((tryStateStep + fetchResult) * fetchResult % tryStateDivisor != 0) {
                    tryStateCounter = returnSeventySix()
                    tryStateMarker = returnSeventySix()
                }
                tryStateMarker = returnSeventySix()
            }
            x.bio()
        }
    }

    // This is reached only after a caught exception, because a successful call returns from inside
    // the try.
    return null
}

fun returnSeventySix(): Int {
    return 76
}

var tryStateCounter: Int = 79

var tryStateStep: Int = 1

var tryStateDivisor: Int = 2

var tryStateMarker: Int = 0

fun returnTwo(): Int {
    return 2
}
