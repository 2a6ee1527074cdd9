package com.evrovan.qmethod.pandoraex.config;

/**
 * The rule an InterceptRule decides with.
 */
public class RuleItem {
}
