/*
 * Base class for activities that need runtime permissions. It calls the subclass's inItViews
 * during onCreate, right after super.onCreate. askForPermission asks for READ_PHONE_STATE through
 * the permission helper library with a callback object. It returns the permissionGranted flag as
 * it stands at that moment, and setPermissionGranted is the way code outside the class sets that
 * flag. onForeverDenied shows a dialog whose only button goes to a settings listener.
 */
package com.cyrilix.crypto;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.price.btg.R;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

import unnamed.BasePermissionCallback;
import unnamed.SettingsOpenClickListener;

/**
 * BaseActivity class to handle runtime permissions through {@link ActivityManagePermission}
 */

public abstract class BaseActivity extends ActivityManagePermission
{
    private boolean permissionGranted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inItViews();
    }

    /**
     * Runs once for each onCreate, after the platform setup but before any code a subclass places
     * after its own super.onCreate call.
     */
    protected abstract void inItViews();

    /**
     * @return true for permission granted
     */
    public boolean askForPermission()
    {

        askCompactPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, new BasePermissionCallback(BaseActivity.this));
        return permissionGranted;
    }

    /**
     * Method for forever denial permission
     */
    public void onForeverDenied()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        // Back presses and taps outside the dialog cannot close it, so the settings button is the
        // only way out.
        builder.setCancelable(false);
        builder.setMessage(R.string.permissions_settings)
                .setPositiveButton("settings", new SettingsOpenClickListener(BaseActivity.this));

        builder.create().show();
    }

    public static boolean setPermissionGranted(BaseActivity activity, boolean granted){
        // Assigns the flag and returns the assigned value.
        return activity.permissionGranted = granted;
    }
}
