package com.belnenia.data.common.settings.experiment;

/**
 * The experiments the app takes part in.
 */
public class ExperimentSettings {
}
