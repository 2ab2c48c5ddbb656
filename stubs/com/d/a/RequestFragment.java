/* Stand-in for XXPermissions (com.hjq.permissions, obfuscated as com.d.a): a small working replacement written for this app; only the members the app calls. */
package com.d.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible fragment that asks for runtime permissions and receives the system's answer, so the
 * host activity does not have to forward onRequestPermissionsResult. Public because the system
 * re-creates fragments by reflection.
 */
public class RequestFragment extends Fragment {

    interface Result {
        void onResult(List<String> granted, List<String> denied, boolean neverAsk);
    }

    private static final int REQUEST_CODE = 0x4d1;

    private String[] permissions;
    private Result result;
    private boolean requested;

    static void request(Activity activity, String[] permissions, Result result) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (result == null) {
            // Re-created after the process died: nobody waits for an answer any more.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (!requested) {
            requested = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        Activity activity = getActivity();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int index = indexOf(names, permission);
            if (index >= 0 && index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (index >= 0 && activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    neverAsk = true;
                }
            }
        }
        Result callback = result;
        result = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.onResult(granted, denied, neverAsk);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; names != null && i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }
}
