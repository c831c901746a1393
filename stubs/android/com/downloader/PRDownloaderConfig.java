// Stand-in for the PRDownloader library's PRDownloaderConfig (com.downloader, not served): a small
// working replacement, not the library's code. It keeps the connect and read timeouts that downloads use;
// the database flag is kept but has no effect (this replacement does not resume downloads).
package com.downloader;

public class PRDownloaderConfig {

    private static final int DEFAULT_TIMEOUT = 20000;

    final int readTimeout;
    final int connectTimeout;
    final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    static PRDownloaderConfig defaults() {
        return new Builder().build();
    }

    public static class Builder {

        private int readTimeout = DEFAULT_TIMEOUT;
        private int connectTimeout = DEFAULT_TIMEOUT;
        private boolean databaseEnabled;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
