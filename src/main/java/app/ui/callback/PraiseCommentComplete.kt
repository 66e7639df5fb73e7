package app.ui.callback

/**
 * After a comment like: TrendCommentLikeResponse has already redrawn the count, so nothing is left
 * to do.
 */
class PraiseCommentComplete(private val action: PraiseCommentAction) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
