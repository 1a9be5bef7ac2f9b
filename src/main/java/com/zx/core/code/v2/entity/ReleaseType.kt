package com.zx.core.code.v2.entity

/** 大厅筛选中的任务类型：分类 id（null 为全部）与名称 */
data class ReleaseType(val id: Int?, val name: String)
