/*
 * Fetches a user's stories on demand. When the list is non-empty and the fragment is still added,
 * it opens the full-screen viewer with the stories serialized to JSON in the STORIES extra.
 * Failures, empty answers and late answers open nothing, and failures are only logged.
 */
package app.fragments

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.models.UserListHolder
import com.app.followersfollowing.activities.FullStoryActivity
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kept hidden in the home screen: loads a user's stories and opens the story viewer with them.
 */
class InitialFragment : Fragment() {
    fun sendText(userId: String) {
        ApiClient.getInstance().service.getStories(userId).enqueue(object : Callback<UserListHolder> {
            override fun onResponse(call: Call<UserListHolder>, response: Response<UserListHolder>) {
                val stories = response.body()?.stories
                if (stories.isNullOrEmpty() || !isAdded) return
                startActivity(Intent(requireActivity(), FullStoryActivity::class.java).putExtra("STORIES", Gson().toJson(stories)))
            }

            override fun onFailure(call: Call<UserListHolder>, t: Throwable) {
                Log.d("InitialFragment", "onFailure: " + t.message)
            }
        })
    }
}
