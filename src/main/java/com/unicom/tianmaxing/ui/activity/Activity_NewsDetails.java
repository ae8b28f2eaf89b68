/*
 * Shows the detail of one news item or notice, chosen by the intent's index and fetched by id.
 * onCreate shows a loading dialog and, only when Y.pageNameTMX is true, posts a request: index 1
 * loads a notice, whose HTML is shown in the X5WebView, and any other index loads news, which
 * RichText renders into a TextView. Both success paths fill the title and date, then dismiss the
 * dialog. The plus and minus buttons change the TextView font sizes when index is 0 and the web
 * view's text zoom otherwise. RichText's cache is set up in onCreate and cleared in onDestroy.
 */
package com.unicom.tianmaxing.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.utils.X5WebView;
import com.mr.library_login.utlis.Y;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

/**
 * 资讯/公告详情页面
 */
public class Activity_NewsDetails extends BaseActivity {
	private Activity_NewsDetails activity;
	private ImageView back_img;
	private TextView tv_date;
	private TextView tv_title_details;
	private ImageView iv_jia;
	private ImageView iv_jian;
	private TextView title_text;
	private X5WebView wb_details;
	/**
	 * 1 selects a notice and any other value news; it also decides which text the size buttons
	 * change.
	 */
	private int index;// 标识
	private TextView tv_headline_content;
	/**
	 * Title and date size, kept between 18 and 31 by the size buttons.
	 */
	private int titleSize = 18;
	/**
	 * News body size, kept between 16 and 30.
	 */
	private int newsSize = 16;
	/**
	 * Web view text zoom in percent, starting at 310 and clamped to 210–600.
	 */
	private int size = 310;  //webview的字体缩放
	private MyDialog dialog;
	/**
	 * Appended directly to the detail URL, with no separator added.
	 */
	private String pid;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// The loading dialog stays up until a detail request answers.
		dialog = new MyDialog(activity);
		dialog.show();
		setContentView(R.layout.activity_newsdetails);
		title_text = findViewById(R.id.title_text);
		// Must run before any RichText rendering in the news path.
		RichText.initCacheDir(activity);
		initView();
		Intent intent = getIntent();
		if (intent != null) {
			index = intent.getIntExtra("index", 0);
			boolean isTmxPage = Y.pageNameTMX(activity);
			// When this check fails, no request is sent and the title keeps its layout text.
			if (isTmxPage){
				pid = intent.getStringExtra("id");
				if (index == 1) {
					title_text.setText("公 告 详 情");
					getNoticeDetailsData();
				} else {
					title_text.setText("资 讯 详 情");
					getNewsDetailsData();
				}
			}

		}
		initEvent();
	}

	private void getNewsDetailsData() {
		String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
		String addr = Urls.NEWS_DETAILS+pid;
		RequestParams rp = new RequestParams(addr);
		Y.addHeader(rp, token);
		Y.post(rp, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
				// News uses the TextView, so the web view is hidden.
				wb_details.setVisibility(View.GONE);
				tv_headline_content.setVisibility(View.VISIBLE);
				String html;
				JSONObject jsonObject = JSON.parseObject(result);
				Integer code = jsonObject.getInteger("code");
				// Only code 0 counts as success; otherwise the dialog is dismissed and the
				// server's msg is shown in a toast.
				if (code == 0){
					JSONObject fromObject = JSON.parseObject(jsonObject.getString("data"));
					String content = fromObject.getString("content");
					if (content.contains("<img src=\"/api/")){
						html = content.replaceAll("<img src=\"/api/", "<img src=\""+ UMAPApp.getPagerUrl());
					}else{
						html = content.replaceAll("http://","https://");
					}
					tv_title_details.setText(fromObject.getString("title"));
					tv_date.setText(fromObject.getString("publish_time")+"  "+fromObject.getString("publisher"));
					tv_headline_content.setTextSize(titleSize);
					RichText.from(html).showBorder(false).clickable(true).size(Integer.MAX_VALUE,Integer.MIN_VALUE).into(tv_headline_content);
					try {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (Exception e) {
					} finally {
						// The finally block drops the reference even if dismiss throws.
						dialog = null;
					}
				}else{
					dialog.dismiss();
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
				dialog.dismiss();
            }
        });
	}

	private void getNoticeDetailsData() {
		String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
		String addr = Urls.NOTICE_DETAILS+pid;
		RequestParams rp = new RequestParams(addr);
		Y.addHeader(rp, token);
		Y.post(rp, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				Integer code = jsonObject.getInteger("code");
				// Same response shape as news, but the content is handed to the web view as raw
				// HTML.
				if (code == 0){
					JSONObject fromObject = JSON.parseObject(jsonObject.getString("data"));
					String content = fromObject.getString("content");
					tv_title_details.setText(fromObject.getString("title"));
					tv_date.setText(fromObject.getString("publish_time")+"  "+fromObject.getString("publisher"));
					tv_headline_content.setTextSize(titleSize);
					wb_details.setVisibility(View.VISIBLE);
					tv_headline_content.setVisibility(View.GONE);
					// The charset sits in the MIME type and the encoding argument is null.
					wb_details.loadData(content, "text/html; charset=UTF-8", null);
					try {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (Exception e) {
					} finally {
						dialog = null;
					}
				}else{
					dialog.dismiss();
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
				dialog.dismiss();
            }
        });
	}

	private void initEvent() {
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		iv_jia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap adds 5 to both sizes; from the start, 16/18 goes to 21/23, then 26/28,
				// then the third tap clamps to 30/31 and shows a toast.
				if (index == 0) {
					newsSize += 5;
					titleSize += 5;
					if (newsSize > 30) {
						newsSize = 30;
						Toast.makeText(activity, "最大了", Toast.LENGTH_SHORT).show();
						titleSize = 31;
					}
					tv_date.setTextSize(titleSize);
					tv_title_details.setTextSize(titleSize);
					tv_headline_content.setTextSize(newsSize);
				} else {
					// Zoom goes 310, 410, 510, then 610 is clamped to 600, with titleSize going
					// 18, 23, 28, then 33 clamped to 31.
					size += 100; // webview字体缩放
					titleSize += 5;
					if (size > 600) {
						size = 600;
						Toast.makeText(activity, "最大了", Toast.LENGTH_SHORT).show();
						titleSize = 31;
					}
					tv_date.setTextSize(titleSize);
					tv_title_details.setTextSize(titleSize);
					wb_details.getSettings().setTextZoom(size);
				}
			}
		});
		iv_jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (index == 0) {
					newsSize -= 5;
					titleSize -= 5;
					// From the initial 16, a tap always clamps straight back to 16/18 and shows a
					// toast.
					if (newsSize < 16) {
						newsSize = 16;
						Toast.makeText(activity, "最小了", Toast.LENGTH_SHORT).show();
						titleSize = 18;
					}
					tv_date.setTextSize(titleSize);
					tv_title_details.setTextSize(titleSize);
					tv_headline_content.setTextSize(newsSize);
				} else {
					size -= 100; // webview字体缩放
					titleSize -= 5;
					// From the start, one tap gives zoom 210 and titleSize 13; the next tap clamps
					// zoom to 210 and resets titleSize to 18.
					if (size < 210) {
						size = 210;
						Toast.makeText(activity, "最小了", Toast.LENGTH_SHORT).show();
						titleSize = 18;
					}
					wb_details.getSettings().setTextZoom(size);
					tv_date.setTextSize(titleSize);
					tv_title_details.setTextSize(titleSize);
				}
			}
		});
	}

	private void initView() {
		iv_jia = findViewById(R.id.iv_jia);
		iv_jian = findViewById(R.id.iv_jian);
		tv_headline_content = findViewById(R.id.tv_headline_content);
		back_img = findViewById(R.id.back_img);
		tv_title_details = findViewById(R.id.tv_title_details);
		tv_date = findViewById(R.id.tv_date);
		wb_details = findViewById(R.id.wb_details);
		// Images in notice HTML are not fetched from the network.
		wb_details.getSettings().setBlockNetworkImage(true);
		wb_details.getSettings().setAppCacheEnabled(true);
		wb_details.getSettings().setSupportZoom(false);// 不支持缩放
		wb_details.getSettings().setBuiltInZoomControls(false);// 不显示缩放控件
		wb_details.getSettings().setJavaScriptEnabled(true);
		wb_details.getSettings().setUseWideViewPort(true);
		wb_details.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		wb_details.getSettings().setDomStorageEnabled(true);
		wb_details.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		wb_details.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
		WebSettings settings = wb_details.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		wb_details.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		// Applies the initial 310 zoom before any content loads.
		wb_details.getSettings().setTextZoom(size);
		wb_details.setWebChromeClient(new WebChromeClient());
		wb_details.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// Every link the page tries to open is sent to another app with ACTION_VIEW;
				// returning true keeps the web view from navigating away.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				Context ctx = webView.getContext();
				ctx.startActivity(intent);
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with initCacheDir in onCreate.
		RichText.clear(activity);
	}

	/**
	 *  监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled like the back arrow; other keys return false.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: // 监听返回键
				onBackPressed();
				return true; // 返回true代表消费事件
		}
		return false; // 其他按键事件返回false执行系统操作，否则不会执行系统操作
	}
}
