package app.callorder

/** 无操作的 Boolean 回调。 */
val NoopBooleanAction: (Boolean) -> Unit = {}
