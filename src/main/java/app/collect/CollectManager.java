/*
 * Buffers analytics records in memory and passes them to StatisticsSaver by one of two routes.
 * Each add method takes the lock and calls flushIfFull, which moves a full cache of 10 into the
 * saver's preferences queue. It then has DataCollector build, stamp and append one record. flush
 * instead hands whatever is cached to save, which writes it to the statistics file at once.
 */
package app.collect;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.collect.event.DataCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectManager {
	private static final String TAG = "AppCollectUtil";
	private DataCollector dataCollector;
	private StatisticsSaver saver;

	/**
	 * Monitor held around each read or change of records, so an add and a flush never touch the
	 * list at the same time.
	 */
	private final String lock = "lock";
	private List<CollectRecord> records;
	/**
	 * Cache cap: once records holds this many, the next add first moves them to the preferences
	 * queue.
	 */
	private int maxCacheSize = 10;
	/** When each page now in view came into view, for its stay record. */
	private final Map<String, Long> shownAt = new HashMap<>();

	/**
	 * Created lazily by getInstance; its constructor creates the saver.
	 */
	private static CollectManager instance;

	private CollectManager() {

		dataCollector = new DataCollector();
		records = new ArrayList<>();
		if (saver == null) {
			initSaver();
		}
	}

	/**
	 * Runs before the new record is added, so the cache peaks at 10 entries. The 11th add persists
	 * the 10 cached ones, clears the list, then becomes its sole entry.
	 */
	private void flushIfFull() {
		if (maxCacheSize <= records.size()) {
			persist(records);
			records.clear();
		}
	}



	public static synchronized CollectManager getInstance() {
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
			// DataCollector appends to the same list and returns it, so records keeps pointing at
			// the cache.
			records = dataCollector.addClick(pageId,records,locattion, name);
		}
	}

	/** A click on v: located by its id's resource name, named by its text if it shows one. */
	public void addClick(String pageId, View v) {
		String location = "";
		try {
			// A view with no id gives an empty location; otherwise its id's entry name, e.g.
			// btn_ok for R.id.btn_ok.
			location = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			// an id made at run time has no name
		}
		// Non-text views give an empty label.
		addClick(pageId, location, v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "");
	}

	/** The page came into view (base activity/fragment lifecycle): an enter record, and its stay starts. */
	public void onPageShown(String pageId, String pageName) {
		// Showing the same page again before hiding it replaces the earlier start time.
		shownAt.put(pageId, System.currentTimeMillis());
		addPageEnter(pageId, pageName);
	}

	/** The page went out of view: a leave record, and a stay record with the milliseconds it was shown. */
	public void onPageHidden(String pageId, String pageName) {
		// The start is removed, so a second hide with no show in between adds a leave record but
		// no stay record.
		Long since = shownAt.remove(pageId);
		addPageLeave(pageId, pageName);
		if (since != null) {
			// Shown at 1000 ms and hidden at 5500 ms gives a stay of 4500.
			addPageStay(pageId, pageName, System.currentTimeMillis() - since);
		}
	}

	/**
	 * Unlike flushIfFull, this sends the cache to the file path through save however few records
	 * it holds.
	 */
	public void flush() {
		synchronized (lock) {
			if (records != null && records.size() > 0) {
				save(records);
				records.clear();
			}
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

	/**
	 * Builds the same stay record as addPageStay.
	 */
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
	 * Queues the list in preferences; the saver writes the file only once 50 or more records are
	 * queued.
	 */
	public void persist(List<CollectRecord> list) {

		if (null != saver && null != list && list.size() > 0) {
			saver.saveToPrefs(list);
		}
	}


}
