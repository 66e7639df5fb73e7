/*
 * Pairs an upload source of any type with a key and video flag.
 */
package com.daltalin.blbl.model

data class UploadModel(var local: Any, var key: String = "", var isVideo: Boolean = false)
