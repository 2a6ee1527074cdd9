/*
 * Returns CacheScope.ACTIVE while the lifecycle reports the module valid, and null otherwise.
 */
package com.evrovan.cache

import com.evrovan.rule.cache.model.CacheScope
import com.evrovan.report.AppProvider

object CacheScopeHolder {

    fun getScope(): CacheScope? {
        return if (AppProvider.getLifecycle().isModuleValid()) {
            CacheScope.ACTIVE
        } else null
    }

}
