// Stand-in for the PRDownloader library's Error (com.downloader, not served); not the library's code.
// A server error is an HTTP status of 400 or more; a connection error is any other I/O failure.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final boolean connectionError;

    Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
