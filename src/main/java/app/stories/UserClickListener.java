/*
 * Opens a user's detail sheet or an upgrade prompt when a visitor row is tapped. A premium user
 * whose row is within the adapter's limit gets a TransactionSheetFragment for the user. Other taps
 * lead to an upgrade dialog or a subscription dialog.
 */
package app.stories;

import android.os.Bundle;
import android.view.View;

import app.api.UpgradeDialogs;

import com.app.followersfollowing.activities.HomeActivityNew;
import utils.AppUtils;

import app.fragments.TransactionSheetFragment;

import app.models.User;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PreferenceStore;

/**
 * Acts only when AppUtils.limitedMode is false and the adapter type contains "VISITORS".
 */
public final class UserClickListener implements View.OnClickListener {
   public final UserListAdapter adapter;
   public final int position;
   /**
    * Holds the User bound to this row, and it is read when the row is tapped.
    */
   public final ObjectRef user;

   public UserClickListener(UserListAdapter adapter, int position, ObjectRef user) {
      this.adapter = adapter;
      this.position = position;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      UserListAdapter adapter = this.adapter;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      ObjectRef user = this.user;
      Intrinsics.checkNotNullParameter(user, "$user");
      if(!AppUtils.limitedMode) {
         String type = adapter.type;
         if(StringsKt.contains(type, "VISITORS", false)) {
            String premiumKey = PreferenceStore.KEY_PREMIUM;
            boolean premium = PreferenceStore.getBoolean(premiumKey);
            int position = this.position;
            AppCompatActivity activity = adapter.activity;
            // position <= limit - 1 means position < limit, so a limit of 3 admits positions 0 to
            // 2.
            if(premium && position <= adapter.limit - 1) {
               User selected = (User)user.element;
               Intrinsics.checkNotNullParameter(selected, "user");
               TransactionSheetFragment sheet = new TransactionSheetFragment();
               Bundle bundle = new Bundle();
               bundle.putParcelable("USER", selected);
               sheet.setArguments(bundle);
               sheet.show(activity.getSupportFragmentManager(), "tag_sheet_transaction_fragment");
            } else if(StringsKt.contains(type, "VISITORS", false) && position == 1 && !PreferenceStore.getBoolean(PreferenceStore.KEY_TRIAL) && !PreferenceStore.getBoolean(premiumKey)) {
               UpgradeDialogs.show(activity, adapter);
            } else {
               ((HomeActivityNew)activity).showSubscriptionDialog("user_list");
            }
         }
      }
   }
}
