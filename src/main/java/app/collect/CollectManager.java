package app.collect;

import app.collect.event.DataCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers collected records in memory and hands them to StatisticsSaver in batches. Every add
 * method does its work while holding lock.
 */
public class CollectManager {
	private static final String TAG = "AppCollectUtil";
	private DataCollector dataCollector;
	private StatisticsSaver saver;

	private final String lock = "lock";
	private List<CollectRecord> records;
	private int maxCacheSize = 10;

	private static CollectManager instance;

	private CollectManager() {

		dataCollector = new DataCollector();
		records = new ArrayList<>();
		if (saver == null) {
			initSaver();
		}
	}

	/**
	 * The caller must hold lock. The size check runs before the new record is added, so the list
	 * holds at most 10 records; the 11th call first moves the 10 buffered records into prefs and
	 * clears the list.
	 */
	private void flushIfFull() {
		if (maxCacheSize <= records.size()) {
			persist(records);
			records.clear();
		}
	}



	public static CollectManager getInstance() {
		if (instance == null) {
			instance = new CollectManager();
		}
		return instance;
	}

	public void addClick(String pageId,String locattion,String name) {

		synchronized (lock) {
			flushIfFull();
			if (records == null)
				return;
			if (null == dataCollector)
				return;
			// DataCollector appends to this same list and returns it. If the builder returned
			// null, the list comes back unchanged.
			records = dataCollector.addClick(pageId,records,locattion, name);
		}
	}

	/**
	 * Writes the buffer to the file through append, whatever its size, while flushIfFull only adds
	 * to the stored prefs batch.
	 */
	public void flush() {
		if (records != null && records.size() > 0) {
			save(records);
			records.clear();
		}
	}

	public void save(List<CollectRecord> list) {
		if (null != saver && null != list && list.size() > 0) {
			saver.append(list);
		}
	}

	public void initSaver() {
		saver = new StatisticsSaver();
	}

	public void addPageClose(String pageId, String pageName) {
		synchronized (lock) {
			flushIfFull();
			if (records == null)
				return;
			if (null == dataCollector)
				return;

			records = dataCollector.addPageClose(records, pageId, pageName);

		}
	}

	public void addPageEnter(String pageId, String pageName) {

		synchronized (lock) {
			flushIfFull();
			if (records == null)
				return;
			if (null == dataCollector)
				return;
			records = dataCollector.addPageEnter(records, pageId, pageName);
		}
	}

	public void addPageLeave(String pageId, String pageName) {
		synchronized (lock) {
			flushIfFull();
			if (records == null)
				return;
			if (null == dataCollector)
				return;

			records = dataCollector.addPageLeave(records, pageId, pageName);
		}
	}

	public void addPageStay(String pageId, String pageName, long stayTime) {

		synchronized (lock) {

			flushIfFull();
			if (records == null )
				return;
			if (null == dataCollector)
				return;
			records = dataCollector.addPageStay(records, pageId, pageName, stayTime);
		}
	}

	public void addPageStayAlt(String pageId, String pageName, long stayTime) {

		synchronized (lock) {

			flushIfFull();
			if (records == null)
				return;
			if (null == dataCollector)
				return;

			records = dataCollector.addPageStay(records, pageId, pageName, stayTime);
		}

	}

	/**
	 * Goes to prefs rather than the file. The file is written only once the stored total reaches
	 * 50, which takes five batches of 10.
	 */
	public void persist(List<CollectRecord> list) {

		if (null != saver && null != list && list.size() > 0) {
			saver.saveToPrefs(list);
		}
	}


}
