/*
 * Plain mutable holder for download timeouts, retry count and thread count; any field left unset
 * stays zero.
 */
package org.cyridor.downloader;

public class DownloaderConfig {
    public int connectTimeout;  //连接服务器的超时时长
    public int readTimeout;    //连接服务器成功下载的超时时长
    public int retryTimes;   //连接服务器重试次数
    public int threadNum;  //线程下载的个数，这里使用多线程进行下载
}
