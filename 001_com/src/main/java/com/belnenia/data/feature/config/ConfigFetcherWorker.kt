/*
 * Starts a Remote Config fetch-and-activate and reports success at once, without waiting for the
 * returned task to finish.
 */
package com.belnenia.data.feature.config

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConfigFetcherWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        return Result.success()
    }
}
