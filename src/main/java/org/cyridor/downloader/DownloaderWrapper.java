package org.cyridor.downloader;

/**
 * One download task: its entity (status, file, range) and the listener it reports to.
 */
public class DownloaderWrapper {
    final DownloaderEntity entity = new DownloaderEntity();
    final IDownloader listener;
    volatile boolean paused;

    DownloaderWrapper(DownloaderEntity.FileInfo fileInfo, IDownloader listener) {
        this.entity.fileInfo = fileInfo;
        this.entity.status = DownloaderEntity.Status.pending;
        this.listener = listener;
    }
}
