/*
 * Reacts to DownloadManager's completion broadcast for the download whose id is held in
 * downloadId. It reads the finished file's local URI and opens it with the package installer
 * through an ACTION_VIEW intent. A content: URI is first turned into a file path via the
 * resolver's DATA column.
 */
package com.lanrilor.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

/**
 * 下载完成广播
 * 
 *
 */
public class ZDevCompleteReceiver extends BroadcastReceiver {
	private DownloadManager downloadManager;
	/**
	 * Public, and must hold the id of the download to watch; completions of any other id are
	 * ignored.
	 */
	public long downloadId;
	@Override
	public void onReceive(Context context, Intent intent) {
		// get complete download id
		String action=intent.getAction();
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
		// Zero is returned when the broadcast carries no id extra.
		long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		if (downloadId == completeDownloadId) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(completeDownloadId);
			downloadManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor c = downloadManager.query(query);
			int columnsLength = c.getColumnCount();
			String address = null;
			// The break ends only the column loop; if several rows matched, the last row's URI
			// would be kept.
			while (c.moveToNext()) {
				for (int i = 0; i < columnsLength; i++) {
					
					String columnsName = c.getColumnName(i);
					String value = c.getString(i);
					if (columnsName.equals(DownloadManager.COLUMN_LOCAL_URI)) {
						address = value;
						break;
					}
				}
			}
			c.close();
			if (address == null) {
				// no row or no local file: the download failed or was removed
				return;
			}
			if (address.startsWith("content:")) {	
				// Takes the row's DATA column as the file path, replacing the content: URI.
				Cursor cursor = context.getContentResolver().query(Uri.parse(address), null, null, null, null);
				int columnsLength2 = cursor.getColumnCount();
				while (cursor.moveToNext()) {
					for (int i = 0; i < columnsLength2; i++) {
						String columnsName = cursor.getColumnName(i);
						String value = cursor.getString(i);
						if (MediaStore.Images.ImageColumns.DATA.equals(columnsName)) {
							address = value;
							break;
						}
					}
				}
				cursor.close();
			}
			Intent install_intent = new Intent(Intent.ACTION_VIEW);
			// Needed to start an activity from a receiver's context, which is not an Activity.
			install_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// COLUMN_LOCAL_URI is already a file: uri; only a bare path needs the scheme.
			Uri apkUri = address.startsWith("file:") ? Uri.parse(address) : Uri.parse("file:///" + address);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// file: uris may not leave the app from Android 7; the download provider's uri can.
				apkUri = downloadManager.getUriForDownloadedFile(completeDownloadId);
				install_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			// The package-archive MIME type routes the intent to the installer.
			install_intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			context.startActivity(install_intent);
		}
	}
	}
}
