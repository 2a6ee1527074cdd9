/*
 * Declares the Preset enum with two named presets: the default and the default with high
 * frequency.
 */
package com.evrovan.qmethod.pandoraex.config;

public class ConfigPresets {

    public enum Preset {
        DEFAULT_CONFIG,
        DEFAULT_CONFIG_WITH_HIGH_FREQ
    }


}
