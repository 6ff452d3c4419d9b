/*
 * Shows two user lists built from the locally stored followers and followings. Each list comes
 * from AppUtils.usersNotIn with the two stored lists in opposite order, is deduplicated by userId,
 * and is bound to its own RecyclerView through a UserListAdapter. The two header texts get click
 * listeners, and onViewCreated ends by showing rv_dont_follow_back and clicking its header.
 * highlightSelectedTab paints the chosen header with a gradient and greys out the other one.
 */
package app.fragments

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ListClickListener
import app.ui.callbacks.TabClickListener
import app.stories.UserListAdapter
import com.app.followersfollowing.R
import utils.AppUtils
import app.models.User

class FollowBackFragment : Fragment() {
    var followers: ArrayList<User> = arrayListOf()
    var followings: ArrayList<User> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both lists are replaced from storage every time the view is created, so values assigned
        // before this point are overwritten.
        followers = AppUtils.storedFollowers(requireContext())?.users as ArrayList<User>
        followings = AppUtils.storedFollowings(requireContext())?.users as ArrayList<User>

        requireView().findViewById<AppCompatTextView>(R.id.txt_dont_follow_me_back)
            .setOnClickListener(ListClickListener(5, this))

        requireView().findViewById<AppCompatTextView>(R.id.txt_i_am_not_following_back)
            .setOnClickListener(TabClickListener(4, this))

        // Followers go first and followings second here, and the second query below swaps them;
        // that swap is the only difference between the two lists.
        var notFollowingBackUsers: MutableList<User> =
            AppUtils.usersNotIn(followers, followings)
        // distinctBy keeps the first user seen for each userId and keeps the order, so [A(1),
        // B(2), A(1)] becomes [A(1), B(2)].
        notFollowingBackUsers = notFollowingBackUsers.distinctBy {
            it.userId
        }.toMutableList()
        val iAmNotFollowingBackAdapter = UserListAdapter(
            requireActivity() as AppCompatActivity,
            notFollowingBackUsers as ArrayList<User>,
            "I am not following back"
        )
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        val linearLayoutManager = LinearLayoutManager(
            requireActivity()
        )
        requireView().findViewById<RecyclerView>(R.id.rv_i_am_not_following).apply {
            layoutManager = linearLayoutManager
            adapter =
                iAmNotFollowingBackAdapter
        }

        var iDontFollowBackUsers: MutableList<User> =
            AppUtils.usersNotIn(followings, followers)
        iDontFollowBackUsers = iDontFollowBackUsers.distinctBy {
            it.userId
        }.toMutableList()

        val doesntFollowMeBackAdapter =
            UserListAdapter(
                requireActivity() as AppCompatActivity,
                iDontFollowBackUsers as ArrayList<User>,
                "Doesn't follow me back"
            )
        val linearLayoutManager1 = LinearLayoutManager(
            requireActivity()
        )
        requireView().findViewById<RecyclerView>(R.id.rv_dont_follow_back).apply {
            layoutManager = linearLayoutManager1
            adapter =
                doesntFollowMeBackAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_dont_follow_back)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(R.id.rv_i_am_not_following).setVisibility(View.GONE)
        // performClick runs the ListClickListener attached to this header as if it were tapped, so
        // the first screen goes through the same path as a user's selection.
        requireView().findViewById<AppCompatTextView>(R.id.txt_dont_follow_me_back).performClick()
    }

    override fun onResume() {
        super.onResume()
    }

    fun highlightSelectedTab(selectedTextView: AppCompatTextView, otherTab: AppCompatTextView) {
        selectedTextView.invalidate()
        otherTab.invalidate()
        val textView = selectedTextView
        val textWidth = textView.paint.measureText(textView.text.toString())
        // The gradient runs diagonally from the text's top-left corner to (measured width, text
        // size), with the five colours evenly spaced because positions is null, and CLAMP repeats
        // the end colours beyond that box; for text 200px wide at 40px the box is 200 by 40.
        val gradient = LinearGradient(
            0f,
            0f,
            textWidth,
            textView.textSize,
            intArrayOf(
                Color.parseColor("#00c5ff"),
                Color.parseColor("#4c98e9"),
                Color.parseColor("#9c69d2"),
                Color.parseColor("#fc30b6"),
                Color.parseColor("#ff602a")
            ),
            null,
            Shader.TileMode.CLAMP
        )

        selectedTextView.paint.shader = gradient
        // The other tab's shader has to be cleared, because a Paint shader overrides the text
        // colour and the grey set next would not show.
        otherTab.paint.shader = null
        otherTab.setTextColor(Color.parseColor("#818695"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_follower_following, container, false)
    }
}
