// Stand-in for versionchecklib (com.allenliu.versionchecklib), not served by any registry: a plain stand-in of its
// download/installer service. startVersionCheck only asks in a dialog and hands the download url to a browser.
package com.allenliu.versionchecklib.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AllenChecker {
    public static void startVersionCheck(final Context context, final VersionParams params) {
        new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.updateMsg)
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.downloadUrl));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
