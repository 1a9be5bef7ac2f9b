package com.zx.core.code.v2.activity.rule

/** The promotion-reward event's rules (config OldAgentReward), opened from its ranking screen. */
class V2RulePromotionRewardActivity : V2RuleActivity("OldAgentReward", "活动规则")
