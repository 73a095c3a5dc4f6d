/*
 * Opens the Alipay download site through an ACTION_VIEW intent started from the owning client's
 * activity, for use when no app handled an Alipay link.
 */
package com.pelvolix.twfm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlipayInstallListener implements DialogInterface.OnClickListener {
    final AppWebViewClient owner;
    AlipayInstallListener(AppWebViewClient client){
        owner = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "https://d.alipay.com";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
    }
}
