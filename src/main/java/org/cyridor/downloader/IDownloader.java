package org.cyridor.downloader;

/**
 * Callbacks of one download task, delivered on the main thread.
 */
public interface IDownloader {
    void onDownloadStart(DownloaderWrapper downloaderWrapper);

    void onDownloadComplete(DownloaderWrapper downloaderWrapper);

    void onDownloadFail(DownloaderWrapper downloaderWrapper);

    /**
     * @param progress the share already downloaded, from 0 to 1
     */
    void downloadProgressUpdate(float progress);
}
