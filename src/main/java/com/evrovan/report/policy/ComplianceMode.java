/*
 * Single compliance mode constant, COMPLIANCE_TEST, for the report policy.
 */
package com.evrovan.report.policy;

public enum ComplianceMode {
    COMPLIANCE_TEST
}
