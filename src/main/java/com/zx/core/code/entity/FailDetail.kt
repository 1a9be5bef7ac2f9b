/*
 * Serializable holder for a rejection reason and its image reference.
 */
package com.zx.core.code.entity

import java.io.Serializable

/**
 * 驳回详情类
 */
class FailDetail : Serializable {
    var rejectReasonImg : String ?= null
    var rejectReason : String ?= null
}
