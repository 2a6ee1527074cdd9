/*
 * Runtime error for invalid rules; its message is the error code name, plus ": " and the detail
 * when one is given.
 */
package com.evrovan.rule.core.exception

class RuleException(val errorCode: ErrorCode, detail: String = "") :
    RuntimeException(if (detail.isEmpty()) errorCode.name else errorCode.name + ": " + detail) {

    enum class ErrorCode {
        EMPTY_INFO,
        EMPTY_API_RULE,
        EMPTY_PAGE,
        REPEAT_PAGE,
        CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE
    }
}
