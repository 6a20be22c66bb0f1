/*
 * Describes one download in three public parts: its status, the target file and the byte range
 * handled by one thread. FileInfo builds the full save path from directory and file name, adding a
 * separator only when the directory lacks a trailing one.
 */
package org.cyridor.downloader;

import java.io.File;

public class DownloaderEntity {

    public Status status;  //下载的状态信息
    public FileInfo fileInfo;   //下载文件的信息
    public ThreadInfo threadInfo;   //线程下载的信息

     enum Status {
        pending,       //等待下载
        downloading,   //正在下载
        complete       //下载完成
    }
    public static class FileInfo{
        String url;      //url地址
        public String fileName;        //下载的文件的名称
        public String dictionary;        //下载的文件的目录

        public String path;   //下载文件全路径名称==dictionary目录+File.separator+fileName

        public FileInfo(String url,String fileName,String dictionary,String savePath){
            this.url=url;
            this.fileName=fileName;
            this.dictionary=dictionary;
            // With separator '/', dictionary "/sdcard/dl" or "/sdcard/dl/" and fileName "a.apk"
            // both give "/sdcard/dl/a.apk"; a null dictionary throws NullPointerException.
            this.path=this.dictionary + (this.dictionary.endsWith(File.separator)?"":File.separator) + fileName;
        }
    }

    public static class ThreadInfo{
        long start;       //该线程下载数据的起始位置
        long end;         //该线程下载数据的结束位置
        long offset;      //表示该线程已下载的数据长度


        public ThreadInfo(long start,long end,long offset){
            this.start=start;
            this.end=end;
            this.offset=offset;
        }
    }
}
