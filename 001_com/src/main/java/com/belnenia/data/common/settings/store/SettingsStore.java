package com.belnenia.data.common.settings.store;

/**
 * The app's stored settings.
 */
public class SettingsStore {
}
