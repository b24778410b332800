/*
 * Shows a web page in a WebView: the address comes from the data URI of the launching Intent,
 * JavaScript and zoom are on, and the page is scaled to fit the screen width. Tapping the sz_fh
 * image closes the activity.
 */
package com.android.ruitong.login;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.android.ruitong.R;

public class AboutUsActivity extends Activity {
	private ImageView sz_fh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		sz_fh = (ImageView) findViewById(R.id.sz_fh);
		sz_fh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The page address is taken from the Intent's data URI and is loaded further down with
		// url.toString().
		Uri url=getIntent().getData();
		webView=(WebView) findViewById(R.id.webviews);
		webView.getSettings().setJavaScriptEnabled(true);
		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置支持JS
		settings.setBuiltInZoomControls(true);// 设置是否支持缩放，该属性的默认值为false
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR); // 设置默认放大倍数
		settings.setUseWideViewPort(true);// 支持网页的 viewport 宽度设置
		settings.setLoadWithOverviewMode(true);// 是否以概览模式加载页面即按宽度缩小内容以适合屏幕该属性默认值为false
		webView.setWebChromeClient(m_chromeClient);
		webView.loadUrl(url.toString());
		// Returning true after loadUrl keeps every followed link inside this WebView rather than
		// passing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	
	}
	/**
	 * Assigned in onCreate, which runs before onPause, so onPause can use it.
	 */
	WebView webView; 
	@Override
	protected void onPause() {
		// Each pause reloads the current page, so coming back shows it loaded again.
		webView.reload();
		super.onPause();
	}
	/**
	 * 忽略网页的全屏视图请求
	 */
	private WebChromeClient m_chromeClient = new WebChromeClient() {
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
		}
	};
	private WebSettings settings;
}
