/*
 * Decides, separately for followers and followings, whether HomeFragment must insert the list
 * again or can simply be flagged as fully inserted. A list is skipped only when its snapshot key
 * is unchanged, its table has rows and the last sync is recent. Otherwise the insert runs on the
 * Main dispatcher.
 */
package app.fragments

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.social.FollowCountsRepo
import app.models.UserSnapshot
import app.storage.PreferenceStore

class SyncFollowersCoroutine(
    private val oldSnapShot: UserSnapshot?,
    private val snapShot: UserSnapshot,
    private val homeFragment: HomeFragment
) {
    /**
     * The limit 20 * 60 * 60 * 1000 is 72,000,000 ms and fits in an Int. A stored time of 0 means
     * never synced and forces a sync, while a sync from 10 hours ago counts as recent.
     */
    suspend operator fun invoke() {
        // When was the last sync done
        val lastSyncTime = PreferenceStore.getLong(
            PreferenceStore.LAST_SYNC_KEY,
            0
        )
        // Skip sync if last sync is within 20 hours
        val shouldSync = lastSyncTime == 0L || System.currentTimeMillis() - lastSyncTime > 20 * 60 * 60 * 1000

        // Check for database is empty or not
        val isFollowersTableEmpty =
            FollowCountsRepo.getInstance().followers() == 0
        val isFollowingsTableEmpty =
            FollowCountsRepo.getInstance().followings() == 0

        // With no old snapshot the left side is null, so the keys differ unless the new key is
        // null too, and the insert path runs.
        if (oldSnapShot?.followersKey() == snapShot.followersKey() && !isFollowersTableEmpty && !shouldSync) {
            homeFragment.isAllFollowersInserted = true
        } else {
            // Whether the table is empty is passed to the insert.
            withContext(Dispatchers.Main) {
                homeFragment.insertFollowers(
                    "",
                    isFollowersTableEmpty
                )
            }
        }
        if (oldSnapShot?.followingsKey() == snapShot.followingsKey() && !isFollowingsTableEmpty && !shouldSync) {
            homeFragment.isAllFollowingsInserted = true
        } else {
            withContext(Dispatchers.Main) {
                homeFragment.insertFollowings(
                    "",
                    isFollowingsTableEmpty
                )
            }
        }
        Log.d(
            homeFragment.TAG,
            "checkAndSyncFollowersAndFollowings: isAllFollowersInserted: ${homeFragment.isAllFollowersInserted}"
        )
        Log.d(
            homeFragment.TAG,
            "checkAndSyncFollowersAndFollowings: isAllFollowingsInserted: ${homeFragment.isAllFollowingsInserted}"
        )
    }
}
