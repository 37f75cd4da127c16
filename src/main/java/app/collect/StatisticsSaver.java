/*
 * Moves analytics records into a text file with one line per record, using a JSON list in shared
 * preferences as a holding queue. saveToPrefs merges records into that queue and writes the file
 * only once it holds 50 or more. append merges the queue with the new records and writes them all
 * at once. After a successful write the queue key is removed and a sticky EventBus message is
 * posted. A failed write from append puts the records back into the queue.
 */
package app.collect;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.bean.EventMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.collect.util.FileUtil;
import app.collect.util.PrefsUtil;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class StatisticsSaver {

	/**
	 * Static and reset by each constructor, so the saver built last decides the directory.
	 */
	public static String statisticsDir;
	public static final String FILE_NAME = "file.txt";
	private static final String STORAGE_KEY = "statistics_key";
	private Context context;
	private static final int BATCH_SIZE=50;

	public StatisticsSaver() {

		this.context =  Applications.instance;
		statisticsDir = buildStatisticsDir(context);

	}

	public static String buildStatisticsDir(Context context) {

		String cachePath = null;
		// Uses the external cache when storage is mounted or built in, else the internal cache.
		// The result ends in a separator, e.g. <cache>/statistics/.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath + File.separator + "statistics" + File.separator;

	}

	private void writeToFile(List<CollectRecord> list) {
		try {
			StringBuilder data = new StringBuilder();
			if (null != list && list.size() > 0) {

				for (CollectRecord record : list) {
					data.append(formatRecord(record));
				}

				FileUtil.writeFile(data.toString(), statisticsDir, FILE_NAME);
				// The queue is cleared only after the write returns, so a throwing write leaves it
				// for the catch below.
				PrefsUtil.remove(context, STORAGE_KEY);

				EventMessage message = new EventMessage(9001, "statistics");
				EventBus.getDefault().postSticky(message);

			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the whole list, already merged with the queue by append, goes back into
			// preferences for a later append to retry.
			PrefsUtil.putString(context, STORAGE_KEY, new Gson().toJson(list));
		}
	}

	private String formatRecord(CollectRecord record) {
		// Thirteen fields joined by && in a fixed order ending with stayTime, one CRLF-terminated
		// line per record.
		return record.getTime() + "&&" + record.getAppId() + "&&" + record.getChannel() + "&&" + record.getModel() + "&&" + record.getVersion() + "&&" + record.getPageId() + "&&" + record.getAction() + "&&" + record.getDescription() + "&&" + record.getPagePath() + "&&" + record.getDeviceId() + "&&" + record.getScreenSize() + "&&" + record.getPageName() + "&&" + record.getStayTime() + "" + "\r\n";
	}

	private void writeIfFull(List<CollectRecord> list) {

		try {

			StringBuilder data = new StringBuilder();
			if (null != list && list.size() >= BATCH_SIZE) {

				for (CollectRecord record : list) {
					data.append(formatRecord(record));
				}

				FileUtil.writeFile(data.toString(), statisticsDir, FILE_NAME);
				PrefsUtil.remove(context, STORAGE_KEY);
				EventMessage message = new EventMessage(9001, "statistics");
				EventBus.getDefault().postSticky(message);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void flushStoredIfFull() {


		try {

			String storage = PrefsUtil.getString(context, STORAGE_KEY, "");
			if (!TextUtils.isEmpty(storage)) {

				List<CollectRecord> temp = new Gson().fromJson(storage, new TypeToken<List<CollectRecord>>() {
				}.getType());

				// Example: after five cache flushes of 10 records the queue holds 50 and is
				// written; at 40 it stays queued.
				if (null != temp && temp.size() >= BATCH_SIZE) {
					writeIfFull(temp);
				}
			}


		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

	}

	public void append(List<CollectRecord> list) {
		try {
			if (null != list && list.size() > 0) {
				String storage = PrefsUtil.getString(context, STORAGE_KEY, "");
				if (!TextUtils.isEmpty(storage)) {
					List<CollectRecord> temp = new Gson().fromJson(storage, new TypeToken<List<CollectRecord>>() {
					}.getType());
					// Queued records come first, so the file keeps them ahead of the new batch in
					// arrival order.
					temp.addAll(list);
					writeToFile(temp);
				} else {
					writeToFile(list);
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	public void saveToPrefs(List<CollectRecord> list) {
		try {
			if (null != list && list.size() > 0) {

				try {
					String storage = PrefsUtil.getString(context, STORAGE_KEY, "");
					if (!TextUtils.isEmpty(storage)) {
						List<CollectRecord> temp = new Gson().fromJson(storage, new TypeToken<List<CollectRecord>>() {
						}.getType());
						temp.addAll(list);
						PrefsUtil.putString(context, STORAGE_KEY, new Gson().toJson(temp));
					} else {
						PrefsUtil.putString(context, STORAGE_KEY, new Gson().toJson(list));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				flushStoredIfFull();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
