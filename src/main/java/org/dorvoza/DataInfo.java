/*
 * Function.fill copies the server's JSON into the public fields whose names match its keys,
 * reading int fields with getInt and the rest with getString. bitmap and the fields after it carry
 * the row's display state, which is set through the setters.
 */
package org.dorvoza;

import android.graphics.Bitmap;

/**
 * One offer of the wall. The server's keys are named as the public fields; the rest is the row's
 * state.
 */
public class DataInfo {

	public String title;
	public String appPackage;
	public String appVer;
	public String size;
	public String shortMemo;
	/**
	 * 图标地址
	 */
	public String logo;
	/**
	 * 下载地址
	 */
	public String link;
	/**
	 * point, secondOpen and adPointType are read with getInt; a non-numeric value throws inside
	 * fill, and the field keeps 0.
	 */
	public int point;
	public int secondOpen;
	public int adPointType;

	public Bitmap bitmap;
	public String ButtonText;
	public String percentageText;
	public int percentage;
	public int pointGone;
	public int linearLayout0;
	public int linearLayout1;
	/**
	 * 在列表中的位置，未找到时为-1
	 */
	public int position = -1;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setButtonText(String buttonText) {
		ButtonText = buttonText;
	}

	public void setShortMemo(String shortMemo) {
		this.shortMemo = shortMemo;
	}

	public void setPercentageText(String percentageText) {
		this.percentageText = percentageText;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public void setPointGone(int pointGone) {
		this.pointGone = pointGone;
	}

	public void setLinearLayout0(int linearLayout0) {
		this.linearLayout0 = linearLayout0;
	}

	public void setLinearLayout1(int linearLayout1) {
		this.linearLayout1 = linearLayout1;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
