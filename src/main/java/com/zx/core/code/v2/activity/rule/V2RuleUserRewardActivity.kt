package com.zx.core.code.v2.activity.rule

/** The task-reward event's rules (config TaskReward), opened from its ranking screens. */
class V2RuleUserRewardActivity : V2RuleActivity("TaskReward", "活动规则")
