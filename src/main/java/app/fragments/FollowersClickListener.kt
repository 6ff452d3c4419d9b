/*
 * One click listener class serves the followers screen, and action, fixed at construction, chooses
 * the branch. Action 0 opens FollowersAnalysisActivity for the not-following-back list. Action 1
 * opens it for new followers. Any other value may show the subscription dialog. Each branch reads
 * only the fragment and PreferenceStore and keeps no state of its own.
 */
package app.fragments

import android.content.Intent
import android.view.View
import com.app.followersfollowing.activities.FollowersAnalysisActivity
import com.app.followersfollowing.activities.HomeActivityNew
import app.storage.PreferenceStore

class FollowersClickListener(val fragment: FollowersFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Not following back
            0 -> {
                // The two analysis branches pass different LIST_TYPE strings, so each branch has
                // to keep its own value.
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        FollowersAnalysisActivity::class.java
                    ).putExtra(
                        "LIST_TYPE",
                        "I am not following back"
                    )
                )
            }

            // New followers
            1 -> {
                // With a count of zero the click does nothing.
                if (fragment.newFollowersCount != 0) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            FollowersAnalysisActivity::class.java
                        ).putExtra(
                            "LIST_TYPE",
                            "NEW_FOLLOWERS_LIST"
                        )
                    )
                }
            }

            // Blocked you
            else -> {
                // The dialog opens only while FLAG_BLOCKED is unset. The cast fails if the
                // fragment's activity is null or is not a HomeActivityNew.
                if (!PreferenceStore.hasFlag(PreferenceStore.FLAG_BLOCKED)) {
                    ((fragment.activity) as HomeActivityNew).showSubscriptionDialog("blocked_you")
                }
            }
        }
    }
}
