/*
 * Asks for runtime permissions from a fragment in two steps: an explanatory dialog, then the
 * system request. The system's answer returns through BaseFragment into onRequestPermissionsResult
 * here. The pending callback and permissions are static, so only one request can be open; a second
 * request before the answer replaces the first, whose callback is then never called. A denial is
 * then split: a plain denial calls onDenied, while a permanent one offers the app's settings page.
 */
package com.dalredex.awsdgqswdt.name;

import android.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.provider.*;

import androidx.core.content.*;
import androidx.fragment.app.*;

import com.blankj.utilcode.util.*;
import com.dalredex.awsdgqswdt.dialog.*;

import java.util.*;

public class PermissionUtils {
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String LOCATION_PERMISSION_TIP = "测速与定位工具需要定位权限";
    // waits for the system's answer, which BaseFragment hands on
    private static PermissionCallback pendingCallback;
    private static String[] pendingPermissions;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static class SimplePermissionCallback implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    /**
     * Returns true only if every permission is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return Arrays.stream(permissions).allMatch(permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Never asks for permission; when it is missing, the action is silently skipped.
     */
    public static void runIfLocationGranted(Runnable action) {
        if (hasPermissions(Utils.getApp(), LOCATION_PERMISSIONS)) action.run();
    }

    public static void requestLocationPermission(Fragment fragment, PermissionCallback callback) {
        requestPermissions(fragment, LOCATION_PERMISSION_TIP, LOCATION_PERMISSIONS, callback);
    }

    public static void requestPermissions(Fragment fragment, String tip, String[] permissions, PermissionCallback callback) {
        // When the permissions are already granted, the callback runs at once with no dialog.
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        // The pending state is stored only on confirm, so cancelling calls onDenied and leaves
        // nothing waiting for an answer.
        showDialog(fragment, tip, "确定", callback, () -> {
            pendingCallback = callback;
            pendingPermissions = permissions;
            fragment.requestPermissions(permissions, 1);
        });
    }

    public static void onRequestPermissionsResult(Fragment fragment) {
        // The callback is taken and cleared first, so a repeated or unrequested result does
        // nothing.
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) return;
        Context context = fragment.requireContext();
        if (hasPermissions(context, pendingPermissions)) {
            callback.onGranted();
        } else if (fragment.shouldShowRequestPermissionRationale(pendingPermissions[0])) {
            callback.onDenied();
        } else {
            // the system will not ask again
            showDialog(fragment, "权限已被拒绝，请在设置中开启", "去设置", callback, () -> fragment.startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)), 9001));
        }
    }

    /**
     * Both dialogs cannot be dismissed by back or an outside touch, so each one ends in either
     * onConfirm or onDenied.
     */
    private static void showDialog(Fragment fragment, String message, String confirmText, PermissionCallback callback, Runnable onConfirm) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(fragment.requireContext(), "提示", message, confirmText);
        builder.setCancelText("取消");
        builder.setListener(new DialogHelper.DialogListener() {
            @Override
            public void onConfirm() {
                onConfirm.run();
            }

            @Override
            public void onCancel() {
                callback.onDenied();
            }
        });
        builder.show(false);
    }
}
