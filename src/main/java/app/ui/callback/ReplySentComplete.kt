package app.ui.callback

/**
 * After sending a reply: a sent comment (non-null) closes the reply dialog; a failure keeps it open
 * with the text.
 */
class ReplySentComplete(private val action: SendReplyAction) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result != null) action.dialog.dismiss()
    }
}
