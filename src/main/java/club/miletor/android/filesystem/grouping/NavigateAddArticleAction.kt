/*
 * Calls the fragment's navigateToAddArticle with a null first argument and groupId.
 */
package club.miletor.android.filesystem.grouping

class NavigateAddArticleAction(
  private val fragment: GroupingFragment,
  private val groupId: Long
) {
  fun run() {
    fragment.navigateToAddArticle(null, groupId)
  }
}
