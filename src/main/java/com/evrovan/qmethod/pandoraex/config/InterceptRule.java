/*
 * Answers, for an api, module and RuleItem, whether to intercept.
 */
package com.evrovan.qmethod.pandoraex.config;

/**
 * 拦截判定
 */
public interface InterceptRule {
    boolean shouldIntercept(String api, String module, RuleItem item);
}
