/*
 * Worker thread that logs the start, deletes any existing file at the resource path, and then
 * calls downloadResource on the PayActivity from this thread rather than the UI thread.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import java.io.File;

import com.fentenix.pay.mobile.iapppaysecservice.utils.FileUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

final class ResourceLoaderThread extends Thread {
    final PayActivity activity;

    ResourceLoaderThread(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.log("PayActivity", "onCreate()", "get res start");

        String path = IdUtils.getResPath();
        if (new File(path).exists()) {
            FileUtils.delete(IdUtils.getResPath());
        }
        this.activity.downloadResource();
    }
}
