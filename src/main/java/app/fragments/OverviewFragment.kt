/*
 * Shows the story tray in a three-column grid. The adapter is created empty and attached at once,
 * then the signed-in user's tray answer fills it through setStories.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.models.UserListHolder
import app.storage.PreferenceStore
import app.stories.StoryAdapter
import com.app.followersfollowing.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The stories tab: the stories of the accounts the user follows, three to a row.
 */
class OverviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = StoryAdapter(requireActivity() as AppCompatActivity, ArrayList())
        view.findViewById<RecyclerView>(R.id.rv_stories).apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            this.adapter = adapter
        }
        // Sent once per view creation, so recreating the view repeats the request.
        ApiClient.getInstance().service.getStoryTray(PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""))
            .enqueue(object : Callback<UserListHolder> {
                override fun onResponse(call: Call<UserListHolder>, response: Response<UserListHolder>) {
                    // Any answer, including an error status with no body, passes a list to
                    // setStories; that list is empty when there was no body.
                    adapter.setStories(ArrayList(response.body()?.stories.orEmpty()))
                }

                override fun onFailure(call: Call<UserListHolder>, t: Throwable) {
                    android.util.Log.d("OverviewFragment", "onFailure: " + t.message)
                }
            })
    }
}
