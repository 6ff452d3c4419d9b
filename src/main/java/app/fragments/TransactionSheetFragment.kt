/*
 * A bottom sheet that shows the parcelable user passed under the USER argument: username, full
 * name and picture. Its button opens the profile screen for that user's pk and closes the sheet
 * after starting it.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.models.User
import com.app.followersfollowing.R
import com.app.followersfollowing.activities.ProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import utils.ImageLoader

/**
 * A bottom sheet for the USER argument, leading to that user's profile.
 */
class TransactionSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_transaction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments and !! make a missing bundle or USER entry throw when the view is
        // created, so callers must always supply the user.
        val user = requireArguments().getParcelable<User>("USER")!!
        view.findViewById<AppCompatTextView>(R.id.txt_username).text = user.username
        view.findViewById<AppCompatTextView>(R.id.txt_full_name).text = user.fullName
        ImageLoader.load(view.findViewById<AppCompatImageView>(R.id.iv_user), user.profilePicUrl)
        view.findViewById<MaterialButton>(R.id.btn_view_profile).setOnClickListener {
            startActivity(Intent(requireActivity(), ProfileActivity::class.java).putExtra("PK", user.pk))
            dismiss()
        }
    }
}
