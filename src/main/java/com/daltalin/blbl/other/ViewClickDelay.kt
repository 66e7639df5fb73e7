/*
 * Holds process-wide mutable debounce state: hash, last click time, and spacing 600.
 */
package com.daltalin.blbl.other

/**
 * 点击防抖所需的共享状态
 */
object ViewClickDelay {
  var hash: Int = 0
  var lastClickTime: Long = 0
  var SPACE_TIME: Long = 600
}
