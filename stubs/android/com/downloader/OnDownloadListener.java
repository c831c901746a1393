// Stand-in for the PRDownloader library's OnDownloadListener (com.downloader, not served); not the
// library's code. Both methods are called on the main thread.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
