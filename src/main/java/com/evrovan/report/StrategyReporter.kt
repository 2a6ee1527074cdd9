/*
 * Singleton that takes a ReportStrategy through applyStrategy.
 */
package com.evrovan.report

import com.evrovan.qmethod.pandoraex.config.ReportStrategy

object StrategyReporter {

  fun applyStrategy(reportStrategy: ReportStrategy) {
  }
}
