/*
 * A single static flag, false until code sets it.
 */
package org.json.xml;

public class PrintLog {
	/**
	 * 是否打印日志
	 */
	public static boolean isPrintLog = false;
}
