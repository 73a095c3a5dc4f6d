/*
 * Handles the confirm button of the permission dialog by restarting the device-ID request, so a
 * permission that is still missing is requested again.
 */
package com.pelvolix.twfm;

import android.content.DialogInterface;

class RetryPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RetryPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestDeviceIds();
    }
}
