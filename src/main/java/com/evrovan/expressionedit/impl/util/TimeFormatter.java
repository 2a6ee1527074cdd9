/*
 * Builds a "position / duration" label from two values that are each divided by 1000 before
 * formatting.
 */
package com.evrovan.expressionedit.impl.util;

import com.tencent.libav.util.MediaUtil;

public class TimeFormatter {

	public static String formatProgress(long pos, long dur) {
		StringBuilder sb = new StringBuilder();
		// Integer division truncates, so 1999 becomes 1 before MediaUtil.formatDuration sees it.
		sb.append(MediaUtil.formatDuration(pos / 1000));
		sb.append(" / ");
		sb.append(MediaUtil.formatDuration(dur / 1000));
		return sb.toString();
	}
}
