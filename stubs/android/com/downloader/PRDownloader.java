// Stand-in for the PRDownloader library's PRDownloader entry point (com.downloader, not served): a small
// working replacement, not the library's code.
//   PRDownloader.initialize(context, config);   // optional: timeouts (20 s each when not initialised)
//   int id = PRDownloader.download(url, dirPath, fileName).build().start(listener);
//   PRDownloader.redirect(url -> ...);         // the start and the tests: where an address is fetched
// start() fetches the URL with HttpURLConnection on a background thread into dirPath/fileName (making the
// directory) and calls the listener on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.defaults();
    private static Redirect redirect;

    /** Turns the address that the app asks for into the one fetched. */
    public interface Redirect {
        String to(String url);
    }

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    static synchronized PRDownloaderConfig config() {
        return config;
    }

    /**
     * Not in the library: the start and the tests send the addresses that the app names on
     * outside hosts to the server replacement (as they do Picasso's), so that nothing leaves the
     * machine. null fetches every address as it is.
     */
    public static synchronized void redirect(Redirect r) {
        redirect = r;
    }

    static synchronized String address(String url) {
        return redirect == null ? url : redirect.to(url);
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
