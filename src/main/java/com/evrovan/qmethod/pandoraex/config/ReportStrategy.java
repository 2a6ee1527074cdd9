package com.evrovan.qmethod.pandoraex.config;

/**
 * A reporting strategy handed to StrategyReporter.applyStrategy.
 */
public class ReportStrategy {
}
