/*
 * Gathers runtime-permission results into one static callback: requestPermission stores the
 * callback and asks the activity for the permissions not yet held, and requestPermissionsResult
 * collects the denied permissions and calls either allowPermission or refusePermission.
 */
package com.brireren.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * The only request code requestPermissionsResult acts on; results for any other code are
     * ignored.
     */
    private static final int REQUESTCODE = 1;

    /**
     * Shared between requestPermission, which sets it, and requestPermissionsResult, which reads
     * it; a later request replaces the earlier callback.
     */
    private static PermissionCallBack mPermissionCallBack;

    public interface PermissionCallBack {
        void allowPermission();

        void refusePermission(List<String> refusePermission);
    }

    /**
     * 检查权限，Android M 以下或应用目标版本低于 M 时视为已授予
     */

    public static boolean hasPermission(Activity activity, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M || targetSdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求尚未授予的权限，全部已授予时直接回调 allowPermission
     *
     * @param activity
     * @param permission
     * @param callBack
     */
    public static void requestPermission(Activity activity, List<String> permission, PermissionCallBack callBack) {
        mPermissionCallBack = callBack;
        List<String> needPermission = new ArrayList<>();
        for (String p : permission) {
            if (!hasPermission(activity, p)) {
                needPermission.add(p);
            }
        }
        if (needPermission.isEmpty()) {
            callBack.allowPermission();
            return;
        }
        activity.requestPermissions(needPermission.toArray(new String[0]), REQUESTCODE);
    }


    public static void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("请求权限返回");
        switch (requestCode) {
            case REQUESTCODE: {
                List<String> deniedPermission = new ArrayList<>();
                //拒绝权限列表是否为空，如果不为空，则说明用户点击拒绝
                if (grantResults.length > 0) {
                    // Pairs results with permissions by index, so permissions must be at least as
                    // long as grantResults; for example, [A, B] with [GRANTED, DENIED] gives [B].
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermission.add(permission);
                        }
                    }
                }
                // With no stored callback, the result is dropped without any notification.
                if (mPermissionCallBack == null) {
                    return;
                }
                // An empty grantResults array means the request was cancelled: refused, not allowed.
                if (grantResults.length > 0 && deniedPermission.isEmpty()) {
                    mPermissionCallBack.allowPermission();

                } else {
                    mPermissionCallBack.refusePermission(deniedPermission);
                }
            }
        }
    }
}
