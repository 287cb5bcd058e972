/*
 * Runs APK downloads as a started Android service, with one DownThread per requested serviceId on
 * its own thread. Each thread fetches the file in ranged HTTP blocks into a temporary ".ct" file.
 * It records progress and state in the DBService table and shows progress in a notification keyed
 * by the serviceId. When done it renames the file and sets the notification to open the package
 * installer. A broadcast with msg "cancel" clears a thread's isAlive flag, and the thread then
 * removes its record and its partial file.
 */
package com.branovex.sdk.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.exception.GameSizeIsZeroException;
import com.branovex.sdk.exception.SDCardIsFullException;
import com.branovex.sdk.exception.SDCardNotFoundException;
import com.branovex.sdk.utils.FileUtil;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.record.DBService;
import com.branovex.sdk.utils.xml.ObjBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadService2 extends Service
{

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Opened in onCreate and closed in onDestroy; every DownThread reads and writes progress
	 * through this one instance.
	 */
	DBService dbService;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		System.out.println("DownloadService2 onCreate");
		dbService = new DBService(this);
		// Threads are only ever appended to this list, so the cancel receiver can still reach a
		// thread after it has finished.
		downThreadList = new ArrayList<DownThread>();
		dbService.open();
		
		//注册下载停止的广播接收
		IntentFilter filter = new IntentFilter();
		// Cancel requests arrive on this action with string extras "msg" and "serviceid"; every
		// thread whose serviceId matches is stopped.
		filter.addAction("com.branovex.sdk.services.DownloadService2");
		
		BroadcastReceiver br = new BroadcastReceiver(){

			@Override
			public void onReceive(Context context, Intent intent)
			{
				if(intent.getExtras().getString("msg").equals("cancel"))
				{
					int serviceid = Integer.parseInt(intent.getExtras()
								.getString("serviceid"));
					for(DownThread downThread:downThreadList)
					{
						if(downThread.getServiceId() == serviceid)
						{
							downThread.downloadStop();
						}
					}
				}
			}
			
		};
		registerReceiver(br, filter);
	}

	public static final long CONNECTION_RETRY_TIME = 10 * 1000; // 10s
	private static final String TAG = "DOWN";
	/**
	 * Suffix of the partial file; a download writes to "<serviceid>.apk.ct" and renames it to
	 * "<serviceid>.apk" only when it completes without being cancelled.
	 */
	public static final String TEMP_FILE_FIX = ".ct";
	public static int CONNECTION_RETRY_NUMBER = 10;
	/**
	 * Block size for each ranged request; run keeps asking for further blocks while the server
	 * returns a full one.
	 */
	private static long CONFIG_BLOCK_SIZE = 2097152; // 默认2M,2*1024*1024
	protected long finishSize;
	/**
	 * Sent with every request as the x-up-calling-line-id header; copied from Const on each start
	 * command.
	 */
	String phoneNumber = "";
	boolean isWap = false;

	@Override
	public void onDestroy()
	{
		dbService.close();
		super.onDestroy();
	}
	/**
	 * Total size in bytes, taken from the "filesize" extra in kilobytes, so "2048" becomes
	 * 2097152; if the extra is absent, the value from the previous start is kept.
	 */
	int filesize = 0;
	List<DownThread> downThreadList;
	@Override
	public int onStartCommand(Intent startIntent, int flags, int startId)
	{
		System.out.println("DownloadService2 onStartCommand");
		try
		{
			String url = startIntent.getExtras().getString("url");
			final ObjBean bean = (ObjBean) startIntent.getExtras().getSerializable(
					"bean");
			int serviceid = Integer.parseInt(bean.get("serviceId"));

		    
			if(startIntent.getExtras().getString("filesize")!=null)
				filesize = Integer.parseInt(startIntent.getExtras().getString("filesize"))*1024;
			phoneNumber = Const.PHONE_NUM;
			isWap = Const.CTWAP;
			L.d(TAG,url+"filesize"+filesize);
			L.d(TAG,serviceid+"");
			//从数据库中查找该游戏是否已经下载
			Cursor cursor = dbService.getGameByServiceId(serviceid+"");
			System.out.println();
			// When there is no row yet, the code inserts one, stores the total size and a downsize
			// of "0", and starts from byte zero; a single row with state "2" is resumed instead,
			// and any other state starts nothing.
			if (cursor == null||cursor.getCount()<1)
			{
				//无记录，插入记录，开启下载
				System.out.println("DownloadService2 记录不存在,添加记录重新下载");
				dbService.insert(bean);
				DownThread downThread = new DownThread(url, bean);
				dbService.updateTotalSize(
						serviceid + "",
						filesize + "");
				dbService.updateDownSize(serviceid + "", "0");
				downThreadList.add(downThread);
				new Thread(downThread).start();
			}else if(cursor.getCount()==1)
			{
				//游戏中断
				if (cursor.getString(cursor.getColumnIndex("state"))
						.equals("2"))
				{
					System.out.println("DownloadService2 已中断,重新下载");
					// The state goes back to "1" before the thread starts, and the thread resumes
					// at the stored downsize.
					dbService.updateData(serviceid+"", "state", "1");
					DownThread downThread = new DownThread(url, bean);
					downThreadList.add(downThread);
					new Thread(downThread).start();
				}
			}
			cursor.close();
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure while handling the intent, such as a NullPointerException when
			// startIntent is null, lands here; every row still in state "1" is marked "2", gets an
			// interrupted hint, and shows a notification with its stored totalsize and downsize as
			// the progress bar.
			final Cursor cursor = dbService.getAllGame();
			if (cursor.moveToFirst())
			{
			do{
				if(cursor.getString(cursor.getColumnIndex("state")).equals("1"))
					{
						
						
						final int serviceid = cursor.getInt(cursor
								.getColumnIndex("serviceid"));
						final String servicename = cursor.getString(cursor
								.getColumnIndex("gamename"));

						int contentLength = cursor.getInt(cursor
								.getColumnIndex("totalsize"));
						int downloadLength = cursor.getInt(cursor
								.getColumnIndex("downsize"));
						dbService.updateData(serviceid + "", "state", "2");
						dbService.updateDownloadHint(serviceid + "", "下载异常中断");
						Notification notification =
								new Notification(
										getResId("egame_sdknotification_icon",
												"drawable"), servicename
												+ "下载异常中断", System
												.currentTimeMillis());
						notificationManager =
								(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						notification.icon =getResId("egame_sdknotification_icon", "drawable");
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.contentView =
								new RemoteViews(getPackageName(),getResId("egame_notification", "layout"));
						notification.contentView.setProgressBar(getResId("egame_notification_progress", "id"),
								contentLength, downloadLength, false);
						notification.contentView.setTextViewText(getResId("egame_notification_name", "id") ,
								servicename);
						notification.contentView.setTextViewText(getResId("egame_notification_hint", "id"),
								"下载异常中断");
						notification.contentIntent =
								PendingIntent.getActivity(this, 0, new Intent(), 0);
						notificationManager.notify(serviceid, notification);
					}
				}while(cursor.moveToNext());
			}
		}
		return super.onStartCommand(startIntent, flags, startId);
	}

	/**
	 * Resources are looked up by name in this app's package, so layouts, ids and icons resolve at
	 * runtime; getIdentifier returns 0 when a name is missing.
	 */
	int getResId(String name, String defType)
	{
		return getResources().getIdentifier(name, defType, getPackageName());
	}
	
	/**
	 * Shared by the service and all threads; each notification path fetches it again before use.
	 */
	NotificationManager notificationManager;
	/**
	 * Downloads one service's APK; run drives the block loop and the final install or cleanup,
	 * download moves one block, and isAlive is the only cancel signal.
	 */
	class DownThread implements Runnable
	{
		String url;
		ObjBean bean;
		int serviceid;
		boolean isAlive = true;
		long downloadLength = 0;
		/**
		 * Serves as the progress-bar maximum, because progress is shown as a percentage of
		 * filesize rather than in bytes.
		 */
		long contentLength = 100;
		Notification notification;
		/**
		 * Counts read chunks; the notification is rebuilt or updated only when the count is a
		 * multiple of notifipertime (10), and the count wraps to 0 after 500.
		 */
		int notifitotaltime = 0;
		int notifipertime = 10;
		int filesize = 0;
		/**
		 * Content length of the last ranged response minus one; run stops asking for blocks once
		 * this differs from CONFIG_BLOCK_SIZE.
		 */
		int blockSize = 0;
		DownThread(String url,ObjBean bean)
		{
			this.url = url;
			this.bean = bean;
			this.serviceid = Integer.parseInt(bean.get("serviceId"));
		}
		/**
		 * Leaves any existing partial file untouched, so a resumed download keeps the bytes
		 * already written before its seek position.
		 */
		boolean createFile(int serviceId) throws IOException{
			File file=new File(Const.DIRECTORY+"/"+serviceId+".apk"+TEMP_FILE_FIX);
			return file.exists() || file.createNewFile();
		}
		private String sdcard_state;
		/**
		 * Free space is available blocks times block size; for example, 1000 blocks of 4096 bytes
		 * give 4096000 bytes.
		 */
		public long getAvailableStore(String filePath)
		{
//			获取文件存储设备的统计信息
			StatFs statFs = new StatFs(filePath);

//			获取文件存储设备的簇的大小（字节个数大小）
			long blocSize = statFs.getBlockSize();

//			获取文件存储设备剩余可用簇的个数
			long availaBlock = statFs.getAvailableBlocks();

			long availableSpare = availaBlock * blocSize;

			return availableSpare;
		}
		@Override
		public synchronized void run(){
			try
			{
				sdcard_state = Environment.getExternalStorageState();
				Cursor cursor = dbService.getNotInstalledGame(serviceid);
				System.out.println(cursor.getCount());
				if(cursor.moveToFirst()){
					System.out.println("DownloadService2 run totalsize = "+cursor.getColumnIndex("totalsize"));
					// filesize is reloaded from the row's totalsize in bytes and downloadLength
					// from downsize, so a resumed thread continues at the offset last saved.
					filesize = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("totalsize")));
					if(filesize == 0)
						throw new GameSizeIsZeroException("异常终止-游戏大小异常");
					downloadLength = cursor.getInt(cursor
							.getColumnIndex("downsize"));
					System.out.println("serviceid="+serviceid+"downloadLength="+downloadLength+"filesize"+filesize);
				}
				cursor.close();
				System.out.println("sdcard_state="+sdcard_state);
				if(!sdcard_state.equals(Environment.MEDIA_MOUNTED))
				{
					throw new SDCardNotFoundException("异常终止-sd卡未发现，请插入sd卡后重试");
				}
				createFile(serviceid);
				// Worked example for a 5242880-byte file: bytes=0-2097152 returns 2097153 bytes,
				// so blockSize is 2097152 and the loop goes on. The next block also comes back
				// full, since the previous read advanced downloadLength to 2097153. The third
				// request, from 4194306, returns 1048574 bytes, so blockSize is 1048573 and the
				// loop ends.
				while(isAlive)
				{
					long beginPos = downloadLength;
					System.out.println("tempFile="+beginPos);
					Tiled tiled = new Tiled(beginPos,beginPos+CONFIG_BLOCK_SIZE);
					download(url, tiled);
					if((blockSize!=CONFIG_BLOCK_SIZE)||!isAlive)
					{
						break;
					}
				}
				System.out.println("serviceid="+serviceid+"(DownloadTread)(runs)renameTo");
				File file=new File(Const.DIRECTORY+"/"+serviceid+".apk"+TEMP_FILE_FIX);

				if(isAlive)
					file.renameTo(new File(Const.DIRECTORY+"/"+serviceid+".apk"));
				System.out.println("serviceid="+serviceid+"(DownloadTread)(runs)delete");
				if(isAlive)
				{
					L.d(TAG,"download finish");
					dbService.updateData(serviceid + "", "state", "0");
					dbService.updateDownSize(serviceid + "",
							filesize + "");
					
					notification =
							new Notification(getResId("egame_sdknotification_icon", "drawable"), bean
									.get("serviceName")
									+ "下载完毕", System.currentTimeMillis());
					
					notificationManager =
							(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					notification.icon = getResId("egame_sdknotification_icon", "drawable");
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.contentView =
							new RemoteViews(getPackageName(), getResId("egame_notification", "layout"));
					notification.contentView.setProgressBar(getResId("egame_notification_progress", "id"),
							100, 100, false);
					notification.contentView.setTextViewText(getResId("egame_notification_name", "id"),
							bean.get("serviceName"));
					notification.contentView.setTextViewText(getResId("egame_notification_hint", "id"),
							"下载完成,点击安装");
					String path=Const.DIRECTORY+"/"+serviceid+".apk";
					PackageManager pm = getPackageManager();
					// A non-null result means the archive parsed; its package name is stored in
					// the row, and tapping the notification opens the installer on the file URI.
					// On a null result the state becomes "2" and the notification is cancelled.
					PackageInfo info = pm.getPackageArchiveInfo(path,
							PackageManager.GET_ACTIVITIES);
					if (info != null)
					{
						String packageName = info.packageName;
						L.d("install","info1"+packageName);
						dbService.updateData(serviceid+"", "packagename", packageName);

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse("file://"+path),
								"application/vnd.android.package-archive");
						notification.contentIntent = PendingIntent.getActivity(DownloadService2.this, 0,
								intent, 0);
						notificationManager.notify(serviceid, notification);
					
						FileUtil.writeInstalled(info.packageName);
					} else {
						L.d("install","info is null");
						// A Toast needs a Looper thread, so it is posted to the main looper rather
						// than shown from this worker thread.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "解析包错误,请重新下载", Toast.LENGTH_SHORT).show();
							}
						});
						dbService.updateData(serviceid + "", "state", "2");
						notificationManager.cancel(serviceid);
					}
					
				}else{
					//取消页面跳过来
					dbService.delGameByServiceId(serviceid);
					L.d(TAG,"user cancel "+serviceid);
					notificationManager.cancel(serviceid);
					new File(Const.DIRECTORY+"/"+serviceid+".apk"+TEMP_FILE_FIX).delete();
				}
			}catch(SDCardIsFullException e)
			{
				e.printStackTrace();
				downloadExcepitonDel(e.getMessage());
			}catch(SDCardNotFoundException e){
				e.printStackTrace();
				downloadExcepitonDel(e.getMessage());
			}catch(GameSizeIsZeroException e){
				e.printStackTrace();
				downloadExcepitonDel(e.getMessage());
			}
			catch(Exception e)
			{
				e.printStackTrace();
				downloadExcepitonDel("异常终止,点击重试");
			}
		}
		/**
		 * While the thread is alive, a failure keeps the row in state "2" with the tip as its
		 * hint. If downloadLength already equals filesize, downsize is reset to 0 so the next
		 * attempt starts over. After a cancel, the row, the partial file and the notification are
		 * removed instead.
		 */
		void downloadExcepitonDel(String tip){
			if(isAlive)
			{
				dbService.updateDownloadHint(serviceid + "", tip);
				dbService.updateData(serviceid + "", "state", "2");
				if(downloadLength == filesize)
				{
					dbService.updateDownSize(serviceid + "","0");
					downloadLength = 0;
				}
				L.d("RT", "icon id:"+getResId("egame_sdknotification_icon", "drawable"));
				notification =
						new Notification(getResId("egame_sdknotification_icon", "drawable"), bean
								.get("serviceName")
								+ tip, System.currentTimeMillis());
				notificationManager =
						(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notification.icon = getResId("egame_sdknotification_icon", "drawable");
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.contentView =
						new RemoteViews(getPackageName(), getResId("egame_notification", "layout"));
				notification.contentView.setProgressBar(
						getResId("egame_notification_progress", "id"),
						(int) contentLength,
						filesize > 0 ? (int) (downloadLength * 100 / filesize) : 0, false);
				notification.contentView.setTextViewText(
						getResId("egame_notification_name", "id"),
						bean.get("serviceName"));
				notification.contentView.setTextViewText(
						getResId("egame_notification_hint", "id"),
						tip);
				notification.contentIntent =
						PendingIntent.getActivity(DownloadService2.this, 0, new Intent(), 0);
				notificationManager.notify(serviceid, notification);	
			}else{
				dbService.delGameByServiceId(serviceid);
				new File(Const.DIRECTORY+"/"+serviceid+".apk"+TEMP_FILE_FIX).delete();
				notificationManager.cancel(serviceid);
			}
		}
		/**
		 * Clears the flag checked by the read loop in download and by the block loop in run, so
		 * the thread stops after its current chunk and then goes down the cleanup branch.
		 */
		void downloadStop(){
			isAlive = false;
			notification = null;
		}
		int getServiceId(){
			return serviceid;
		}
		private boolean download(String url,Tiled tiled) throws MalformedURLException,
				FileNotFoundException, IOException, ClassNotFoundException,SDCardIsFullException,Exception
		{
			URL myURL = new URL(url);
			HttpURLConnection conn;
			L.d("down",isWap+"");
			
			conn = (HttpURLConnection) myURL.openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setRequestProperty("x-up-calling-line-id", phoneNumber);
			// 设置下载的位置
			conn.setRequestProperty("Range", "bytes=" + tiled.beginPos + "-"
					+ tiled.endPos);

			conn.connect();
			L.d(TAG,conn.getResponseCode()+"");
			System.out.println("DownloadService2 response code = "+conn.getResponseCode());
			// Only 206 Partial Content is accepted; a server that ignores Range and answers 200
			// causes an IOException, and run then marks the download as failed.
			if (conn.getResponseCode() != 206)
			{
				L.d(TAG,"http state error");
				throw new IOException();
			}
			blockSize = conn.getContentLength()-1;
			System.out.println("blockSize"+blockSize);
			// A short block means the file ends inside this range, so a second request with an
			// open-ended range from the same position replaces the first connection and is read to
			// the end of the file.
			if(blockSize < CONFIG_BLOCK_SIZE){
				conn = (HttpURLConnection) myURL.openConnection();
				conn.setConnectTimeout(20 * 1000);
				conn.setReadTimeout(20 * 1000);
				conn.setRequestProperty("x-up-calling-line-id", phoneNumber);
				// 设置下载的位置
				conn.setRequestProperty("Range", "bytes=" + tiled.beginPos + "-");
				conn.connect();
				if (conn.getResponseCode() != 206)
				{
					L.d(TAG,"http state error");
					throw new IOException();
				}
			}
			// Free space is compared with the bytes still missing (filesize minus downloadLength),
			// not with the whole file.
			if(getAvailableStore(Environment.getExternalStorageDirectory().getAbsolutePath())<filesize-downloadLength){
				throw new SDCardIsFullException("异常终止-sd卡空间不足");
			}
			// On a throttled chunk count a fresh ongoing notification is posted, which later chunk
			// updates modify in place.
			if (notifitotaltime%notifipertime==0)
			{
				L.d("RT", "icon id:"+getResId("egame_sdknotification_icon", "drawable"));
				notification =
						new Notification(getResId("egame_sdknotification_icon", "drawable"), getString(getResId("egame_app_name", "string")),
								System.currentTimeMillis());
				notificationManager =
						(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notification.icon = getResId("egame_sdknotification_icon", "drawable");
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				notification.contentView =
						new RemoteViews(getPackageName(), getResId("egame_notification", "layout"));
				notification.contentIntent =
						PendingIntent.getActivity(DownloadService2.this, 0, new Intent(), 0);
				notificationManager.notify(serviceid, notification);
			}
			
			// Writing starts at beginPos, which equals downloadLength, so each block lands right
			// after the bytes already saved.
			RandomAccessFile oSavedFile = new RandomAccessFile(Const.DIRECTORY+"/"+serviceid+".apk"+TEMP_FILE_FIX,"rw");
			// 定位存储
			oSavedFile.seek(tiled.beginPos);
			byte[] b = new byte[1024 * 16];

			int nRead;
			InputStream is = conn.getInputStream();
			 int nStartPos=0;
			 long nEndPos=conn.getContentLength();
			 System.out.println("(DownloadTread)(runs)nEndPos = "+nEndPos);
			// Reads go in 16 KB chunks and stop at end of stream or as soon as isAlive is cleared
			// by a cancel.
			while((nRead = is.read(b, 0, b.length)) > 0 && nStartPos < nEndPos&&isAlive)
			// 这是下载部分最为核心的一段
			{
				try{
					oSavedFile.write(b, 0, nRead);
				}catch(Exception e)
				{
					e.printStackTrace();
					throw e;
				}
				downloadLength += nRead;
				// The saved downsize is capped at filesize, because the byte count can run past
				// the stored total.
				if(downloadLength<=filesize)
				dbService.updateDownSize(serviceid + "", downloadLength + "");
				if(notifitotaltime%notifipertime==0){
						// The percentage is downloadLength times 100 divided by filesize, for
						// example 524288 of 2097152 bytes showing 25%.
						notification.contentView.setTextViewText(getResId("egame_notification_hint", "id"), 
								"正在下载...." + (int) (downloadLength * 100 / filesize)
								+ "%");
						notification.contentView.setProgressBar(getResId("egame_notification_progress","id"),
								(int) contentLength,
								(int) (downloadLength * 100 / filesize), false);
						notification.contentView.setTextViewText(getResId("egame_notification_name", "id"), bean.get("serviceName"));
						notificationManager.notify(serviceid, notification);	
					}					
					
					notifitotaltime++;
					if(notifitotaltime>500)
					{
						notifitotaltime = 0;
					}
			}
			oSavedFile.close();
			if (is != null)
				is.close();
			if (conn != null)
				conn.disconnect();
			// 读完或到达长度时为 true，被取消时为 false
			return nRead <= 0 || nStartPos >= nEndPos;
		}
	}
	
	/**
	 * Inclusive byte bounds for one Range header, so a Tiled from 0 to 2097152 asks for 2097153
	 * bytes.
	 */
	class Tiled
	{
		long beginPos;
		long endPos;
		public Tiled(long beginPos, long endPos)
		{
			System.out.println("(Tiled) beginPos="+beginPos);
			System.out.println("(Tiled) endPos="+endPos);
			this.beginPos = beginPos;
			this.endPos = endPos;
		}
	}
}
