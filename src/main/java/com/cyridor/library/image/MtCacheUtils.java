/*
 * Disk cache that stores image bytes as files in an MT_IMAGE_CACHE folder, naming each file by the
 * key's hashCode plus .jpg so get, remove and the background SaveBytes task all resolve the same
 * path. add only queues a write on a shared three-thread pool, so get can return a File that does
 * not exist yet; callers check exists before reading.
 */
package com.cyridor.library.image;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MtCacheUtils {
	
	/**
	 * Shared by all add calls; writes for different keys may finish in any order.
	 */
	private static  ExecutorService executorService=Executors.newFixedThreadPool(3);
	
	private static MtCacheUtils cacheUtils=null;
	
	/*
	 * 得到图片缓存实例（单例）
	 */
	public static MtCacheUtils getInstance(){
		if (cacheUtils==null) {
			synchronized (MtCacheUtils.class) {
				if (cacheUtils==null) {
					cacheUtils=new MtCacheUtils();
				}
			}
		}
		return cacheUtils;
	}
	
	public void add(String key,byte[] bytes){
		executorService.execute(new SaveBytes(key, bytes));
	}
	
	public File get(String key){
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		// Keys with equal hashCode share one file: "Aa" and "BB" both hash to 2112, so both map to
		// 2112.jpg.
		return new File(getCache(), key.hashCode()+".jpg");
	}
	
	public void remove(String key){
		File file=get(key);
		if (file!=null&&file.exists()) {
			file.delete();
		}
	}
	
	public void clear(){
		File cache=getCache();
		if (cache!=null&&cache.exists()&&cache.isDirectory()) {
			File[] listFiles=cache.listFiles();
			for (File file : listFiles) {
				file.delete();
			}
		}
	}
	
	//添加缓存任务
	public static class SaveBytes implements Runnable{
		
		private String key;
		
		private byte[] bytes=null;

		public SaveBytes(){
			
		}
		
		
		public SaveBytes(String key, byte[] bytes) {
			super();
			this.key = key;
			this.bytes = bytes;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public byte[] getBytes() {
			return bytes;
		}

		public void setBytes(byte[] bytes) {
			this.bytes = bytes;
		}

		
		@Override
		public void run() {
			FileOutputStream outputStream=null;
			try {
				// Opening the stream truncates any existing file, so a later write for the same
				// key replaces the earlier bytes.
				outputStream=new FileOutputStream(new File(getCache(), key.hashCode()+".jpg"));
				outputStream.write(bytes);
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (outputStream!=null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns the folder only when external storage is mounted and the folder exists or can be
	 * created; in every other case it returns null.
	 */
	public static File getCache(){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File directory=Environment.getExternalStorageDirectory();
			File file =new File(directory, "MT_IMAGE_CACHE");
			if (!file.exists()) {
				boolean mkdirs=file.mkdirs();
				if (!mkdirs) {
					return null;
				}
			}
			return file;
		}else {
			File directory=Environment.getRootDirectory();
			File file=new File(directory, "MT_IMAGE_CACHE");
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return null;
	}
	
}
