/*
 * Handles a dialog button press by running one of three actions picked by index, with target cast
 * to the type that action needs: signing out from settings, or opening the subscription dialog
 * from either story adapter.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SettingsActivity;
import com.app.followersfollowing.activities.SplashActivity1;
import utils.AppUtils;

import data.SignOutJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.stories.StoryAdapter;
import app.stories.StorySmallAdapter;
import app.storage.PreferenceStore;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int index;
    /**
     * Its runtime type must match index: SettingsActivity for 0, StorySmallAdapter for 1,
     * StoryAdapter for any other value, or the cast throws ClassCastException.
     */
    public final Object target;

    public DialogActionListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.index;
        Object obj = this.target;
        switch (action) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                // commit writes the cleared preferences synchronously, so they are already empty
                // before the splash screen starts.
                PreferenceStore.getEditor().clear().commit();
                // The sign-out job runs on the IO dispatcher in GlobalScope, so finishing this
                // activity does not cancel it.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SignOutJob(null));
                AppUtils.limitedMode = false;
                Intent intent = new Intent(settingsActivity, SplashActivity1.class);
                // These flags start the splash screen in a new task with the old back stack
                // cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingsActivity.startActivity(intent);
                settingsActivity.finish();
                return;
            case 1:
                // Both adapter branches need the adapter's activity to be a HomeActivityNew.
                StorySmallAdapter smallAdapter = (StorySmallAdapter) obj;
                ((HomeActivityNew) smallAdapter.activity).showSubscriptionDialog("HorizontalStoryAdapter");
                return;
            default:
                StoryAdapter storyAdapter = (StoryAdapter) obj;
                ((HomeActivityNew) storyAdapter.activity).showSubscriptionDialog("HorizontalStoryAdapter");
                return;
        }
    }
}
