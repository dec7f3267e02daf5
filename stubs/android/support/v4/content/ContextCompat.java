/*
 * Stand-in for android.support.v4.content.ContextCompat of a support-v4 newer than r7 (the only one served):
 * just the permission check that the DRM controller calls.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
