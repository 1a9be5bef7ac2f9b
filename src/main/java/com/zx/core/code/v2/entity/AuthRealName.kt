/*
 * Immutable value holder pairing an app key and token with a real name and identity number.
 */
package com.zx.core.code.v2.entity

data class AuthRealName(val appKey: String, val authToken: String, val realName: String, val identityNum: String)
