/*
 * Stand-in for the RFix loader's load result (the RFix loader is not served): no patch is loaded.
 */
package com.tencent.rfix.loader.entity;

public class RFixLoadResult {
}
