package app.callorder

/**
 * 时间戳管理器
 * 功能说明：
 * 1. 全局存储最后操作时间戳
 */
object TimestampHolder {
    /** 最后操作时间戳 */
    var lastTime = 0L
}
