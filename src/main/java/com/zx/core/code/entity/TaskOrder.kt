/*
 * Serializable record of a delegated task that links the dispatching user to the accepting user.
 * It holds the placement requirements, the review outcome with any rejection reason and
 * screenshots, and the times the task was fetched, submitted and audited. Every field is nullable
 * and starts as null.
 */
package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/**
 * 委托任务类
 */
class TaskOrder : Serializable{
    /**
     * The key is a String, while both user ids are Int.
     */
    var id : String? = null                       // 主键id
    var userId : Int? = null                       // 派单用户id
    var taskUserId : Int?= null                    // 接单用户id
    var content : String ? = null                  // 投放要求
    var rejectReason : String ? = null             // 审核驳回理由
    var rejectImgs : String ? = null               // 驳回截图
    var dispute : Int? = null                      // 是否为申诉的委托任务
    var state : Int? = null                        // 审核状态
    var auditDateTime : Date ? = null              // 审核时间
    var fetchDateTime : Date ? = null              // 领取时间
    var submitDateTime : Date? = null              // 提交时间
    var auditType : Int?= null                     // 审核方式
    var commentState : Int ?= null                 // 评价状态
    var submitCounter : Int ?= null                // 当前任务提交次数
    var stock : Int?= null                         //  审核库存
    var appName : String ?= null                   // 领单用户的应用名
}
