/*
 * Shows a user's posts in a three-column grid backed by edges, a list the adapter shares. Sort
 * taps reorder that list in place and the posts answer replaces its contents, each followed by a
 * full adapter refresh. Each sort tap flips that sort's own direction, so the first tap on either
 * one sorts descending. requireArguments makes newInstance the way to create this fragment.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.models.Edge
import app.models.UserListHolder
import app.stories.ImageAdapter
import app.stories.LikesAscComparator
import app.stories.LikesDescComparator
import app.stories.ScoreAscComparator
import app.stories.ScoreDescComparator
import com.app.followersfollowing.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A user's posts, sortable by likes or by score; each tap on a sort flips its order, most first.
 */
class ReactionsFragment : Fragment() {
    val edges = ArrayList<Edge>()
    /**
     * Each sort keeps its own flag, so switching from likes to score leaves the other sort's next
     * direction unchanged.
     */
    private var likesDescending = false
    private var scoreDescending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reactions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ImageAdapter(requireActivity(), edges)
        view.findViewById<RecyclerView>(R.id.rv_posts).apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            // Inside a scrolling page the page scrolls, not the grid.
            isNestedScrollingEnabled = !requireArguments().getBoolean(KEY_EMBEDDED)
            this.adapter = adapter
        }
        view.findViewById<AppCompatTextView>(R.id.txt_sort_likes).setOnClickListener {
            likesDescending = !likesDescending
            // The sort changes the same list the adapter holds, so notifyDataSetChanged is enough
            // to redraw it.
            edges.sortWith(if (likesDescending) LikesDescComparator<Edge>() else LikesAscComparator<Edge>())
            adapter.notifyDataSetChanged()
        }
        view.findViewById<AppCompatTextView>(R.id.txt_sort_score).setOnClickListener {
            scoreDescending = !scoreDescending
            edges.sortWith(if (scoreDescending) ScoreDescComparator<Edge>() else ScoreAscComparator<Edge>())
            adapter.notifyDataSetChanged()
        }
        ApiClient.getInstance().service.getPosts(requireArguments().getString(KEY_USER_ID, ""))
            .enqueue(object : Callback<UserListHolder> {
                override fun onResponse(call: Call<UserListHolder>, response: Response<UserListHolder>) {
                    // Clearing first means a reload never duplicates posts. Any earlier sort is
                    // lost because posts arrive in answer order, while the flags keep their values
                    // for the next tap.
                    edges.clear()
                    edges.addAll(response.body()?.edges.orEmpty())
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<UserListHolder>, t: Throwable) {
                    android.util.Log.d("ReactionsFragment", "onFailure: " + t.message)
                }
            })
    }

    companion object Factory {
        private const val KEY_USER_ID = "USER_ID"
        private const val KEY_EMBEDDED = "EMBEDDED"

        /**
         * Stores the user id and whether the grid sits inside a scrolling page; onViewCreated
         * reads both back through requireArguments.
         */
        fun newInstance(userId: String, embedded: Boolean) = ReactionsFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
                putBoolean(KEY_EMBEDDED, embedded)
            }
        }
    }
}
