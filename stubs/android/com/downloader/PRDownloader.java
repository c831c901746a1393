// Stand-in for the PRDownloader library's PRDownloader entry point (com.downloader, not served): a small
// working replacement, not the library's code.
//   PRDownloader.initialize(context, config);   // optional: timeouts (20 s each when not initialised)
//   int id = PRDownloader.download(url, dirPath, fileName).build().start(listener);
// start() fetches the URL with HttpURLConnection on a background thread into dirPath/fileName (making the
// directory) and calls the listener on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.defaults();

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    static synchronized PRDownloaderConfig config() {
        return config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
