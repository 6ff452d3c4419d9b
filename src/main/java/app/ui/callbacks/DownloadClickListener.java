/*
 * Handles two buttons of the full-story viewer by index. Index 0 downloads the current story's
 * media: it picks the image or video URL by media type, downloads at once on API 33 and later, and
 * otherwise builds a storage permission request that carries a PermissionAcceptedListener holding
 * that URL and a PermissionDeniedListener. Any other index steps back to the previous story.
 */
package app.ui.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.app.followersfollowing.activities.FullStoryActivity;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {
    public final int index;
    public final FullStoryActivity activity;

    public DownloadClickListener(FullStoryActivity fullStoryActivity, int i) {
        this.index = i;
        this.activity = fullStoryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FullStoryActivity fullStoryActivity = this.activity;
        switch (i) {
            case 0:
                // The click is logged before the media type is checked, so it is recorded even
                // when nothing is downloaded.
                AppUtils.logEvent("story_download_clicked", new Bundle());
                Long c = fullStoryActivity.stories.get(fullStoryActivity.currentIndex).getMediaType();
                String str;
                // Media type 1 selects imageUrl and 2 selects videoUrl; a null or any other type
                // returns without downloading or requesting anything.
                if (c != null && c.longValue() == 1) {
                    str = fullStoryActivity.imageUrl;
                } else {
                    Long c2 = fullStoryActivity.stories.get(fullStoryActivity.currentIndex).getMediaType();
                    if (c2 == null || c2.longValue() != 2) {
                        return;
                    }
                    str = fullStoryActivity.videoUrl;
                }
                // From API 33 on no storage permission is requested; downloadMedia is called
                // straight away.
                if (Build.VERSION.SDK_INT >= 33) {
                    fullStoryActivity.downloadMedia(str);
                    return;
                }
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionAcceptedListener listener = new PermissionAcceptedListener(fullStoryActivity, str);
                // permissionList below is the request's own list object, not a copy, so clear and
                // addAll change the request itself.
                x2.c_2 permissionRequest = new x2.c_2(fullStoryActivity);
                List<String> initialPermissions = Arrays.asList(new String[0]);
                ArrayList<String> permissionList = permissionRequest.b;
                // initialPermissions is an empty list here, so this only empties the request's
                // list before the two storage permissions replace its contents.
                if (initialPermissions != null) {
                    permissionList.clear();
                    permissionList.addAll(initialPermissions);
                }
                ArrayList<String> requestedPermissions = new ArrayList<>(Arrays.asList(permissions));
                permissionList.clear();
                permissionList.addAll(requestedPermissions);
                // The accepted listener is registered before the request starts, so it is in place
                // on every path that follows.
                permissionRequest.d.add(new z2.b_2(listener));
                androidx.fragment.app.FragmentActivity hostActivity = (androidx.fragment.app.FragmentActivity) permissionRequest.a.get();
                // With no live host activity nothing is requested, yet the denied listener is
                // still added at the end.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    // The fallback collects manifest permissions not yet granted; a
                    // NameNotFoundException leaves info null and the new list empty.
                    if (permissionList.isEmpty()) {
                        // nothing requested: fall back to the manifest permissions that are not granted yet
                        PackageManager packageManager = hostActivity.getPackageManager();
                        PackageInfo info = null;
                        try {
                            info = packageManager.getPackageInfo(hostActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        permissionList = new ArrayList<>();
                        if (info != null && info.requestedPermissions != null && info.requestedPermissionsFlags != null) {
                            for (int j = 0; j < info.requestedPermissions.length; j++) {
                                int flags = info.requestedPermissionsFlags[j];
                                String group = null;
                                try {
                                    group = packageManager.getPermissionInfo(info.requestedPermissions[j], 0).group;
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                // Bit 2 is PackageInfo.REQUESTED_PERMISSION_GRANTED; a permission
                                // is kept only if that bit is clear and it belongs to a permission
                                // group.
                                if ((flags & 2) == 0 && group != null) {
                                    permissionList.add(info.requestedPermissions[j]);
                                }
                            }
                        }
                    }
                    // Below API 23 permissions are granted at install, so the list goes straight
                    // to the request's a call, as it does when the list is empty.
                    if (!permissionList.isEmpty() && Build.VERSION.SDK_INT >= 23) {
                        boolean allGranted = true;
                        for (String permission : permissionList) {
                            // One denied permission is enough to request the whole list.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_DENIED) {
                                allGranted = false;
                                break;
                            }
                        }
                        if (!allGranted) {
                            x2.a_2 fragment = (x2.a_2) hostActivity.getSupportFragmentManager().findFragmentByTag("PERMISSION_FRAGMENT_WEEEEE");
                            x2.a_2.a_3 resultListener = permissionRequest.h;
                            // An existing tagged fragment only gets the new result listener; the
                            // permission list is not passed to it.
                            if (fragment != null) {
                                fragment.g0 = resultListener;
                            } else {
                                // A new fragment receives the list under LIST_PERMISSIONS in its
                                // arguments and is handed to an x2.d task run on the UI thread.
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("LIST_PERMISSIONS", new ArrayList<>(permissionList));
                                x2.a_2 newFragment = new x2.a_2();
                                newFragment.setArguments(bundle);
                                newFragment.g0 = resultListener;
                                hostActivity.runOnUiThread(new x2.d(hostActivity, newFragment));
                            }
                        } else {
                            // Every permission is already granted, so no fragment is shown.
                            permissionRequest.a(permissionList, null, null);
                        }
                    } else {
                        permissionRequest.a(permissionList, null, null);
                    }
                }
                // The denied listener is added last, after the request has been started.
                PermissionDeniedListener deniedListener = new PermissionDeniedListener(fullStoryActivity);
                permissionRequest.c.add(new z2.a_2(deniedListener));
                return;
            default:
                // Steps back only when a previous story exists: index 2 becomes 1, while index 0
                // stays.
                if (fullStoryActivity.currentIndex > 0) {
                    fullStoryActivity.mediaStarted = false;
                    fullStoryActivity.currentIndex--;
                    fullStoryActivity.showStory(fullStoryActivity.startMode);
                    return;
                }
                return;
        }
    }
}
