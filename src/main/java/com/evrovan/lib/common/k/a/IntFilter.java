/*
 * Predicate that decides whether a single int value passes.
 */
package com.evrovan.lib.common.k.a;

public interface IntFilter {
  boolean test(int i);
}
