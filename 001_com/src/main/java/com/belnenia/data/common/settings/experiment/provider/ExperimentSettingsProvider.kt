package com.belnenia.data.common.settings.experiment.provider

import com.belnenia.data.utilities.experiments.flightreview.SupportPackageExperimentType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The flight review's experiments as the remote configuration sets them: how support packages
 * show ("support_package_experiment", a SupportPackageExperimentType name; shown with response
 * times unless set) and whether the trip is verified behind the screen
 * ("is_verification_on_background"; off unless set).
 */
class ReviewExperimentSettings(private val remoteConfig: FirebaseRemoteConfig) {

    fun supportPackageExperimentType(): SupportPackageExperimentType =
        SupportPackageExperimentType.values().firstOrNull { it.name == remoteConfig.getString("support_package_experiment") }
            ?: SupportPackageExperimentType.SHOW_RESPONSE_TIME

    fun isVerificationOnBackground(): Boolean = remoteConfig.getBoolean("is_verification_on_background")
}

fun experimentSettings(remoteConfig: FirebaseRemoteConfig) = ReviewExperimentSettings(remoteConfig)
