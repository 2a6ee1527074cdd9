package com.evrovan.qmethod.pandoraex.config;

/**
 * A result handed to a ResultCallback.
 */
public class ResultInfo {
}
