package com.zx.core.code.v2.activity.rule

/** The fission-reward event's rules (config FriendStageReward), opened from its ranking tab. */
class V2RuleFissionRewardActivity : V2RuleActivity("FriendStageReward", "活动规则")
