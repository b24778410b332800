/*
 * Plain holder for one item's image address and index, both strings. The index can be set but not
 * read here.
 */
package com.android.ruitong.lunbo;

/**
 * 轮播中的一项：图片地址和序号
 */
public class VoiceUser {
	private String imageUrl;
	private String index;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIndex(String index) {
		this.index = index;
	}
}
