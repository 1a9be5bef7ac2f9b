package com.zx.core.code.v2.entity

import com.alibaba.fastjson.annotation.JSONField

/**
 * 企业信息
 * @param enterpriseName String                  企业名称
 * @param legalPersonName String                 法人名称
 * @param legalPersonId String                   法人身份证
 * @param startTime String                       开始时间
 * @param endTime String                         结束时间
 * @param enterpriseId String                    企业号
 * @param price Int                              价格
 * @param userId Int                             用户
 * @param faceAuthNum Int                        人脸验证数量
 * @param enterprisePersonAuthNum Int            企业人员验证数量
 * @param status Int                             状态
 */
data class Enterprise(
    @JSONField(name = "endTime")
    var endTime: String? = null,
    @JSONField(name = "enterpriseId")
    var enterpriseId: String = "",
    @JSONField(name = "enterpriseName")
    var enterpriseName: String = "",
    @JSONField(name = "enterprisePersonAuthNum")
    var enterprisePersonAuthNum: Int = 0,
    @JSONField(name = "faceAuthNum")
    var faceAuthNum: Int = 0,
    @JSONField(name = "legalPersonId")
    var legalPersonId: String = "",
    @JSONField(name = "legalPersonName")
    var legalPersonName: String = "",
    @JSONField(name = "price")
    var price: Int = 0,
    @JSONField(name = "startTime")
    var startTime: String? = null,
    @JSONField(name = "status")
    var status: Int = 0,
    @JSONField(name = "userId")
    var userId: Int = 0
)
