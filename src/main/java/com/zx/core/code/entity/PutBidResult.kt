package com.zx.core.code.entity

import java.io.Serializable

/** The answer to a bid for a ranking place (bidding); its callers read nothing from it. */
class PutBidResult : Serializable
