/*
 * Lists the agreement pages, each with a display title and a protocol code; ProtocolWebCallback
 * uses the title as the page title.
 */
package app.callorder

/**
 * 协议类型
 */
enum class ProtocolType(val title: String, val protocolCode: String) {

    USER(title = "用户协议", protocolCode = "user"),
    LIVE(title = "直播协议", protocolCode = "live"),
    PRIVATE(title = "隐私协议", protocolCode = "private");
}
