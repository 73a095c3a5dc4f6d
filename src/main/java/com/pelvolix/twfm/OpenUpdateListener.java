/*
 * Handles the confirm button of the update prompt by opening the Url field of the server's JSON
 * reply through an ACTION_VIEW intent, then finishing the activity. If Url is missing or no app
 * can open it, the exception is swallowed and the activity keeps running.
 */
package com.pelvolix.twfm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

class OpenUpdateListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final JSONObject info;

    OpenUpdateListener(MainActivity activity, JSONObject json) {
        this.activity = activity;
        info = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse(info.getString("Url"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            //app退出
            activity.finish();
        } catch (Exception e) {
        }
    }
}
