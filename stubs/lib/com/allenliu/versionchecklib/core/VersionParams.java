// Stand-in for versionchecklib (com.allenliu.versionchecklib), not served by any registry: a plain stand-in of its
// download/installer service; only the builder members this app calls.
package com.allenliu.versionchecklib.core;

public class VersionParams {
    boolean onlyDownload;
    String downloadUrl;
    String title;
    String updateMsg;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
