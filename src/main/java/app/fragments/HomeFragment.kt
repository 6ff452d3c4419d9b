/*
 * Drives the home tab. onViewCreated shows the stored user and premium state, then fires three
 * independent requests. Their answers all pass through answer, which drops empty bodies and
 * answers that arrive after the fragment detaches. The user-info answer replaces the stored user
 * and starts SyncFollowersCoroutine with the old and new snapshots; the story-tray and visitor
 * answers fill their lists. insertFollowers and insertFollowings gather pages in fields, then
 * write the database on an IO coroutine. syncDone records the sync time only after both done flags
 * are set.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.models.User
import app.models.UserListHolder
import app.social.FollowerEntity
import app.social.FollowingEntity
import app.social.SocialDatabase
import app.social.VisitorEntity
import app.storage.PreferenceStore
import app.stories.StorySmallAdapter
import app.stories.UserListAdapter
import com.app.followersfollowing.R
import com.app.followersfollowing.activities.HomeActivityNew
import com.app.followersfollowing.activities.SettingsActivity
import utils.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.ImageLoader

/**
 * The home tab: the signed-in user's summary, the stories row and the profile visitors. Opening it
 * refreshes the user from the server and syncs the followers and followings into the database.
 */
class HomeFragment : Fragment() {
    val TAG = "HomeFragment"
    /**
     * These are set from IO coroutines and read by syncDone. Nothing here resets them, so once
     * both are true, any later sync completion repeats syncDone's work.
     */
    var isAllFollowersInserted = false
    var isAllFollowingsInserted = false
    /**
     * Holds pages gathered across chained requests; cleared only when a run starts from an empty
     * cursor.
     */
    private val pagedFollowers = ArrayList<User>()
    private val pagedFollowings = ArrayList<User>()
    /**
     * Read from preferences on every access, so each request uses whatever id is stored at that
     * moment.
     */
    private val userId get() = PreferenceStore.getString(PreferenceStore.KEY_USER_ID, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatImageButton>(R.id.ib_settings).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingsActivity::class.java))
        }
        view.findViewById<RecyclerView>(R.id.rv_stories).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.rv_visitors).layoutManager = LinearLayoutManager(requireActivity())
        refreshUserInfo()
        refreshSubscriptionState()
        val api = ApiClient.getInstance().service
        api.getUserInfo(userId).enqueue(answer { body ->
            val snapShot = body.user ?: return@answer
            val oldSnapShot = PreferenceStore.getUser()
            // The token is kept from the previous snapshot rather than taken from the answer, so
            // saving does not drop the token that SessionCheck sends.
            snapShot.token = oldSnapShot?.token
            PreferenceStore.saveUser(snapShot)
            refreshUserInfo()
            // Runs on an IO scope that is not tied to the fragment's lifecycle, so it keeps going
            // after the tab closes.
            CoroutineScope(Dispatchers.IO).launch { SyncFollowersCoroutine(oldSnapShot, snapShot, this@HomeFragment)() }
        })
        api.getStoryTray(userId).enqueue(answer { body ->
            view.findViewById<RecyclerView>(R.id.rv_stories).adapter =
                StorySmallAdapter(requireActivity(), ArrayList(body.stories.orEmpty()))
        })
        api.getVisitors(userId).enqueue(answer { body ->
            val activity = requireActivity() as AppCompatActivity
            val now = System.currentTimeMillis()
            // Timestamps fall with list position, so the server's order survives in them. With now
            // = 1000, the first three visitors get 1000, 999 and 998.
            val visitors = body.users.orEmpty().mapIndexed { index, user -> VisitorEntity(user.pk, Gson().toJson(user), now - index) }
            CoroutineScope(Dispatchers.IO).launch {
                val dao = SocialDatabase.getInstance().dao()
                dao.insertVisitors(*visitors.toTypedArray())
                // Known visitors keep their first visit; the latest one moves to the top.
                visitors.firstOrNull()?.let { dao.insertVisitor(it) }
                // Rows come back as the DAO's entity type and are cast; each stored JSON is
                // decoded back into a User for the adapter.
                val stored = dao.visitors.map { Gson().fromJson((it as VisitorEntity).userRaw, User::class.java) }
                activity.runOnUiThread {
                    view.findViewById<RecyclerView>(R.id.rv_visitors).adapter = UserListAdapter(activity, ArrayList(stored), "PROFILE_VISITORS")
                }
            }
        })
    }

    fun refreshUserInfo() {
        // Does nothing when there is no view or no stored user, so answer callbacks can call it
        // after the view is gone.
        val view = view ?: return
        val user = PreferenceStore.getUser() ?: return
        view.findViewById<AppCompatTextView>(R.id.txt_username).text = user.username
        view.findViewById<AppCompatTextView>(R.id.txt_followers_count).text = AppUtils.formatCount(user.followerCount ?: 0)
        view.findViewById<AppCompatTextView>(R.id.txt_followings_count).text = AppUtils.formatCount(user.followingCount ?: 0)
        view.findViewById<AppCompatTextView>(R.id.txt_posts_count).text = AppUtils.formatCount(user.postCount ?: 0)
        ImageLoader.load(view.findViewById<AppCompatImageView>(R.id.iv_user), user.imageVariants?.firstOrNull()?.url)
    }

    fun refreshSubscriptionState() {
        view?.findViewById<AppCompatTextView>(R.id.txt_premium)?.text =
            if (PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM)) "Premium" else "Free"
    }

    /**
     * Pages through the server's followers from cursor, then stores them: on a sync into a table
     * that had rows, a follower it lacked is flagged new, and one the server no longer lists stays,
     * flagged lost.
     */
    fun insertFollowers(cursor: String, tableWasEmpty: Boolean) {
        // An empty cursor starts a fresh run and drops pages from earlier runs; later pages are
        // appended.
        if (cursor.isEmpty()) pagedFollowers.clear()
        ApiClient.getInstance().service.getFollowers(userId, cursor).enqueue(answer { body ->
            pagedFollowers.addAll(body.users.orEmpty())
            val next = body.nextCursor
            // Each answer asks for the next page until nextCursor is null. This chaining goes
            // through async callbacks, so the stack does not grow.
            if (next != null) {
                insertFollowers(next, tableWasEmpty)
                return@answer
            }
            // Copied before the coroutine starts, so a new run that clears pagedFollowers cannot
            // change what gets written.
            val fetched = ArrayList(pagedFollowers)
            CoroutineScope(Dispatchers.IO).launch {
                val dao = SocialDatabase.getInstance().dao()
                val stored = dao.followers.associateBy { (it as FollowerEntity).pk }
                val now = System.currentTimeMillis()
                // Nothing is flagged new on a first sync into an empty table. Example: stored
                // {1,2} and fetched {2,3} make 3 new and 2 not new. 1 is rewritten as lost,
                // keeping its old JSON and timestamp.
                val rows = fetched.map { FollowerEntity(it.pk, Gson().toJson(it), now, false, !tableWasEmpty && !stored.containsKey(it.pk)) }
                val fetchedPks = fetched.map { it.pk }.toSet()
                val lost = stored.values.map { it as FollowerEntity }.filter { it.pk !in fetchedPks }
                    .map { FollowerEntity(it.pk, it.userRaw, it.timestamp, true, false) }
                dao.insertFollowers(*(rows + lost).toTypedArray())
                isAllFollowersInserted = true
                syncDone()
            }
        })
    }

    /** Pages through the server's followings from cursor, then puts them in place of the stored ones. */
    fun insertFollowings(cursor: String, tableWasEmpty: Boolean) {
        // Pages the same way as insertFollowers, but computes no new or lost flags.
        if (cursor.isEmpty()) pagedFollowings.clear()
        ApiClient.getInstance().service.getFollowings(userId, cursor).enqueue(answer { body ->
            pagedFollowings.addAll(body.users.orEmpty())
            val next = body.nextCursor
            if (next != null) {
                insertFollowings(next, tableWasEmpty)
                return@answer
            }
            val now = System.currentTimeMillis()
            val rows = pagedFollowings.map { FollowingEntity(it.pk, Gson().toJson(it), now) }
            CoroutineScope(Dispatchers.IO).launch {
                val dao = SocialDatabase.getInstance().dao()
                // The table is cleared first, so a following the server no longer lists
                // disappears; lost followers, by contrast, stay stored.
                dao.clearFollowings()
                dao.insertFollowings(*rows.toTypedArray())
                isAllFollowingsInserted = true
                syncDone()
            }
        })
    }

    private fun syncDone() {
        // Whichever sync finishes second does the work; the first one returns here.
        if (!isAllFollowersInserted || !isAllFollowingsInserted) return
        PreferenceStore.putLong(PreferenceStore.LAST_SYNC_KEY, System.currentTimeMillis())
        // The sync time is already saved even when the host is not HomeActivityNew or the fragment
        // has detached.
        val activity = activity as? HomeActivityNew ?: return
        // Reloads the follower tab only while it is added.
        activity.runOnUiThread { if (activity.sessionStore.isAdded) activity.sessionStore.reloadData() }
    }

    /**
     * Shared callback for the list requests. onBody runs only when there is a body and the
     * fragment is added. An error status, which has no body, is therefore ignored, and failures
     * are only logged.
     */
    private fun answer(onBody: (UserListHolder) -> Unit) = object : Callback<UserListHolder> {
        override fun onResponse(call: Call<UserListHolder>, response: Response<UserListHolder>) {
            val body = response.body()
            if (body != null && isAdded) onBody(body)
        }

        override fun onFailure(call: Call<UserListHolder>, t: Throwable) {
            android.util.Log.d(TAG, "onFailure: " + t.message)
        }
    }
}
