package com.zx.core.code.entity

import java.io.Serializable

/** The answer to buying refreshes (user/buyFlush); its callers read nothing from it. */
class Flush : Serializable
