/*
 * Serializable record of an export that keeps its id, owner, URL, creation time and file name.
 */
package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/**
 * 数据导出类
 */
class ExportData : Serializable{
    var id : String ?= null
    var userId : String ?= null
    var url : String ?= null
    var createTime : Date ?= null
    var fileName : String ?= null
}
