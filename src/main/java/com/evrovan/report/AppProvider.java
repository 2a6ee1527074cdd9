package com.evrovan.report;

import com.evrovan.lifecycle.monitor.AppLifecycleMonitor;
import com.evrovan.report.policy.ComplianceMode;
import com.evrovan.report.setup.LifecycleConfig;
import com.evrovan.rule.builder.ApiRuleBuilder;
import com.evrovan.rule.builder.PageRuleBuilder;
import com.evrovan.rule.config.RuleConfig;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The privacy tracker's entry: holds the rules for sensitive APIs, the tracker's config and the
 * user's consent.
 */
public final class AppProvider {
    private static final AppProvider INSTANCE = new AppProvider();
    private static volatile LifecycleConfig config;
    private static volatile boolean privacyAgreed;

    private final RuleConfig ruleConfig = new RuleConfig();
    private ComplianceMode complianceMode;

    private AppProvider() {
    }

    public static AppProvider getInstance() {
        return INSTANCE;
    }

    public static void init(LifecycleConfig lifecycleConfig) {
        config = lifecycleConfig;
        AppLifecycleMonitor.INSTANCE.init();
    }

    public static LifecycleConfig getConfig() {
        return config;
    }

    /**
     * The tracker's lifecycle: the config it was set up with.
     */
    public static LifecycleConfig getLifecycle() {
        return config;
    }

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public void setComplianceMode(ComplianceMode mode) {
        complianceMode = mode;
    }

    /**
     * A rule for the module's apis, or for the whole module when none is given.
     */
    public ApiRuleBuilder addRule(String module, String... apis) {
        return new ApiRuleBuilder(ruleConfig, module, new LinkedHashSet<>(Arrays.asList(apis)));
    }

    public PageRuleBuilder addPageRule(String module, String... apis) {
        return new PageRuleBuilder(ruleConfig, module, new LinkedHashSet<>(Arrays.asList(apis)));
    }
}
