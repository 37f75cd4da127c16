package app.collect;

import android.util.Log;

/**
 * Static wrapper around android.util.Log. Every method does nothing while enabled is false, and
 * false is its default.
 */
public class LogUtil2 {
	public static boolean enabled;

	/**
	 * Throws on any call, so no instance is ever created.
	 */
	private LogUtil2() {
		throw new Error("Do not need instantiate!");

	}

	/**
	 * 打印Debug信息
	 *
	 * @param o
	 */
	public static void debug(Object o) {

		if(enabled) {
			// A null object is logged as the literal text "obj == null".
			Log.d(getCallerTag(),(o==null)?"obj == null":o.toString());
		}
	}

	/**
	 * 打印Debug信息
	 *
	 * @param tag
	 * @param msg
	 */
	public static void debugWithTag(String tag, String msg) {

		if(enabled) {
			Log.d(tag,msg);
		}
	}

	/**
	 * 打印Error信息
	 *
	 * @param o
	 */
	public static void error(Object o) {

		if(enabled) {
			Log.e(getCallerTag(),(o==null)?"obj == null":o.toString());
		}
	}

	/**
	 * 打印Error信息
	 *
	 * @param tag
	 * @param msg
	 */
	public static void errorWithTag(String tag, String msg) {

		if(enabled) {
			Log.e(tag,msg);
		}
	}

	/**
	 * Index 0 is this method and index 1 is the logging method, so index 2 is its caller's class.
	 * This holds only when the call comes directly from debug, info, warn, error or verbose.
	 */
	private static String getCallerTag() {

		StackTraceElement[] stackTrace = new Exception().getStackTrace();

		return stackTrace[2].getClassName();
	}

	/**
	 * 打印Info信息
	 *
	 * @param o
	 */
	public static void info(Object o) {

		if(enabled) {
			Log.i(getCallerTag(),(o==null)?"obj == null":o.toString());
		}
	}

	/**
	 * 打印Info信息
	 *
	 * @param tag
	 * @param msg
	 */
	public static void infoWithTag(String tag, String msg) {

		if(enabled) {
			Log.i(tag,msg);
		}
	}

	/**
	 * 打印Verbose信息
	 *
	 * @param o
	 */
	public static void verbose(Object o) {

		if(enabled) {
			Log.v(getCallerTag(),(o==null)?"obj == null":o.toString());
		}
	}

	/**
	 * 打印Verbose信息
	 *
	 * @param tag
	 * @param msg
	 */
	public static void verboseWithTag(String tag, String msg) {

		if(enabled) {
			Log.v(tag,msg);
		}
	}

	/**
	 * 打印Verbose信息和异常信息
	 *
	 * @param tag
	 * @param traceroute
	 * @param throwable
	 */
	public static void verboseWithThrowable(String tag, String traceroute, Throwable throwable) {

		if(enabled) {
			Log.v(tag,traceroute,throwable);
		}
	}

	/**
	 * 打印Warning信息
	 *
	 * @param o
	 */
	public static void warn(Object o) {

		if(enabled) {
			Log.w(getCallerTag(),(o==null)?"obj == null":o.toString());
		}
	}

	/**
	 * 打印Warning信息
	 *
	 * @param tag
	 * @param msg
	 */
	public static void warnWithTag(String tag, String msg) {

		if(enabled) {
			Log.w(tag,msg);
		}
	}
}
