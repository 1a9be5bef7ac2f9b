/*
 * Immutable pair of a star rating and comment text, with data-class value equality.
 */
package com.zx.core.code.v2.entity

data class CommentType(val star: Int, val content: String)
