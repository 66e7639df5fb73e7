package com.daltalin.blbl.http

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs a suspend API call, with the loading dialog showing [message] while it runs when
 * [showLoading] is true. A call that throws gives null.
 */
suspend fun <T> requestWithLoading(
    activity: Activity,
    showLoading: Boolean,
    message: String,
    block: suspend () -> RestResult<T>
): RestResult<T>? {
    if (showLoading) {
        withContext(Dispatchers.Main) { LoadingDialog.show(activity, message) }
    }
    return try {
        block()
    } catch (e: Exception) {
        null
    } finally {
        if (showLoading) {
            withContext(NonCancellable + Dispatchers.Main) { LoadingDialog.cancel() }
        }
    }
}
