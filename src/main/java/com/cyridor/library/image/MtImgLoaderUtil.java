/*
 * Singleton loader that fetches images on a six-thread pool and hands results back through a
 * Handler. Each request tags the view with its URL, and the handler draws a bitmap only when the
 * tag still equals that URL, so a reused view shows only its latest request. A worker tries the
 * in-memory LRU cache, then the MtCacheUtils disk cache, then reads a local path or downloads over
 * HTTP, decoding twice to downsample to the view size, and stores the result in both caches.
 */
package com.cyridor.library.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MtImgLoaderUtil {
	
	private static final int START=0x100;
	
	private static final int SUCCESS=0x101;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the loader, so
	 * getImageLoader must first be called on a thread with a Looper, normally the main one.
	 */
	private Handler handler=new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START:
				BitmapInfo bitmapInfo=(BitmapInfo) msg.obj;
				if (bitmapInfo.displayCallback!=null) {
					bitmapInfo.displayCallback.onStart();
				}
				break;
			case SUCCESS:
				BitmapInfo bitmapInfo2=(BitmapInfo) msg.obj;
				// If the view was rebound, say to URL B while URL A was still loading, its tag is
				// B and A's bitmap is not drawn; views that are not ImageViews get the bitmap as
				// their background.
				if (bitmapInfo2.view!=null&&bitmapInfo2.bitmap!=null&&bitmapInfo2.view.getTag()!=null&&bitmapInfo2.view.getTag().equals(bitmapInfo2.url)) {
					if (bitmapInfo2.view instanceof ImageView) {
						ImageView imageView=(ImageView) bitmapInfo2.view;
						imageView.setImageBitmap(bitmapInfo2.bitmap);
					}else{
						bitmapInfo2.view.setBackground(new BitmapDrawable(bitmapInfo2.bitmap));
					}
				}
				if (bitmapInfo2.displayCallback!=null) {
					bitmapInfo2.displayCallback.onSuccess(bitmapInfo2.bitmap);
				}
				break;
			default:
				break;
			}
		};
	};
	
	private ImageLrucache imageLrucache=new ImageLrucache();
	
	private static ExecutorService downloadImage=Executors.newFixedThreadPool(6);
	
	private static MtImgLoaderUtil imageLoader=null;
	
	public  static MtImgLoaderUtil getImageLoader(){
		if (imageLoader==null) {
			synchronized (MtImgLoaderUtil.class) {
				if (imageLoader==null) {
					imageLoader=new MtImgLoaderUtil();
				}
			}
		}
		return imageLoader;
	}
	
	
	//显示网络图片
	public void displayImage(View view,String url){
		if (view==null||TextUtils.isEmpty(url)) {
			return;
		}
		downloadImage.execute(new DownLoadImageRunnable(view, url));
	}
	//显示网络图片
	public void displayImage(View view,String url,DisplayCallback displayCallback){
		if (view==null||TextUtils.isEmpty(url)) {
			return;
		}
		downloadImage.execute(new DownLoadImageRunnable(view, url,displayCallback));
	}
	
	
	private class ImageLrucache{
		
		private LruCache<Integer, Bitmap> lruCache=null;
		
		
		public ImageLrucache() {
			long maxMemory=Runtime.getRuntime().maxMemory();
			// sizeOf counts bytes, so the cache holds up to one eighth of the heap limit; a 256 MB
			// limit gives a 32 MB budget.
			int maxSize=(int) (1.0*maxMemory/8);
			lruCache=new LruCache<Integer, Bitmap>(maxSize){
				protected int sizeOf(Integer key, Bitmap value) {
					return value.getRowBytes()*value.getHeight();
				};
			};
		}
		

		public void add(String url ,Bitmap bitmap){
			if (TextUtils.isEmpty(url)) {
				return;
			}
			lruCache.put(url.hashCode(), bitmap);
		}
		
		
		public Bitmap get(String url){
			if (TextUtils.isEmpty(url)) {
				return null;
			}
			return lruCache.get(url.hashCode());
		}
	}
	
	private static class BitmapInfo{
		String url;
		Bitmap bitmap;
		View view;
		DisplayCallback displayCallback;
		
		BitmapInfo(String url, Bitmap bitmap,View view, DisplayCallback displayCallback) {
			super();
			this.url = url;
			this.bitmap = bitmap;
			this.view=view;
			this.displayCallback=displayCallback;
		}
		@Override
		public String toString() {
			return "BitmapInfo [url=" + url + ", Bitmap=" + bitmap
					+ ", displayCallback=" + displayCallback + "]";
		}
		
	}

	private  class DownLoadImageRunnable implements Runnable{
		private View displayView;
		private String url;
		private DisplayCallback displayCallback;
		
		/**
		 * The tag is set here, on the caller's thread before the task is queued, so the newest
		 * request owns the view at once.
		 */
		DownLoadImageRunnable(View displayView, String url) {
			super();
			this.displayView = displayView;
			this.url = url;
			displayView.setTag(url);//为了给界面一个url绑定
		}
		
		
		DownLoadImageRunnable(View displayView, String url,DisplayCallback displayCallback) {
			super();
			this.displayView = displayView;
			this.url = url;
			this.displayView.setTag(url);//为了给界面一个url绑定
			this.displayCallback=displayCallback;
		}
		
		@Override
		public void run() {
			// START goes out before any lookup, so onStart also fires for cache hits.
			Message.obtain(handler, START,new BitmapInfo(url, null,displayView, displayCallback)).sendToTarget();
			InputStream inputStream=null;
			String key=url;
			try {
				//得到图片位图对象
				Bitmap bitmap = imageLrucache.get(key);
				if (bitmap==null) {
					//从磁盘缓存中获取
					File file = MtCacheUtils.getInstance().get(key);
					if (file!=null&&file.exists()) {
						bitmap =  BitmapFactory.decodeFile(file.getAbsolutePath());
						if (bitmap!=null) {
							imageLrucache.add(key, bitmap);
						}
					}
				}
				if (bitmap!=null) {
					BitmapInfo bitmapInfo=new BitmapInfo(key, bitmap,displayView, displayCallback);
					Message.obtain(handler,SUCCESS,bitmapInfo).sendToTarget();
					return;
				}

				// A leading slash marks a local file path; anything else is opened as a URL with
				// 10-second connect and read timeouts.
				if (url.startsWith("/")) {
					inputStream=new FileInputStream(url);
				} else {
					
					URL h = new URL(url);
					HttpURLConnection openConnection= (HttpURLConnection) h.openConnection();
					openConnection.setConnectTimeout(10000);
					openConnection.setReadTimeout(10000);
					//得到输入流
					inputStream = openConnection.getInputStream();
				}
				
				//设置参数--设置
				BitmapFactory.Options options=new BitmapFactory.Options();
				// The first pass reads only outWidth and outHeight without allocating pixels; that
				// pass consumes the stream, which is why it is closed and opened again before the
				// real decode.
				options.inJustDecodeBounds=true;
				options.inPreferredConfig=Bitmap.Config.RGB_565;
				bitmap=BitmapFactory.decodeStream(inputStream, null, options);
				
				//得到ImageView大小
				int displayWidth = displayView.getWidth();

				int displayHeight = displayView.getHeight();

				int imageHeight = options.outHeight;
				int imageWidth = options.outWidth;
				
				//判断是否需要缩放
				int scale=1;
				if (imageWidth>displayWidth||imageHeight>displayHeight) {
					// Example: a 2000x1000 image in a 500x400 view gives ratios 4.0 and 2.5, so
					// scale is 4; a 700x300 image in the same view gives 1.4, which rounds to 1
					// and keeps full size.
					scale=(int) Math.round(Math.max(1.0*imageWidth/displayWidth, 1.0*imageHeight/displayHeight));
				}
				//创建图片
				options.inSampleSize=scale;
				options.inJustDecodeBounds=false;
				inputStream.close();
				
				if (url.startsWith("/")) {
					inputStream=new FileInputStream(url);
				} else {
					
					URL h = new URL(url);
					//得到输入流
					HttpURLConnection connection=(HttpURLConnection) h.openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					inputStream=connection.getInputStream();
				}
				
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				
				//压缩图片并保存到缓存中
				ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
				// The downsampled bitmap is re-encoded as quality-100 JPEG and queued for the disk
				// cache, so later disk hits load the reduced size.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				MtCacheUtils.getInstance().add(key, outputStream.toByteArray());
				BitmapInfo bitmapInfo=new BitmapInfo(key, bitmap,displayView, displayCallback);
				//加入缓存池
				imageLrucache.add(key, bitmap);
				Message.obtain(handler,SUCCESS,bitmapInfo).sendToTarget();
			} catch (Exception e) {
			} finally{
				// Closes the stream from the second open; the first was closed before reopening.
				// Exceptions are swallowed, so a failed load produces only START.
				if (inputStream!=null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		

	}
	
	/**
	 * Both methods run on the handler's thread; onSuccess receives the decoded bitmap whether or
	 * not the view was updated.
	 */
	public interface DisplayCallback{
		public void onStart();
		public void onSuccess(Bitmap bitmap);
	}

}
