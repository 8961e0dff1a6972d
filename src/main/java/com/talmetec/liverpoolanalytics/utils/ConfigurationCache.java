package com.talmetec.liverpoolanalytics.utils;

import com.talmetec.liverpoolanalytics.tos.ConfigurationTo;

/**
 * Holds the loaded configuration in memory for the process.
 */
public class ConfigurationCache {
    private static final ConfigurationCache INSTANCE = new ConfigurationCache();
    private ConfigurationTo configurationTo;

    public static ConfigurationCache getInstance() { return INSTANCE; }

    public ConfigurationTo getConfigurationTo() { return configurationTo; }

    public void setConfigurationTo(ConfigurationTo configurationTo) { this.configurationTo = configurationTo; }
}
