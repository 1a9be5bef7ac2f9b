/*
 * ORMLite-mapped row of the login_log table, recording a login's type, user and creation time
 * under a string id.
 */
package com.zx.core.code.v2.entity.local

import com.sysaro.android.zxlib.base.BaseEntity
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "login_log")
class LoginLog:BaseEntity() {
    @DatabaseField(columnName = "type", canBeNull = false)
    var type=0
    /**
     * Primary key with a unique constraint, so the empty default must be replaced by a distinct
     * value per row.
     */
    @DatabaseField(unique = true, id = true, canBeNull = false)
    var id:String=""

    @DatabaseField(columnName = "createTime",   canBeNull = false)
    var createTime=System.currentTimeMillis()

    @DatabaseField(columnName = "userId",   canBeNull = false)
    var userId=""
}
