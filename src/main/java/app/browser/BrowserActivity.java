/*
 * Runs a single-activity web browser. onCreate applies orientation and window flags from
 * AppConfig, builds the home URL with a device identifier appended, and may show a welcome layer
 * with a consent overlay, a splash ad and a countdown before the site layer takes over. init
 * configures the main web view, and jump swaps the welcome layer for the site layer, loading the
 * launch intent's URL if there is one and the home URL otherwise. Page file uploads are parked in
 * three ValueCallback fields that onActivityResult answers and releaseUplaod empties. Helper
 * listener classes receive this activity to drive downloads, exit dialogs and navigation.
 */
package app.browser;

import app.ads.ui.ConfigStore;
import app.ads.ui.PermissionHelper;
import app.ads.ui.LicenseGuard;
import app.ads.ui.SplashAdLoader;
import app.ads.ui.AppHelper;
import app.ads.ui.EventBus;
import app.ads.ui.BusEvent;
import app.ads.ui.ToastUtils;
import app.ads.ui.AdViewHolder;
import app.ads.ui.SpHelper;
import app.ads.ui.NativeAdManager;
import app.ads.ui.ConfirmDialog;
import app.ads.ui.DownloadUtils;
import app.ads.ui.CommonUtils;
import app.ads.ui.UiUtils;
import app.browser.core.web.SwipeBackWebView;
import app.browser.core.web.WebViewHelper;
import webshell.app.browser.camera.activity.CameraUtils;
import webshell.app.browser.camera.activity.CameraActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends Activity {
	/**
	 * Log tag used by onActivityResult and startThirdpartyApp.
	 */
	private static final String TAG = "==";
	static final int MAX_RETRY = 14;
	/**
	 * Maximum of the page progress bar, so progress is reported on a 0 to 100 scale.
	 */
	private static final int PROGRESS_MAX = 100;
    /**
     * Static, so the double-press timing in exit is shared by every instance. It starts at 0,
     * which makes the first press always show the toast.
     */
    private static long lastBackPressTime = 0;
    /**
     * Matched in onRequestPermissionsResult. Any other request code is ignored there.
     */
    public final static int REQUEST_CODE_PERMISSION = 1;
	private final static int REQUEST_CODE_FLAG = 1;

	/**
	 * Request code under which onActivityResult hands the picked file to filePathCallback.
	 */
	public final static int NONE_CODE = 0;
	/**
	 * Used by both chooser methods. onActivityResult routes results with this code to the array or
	 * single-URI upload callback.
	 */
	public final static int REQUEST_FILE_CHOOSER = 10000;


	/**
	 * Bound to webview1 in onCreate and shown only when pull-to-refresh is off.
	 */
	private SwipeBackWebView pullWebView;
	ViewGroup websiteLayout; // 网站层
	/**
	 * Stays null until init picks webview2 or webview1. onBackPressed, loadUrl, onNewIntent and
	 * onDestroy all check for null first.
	 */
	SwipeBackWebView mainWebView;
	private LinearLayout videoContainer;
	private AlertDialog permissionDialog;
	static String[] schemeStrings = {
			StringDecoder.decode(""),
			StringDecoder.decode(""),
	};
	/**
	 * Parsed from the launch intent's data. It stays null when there is no data or it is not a
	 * valid URL, and jump then falls back to homeUrl.
	 */
	private URL intentUrl;

	// 欢迎页
	AdViewHolder adLoader; // 广告加载管理器
	ViewGroup welcomeLayout;   // 欢迎层
	ImageView welcomeImage;   // 欢迎图
	FrameLayout lawsLayout;  // 法律弹窗层
	WebView lawsWebView;  // 法律落地页
	TextView countdownText;   // 跳过文字
	TextView disagreeText;  // 不同意文字
	TextView agreeButton; // 同意文字
	RelativeLayout addLayout; // 广告层
	FrameLayout websiteFrame; // 网站内嵌层

	public Activity activity;

	public WebViewHelper webHelper;

	/**
	 * Single-URI upload callback. It receives the camera URI or the chooser result and is nulled
	 * once answered.
	 */
	public ValueCallback<Uri> uploadCallback;

	private ValueCallback<Uri> filePathCallback;
	/**
	 * Multi-URI upload callback. It is preferred over uploadCallback for camera and chooser
	 * results.
	 */
	public ValueCallback<Uri[]> filePathCallbackAboveL;
	/**
	 * FileProvider URI of the photo file created by openCarcme. It is delivered to the upload
	 * callbacks when request 11 returns OK.
	 */
	Uri cameraImageUri;
	Uri tempUri;

	private ImageButton backButton;//回退按钮
	private ImageButton forwardButton;//前进按钮
	private ImageButton moreButton;//更多按钮
	private ImageButton homeButton;//首页按钮
	private ImageButton exitButton;//退出按钮

	/**
	 * Alpha values for the navigation buttons: 120 shows a button as unavailable and 255 as
	 * available.
	 */
	private final int disabledAlpha = 120;
	private final int enabledAlpha = 255;
	private final int defaultState=0;

	Handler mainHandler = UiUtils.getHandler();
	/**
	 * Created in the constructor because PageLoadHandler needs this instance. onCreate posts it
	 * message 1, and onDestroy clears its queue.
	 */
	Handler delayHandler;
	/**
	 * Minute-based ad timer started by PopVideoAd and cancelled in onDestroy.
	 */
	private CountDownTimer adCountdownTimer;
	/**
	 * Rebuilt in onCreate from the configured home URL plus a query parameter carrying the device
	 * id.
	 */
	String homeUrl = "";

	TextView adInfoText;
	EditText searchEdit;//搜索框

	// 下载
	TextView downloadInfoLabel;
	Button addDownloadButton;
	private Button cancelDownloadButton;
	Button pauseButton;
	View downloadPanel;

	boolean isPageLoading=false;  //标记是否页面加载中

	private ProgressBar progressBar = null;
	/**
	 * Only written by checkFullScreen and read by isFullScreenMode.
	 */
	private boolean fullScreen=false;													//标记是否全屏模式

	private ImageView qrIcon; // 二维码图标

	int pendingCount = 0;
	private String id = StringDecoder.decode("");

	/**
	 * Set by checkPermission when access is already granted. onRequestPermissionsResult updates it
	 * after the system dialog closes.
	 */
	private boolean hasPermission=false;


	/**
	 * Building the handler here guarantees it exists before onCreate posts its delayed message.
	 */
	public BrowserActivity(){
		delayHandler = new PageLoadHandler(this);
	}


	/**
	 * Initialises analytics only when an app key is configured, and optionally asks for
	 * permissions at once. onCreate calls this only after consent is recorded or when no welcome
	 * screen is used.
	 */
	final void givePermissionEx() {
		if(!AppConfig.replaceflag_UMENG_APPKEY.equals("")){
			UMConfigure.init(this, 1, null);
		}
		if(AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD)
	  	AppHelper.givePermissionSimple(this,false);
	}


	/**
	 * 打开浏览器
	 */
    public static void openBrowser(Context context, String url){
		// Lists activities that match an intent built from decoded action and category values. It
		// launches the URL in the first one whose lower-cased app label contains any of three
		// decoded fragments. If none matches, a chooser is shown, and nothing is started when no
		// activity can handle the URL.
		PackageManager packageManager = context.getPackageManager();

		Intent browserIntent = new Intent(StringDecoder.decode(""), null);
		browserIntent.addCategory(StringDecoder.decode(""));
		List<ResolveInfo> resolves = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
		String action = StringDecoder.decode("");

		if(resolves != null && resolves.size()>0){
			// Returns on the first match, so any later matching apps are never considered.
			for(ResolveInfo res:resolves){
				String label = packageManager.getApplicationLabel(res.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
				if(label.contains(StringDecoder.decode(""))||label.contains(StringDecoder.decode(""))||label.contains(StringDecoder.decode(""))){
					Intent mIntent = new Intent();
					mIntent.setAction(action);
					mIntent.setData(Uri.parse(url));
					mIntent.setClassName(res.activityInfo.packageName, res.activityInfo.name);
					context.startActivity(mIntent);
					return;
				}
			}
		}
		Intent mIntent = new Intent();
		mIntent.setAction(action);
		mIntent.setData(Uri.parse(url));
		// Checking resolveActivity first avoids ActivityNotFoundException when no app can open the
		// URL.
		if(mIntent.resolveActivity(context.getPackageManager()) != null){
			Intent chooser = Intent.createChooser(mIntent, context.getString(R.string.aagbjbbgecf));
			context.startActivity(chooser);
		}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listeners and helpers reach the activity through this field.
		activity=this;
		 
			/*
			 * true 表示竖屏显示 false 表示是横屏显示 
			 */
		if(AppConfig.replaceflag_IS_VERTICAL)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  

		// 从后台被带到前台时直接结束
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// A launch that only brings an existing task forward ends here, before setContentView,
			// EventBus registration or any web view exists.
			finish();
			return;
		}

		 // Consent is recorded when a stored config value equals a decoded constant. A missing
		 // value falls back to the decoded default passed as the second argument.
		 boolean agreed= ConfigStore.GetConfig(this,StringDecoder.decode(""),StringDecoder.decode(""))
				 .equals(StringDecoder.decode(""));
		   // With the welcome screen disabled there is no consent step, so analytics and
		   // permissions start immediately.
		   if(!AppConfig.replaceflag_IS_SHOW_WELCOME){
			   agreed=true;//如果不需要启动界面，则直接同意隐私政策
		   }
         if(agreed){
			 givePermissionEx();
         }

		if (AppConfig.replaceflag_IS_FULL_SCREEN) {
			// 去除标题栏
			this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}


		 UiUtils.setStatusBarColor(activity, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));

		setContentView(R.layout.jccgediaeac);
		homeUrl=AppConfig.replaceflag_mHomeUrl;
		// Picks the separator for the extra parameter: "x/index" becomes "x/index?", while
		// "x/index?a=1" becomes "x/index?a=1&".
		homeUrl+= homeUrl.contains("?")?"&":"?";
		homeUrl+=StringDecoder.decode("")+LicenseGuard.getUniqueId(activity);
		// From here on, message() receives bus events on the main thread. onDestroy unregisters
		// it.
		EventBus.register(this);

		Intent receivedIntent=getIntent(); // 获取从别的程序打开本程序时传过来的值
		if(receivedIntent!=null){
			try{
			// getData() may be null. The resulting NullPointerException is swallowed by the
			// generic catch, leaving intentUrl null.
			intentUrl=new URL(receivedIntent.getData().toString());
		}catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception ex) {

		}
	}

		try{
			// Build.VERSION.SDK is the SDK level as a string, so it is parsed before comparing.
			if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		}catch (Exception ex) {

		}

		adInfoText = (TextView) findViewById(R.id.txtAdInfo);
		 welcomeLayout = (ViewGroup) findViewById(R.id.divWelcome);
		 websiteLayout = (LinearLayout) findViewById(R.id.divWebsite);
         pullWebView = (SwipeBackWebView) findViewById(R.id.webview1);

        if(!AppConfig.replaceflag_IS_ALLOW_CAPTURE){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			//禁止手机ScreenShot，FLAG_SECURE 置顶后，所有的ScreenShot 都将失效
		}

			// Must follow setContentView because it looks up the toolbar views and attaches their
			// listeners.
			initBtnListenser();// 监听浏览器上的按钮

        // 网页下拉刷新
        final PtrClassicFrameLayout ptrFrame2 = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);

		// Exactly one of the plain web view and the pull-to-refresh frame is visible, chosen by
		// the same flag init uses to pick mainWebView.
		pullWebView.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL? View.GONE:View.VISIBLE);
        ptrFrame2.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL? View.VISIBLE:View.GONE);

		// 通过 setLastUpdateTimeRelateObject 设置更新时间关联的对象
		ptrFrame2.setLastUpdateTimeRelateObject(this);
		ptrFrame2.setPtrHandler(new PullRefreshHandler(this,ptrFrame2));

		// Message 1 reaches PageLoadHandler about 10 ms later, after onCreate has returned and the
		// layout is in place.
		delayHandler.sendEmptyMessageDelayed(1, 10);

		if (AppConfig.replaceflag_IS_SHOW_AD) {
			// 加载信息流广告进行缓存
			NativeAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
		}
		if(AppConfig.replaceflag_IS_SHOW_TIPSDIALOG){
			// 显示公告弹窗
			ConfirmDialog.show(activity,AppConfig.replaceflag_TIPS_DIALOG_INFO,AppConfig.replaceflag_TIPS_DIALOG_URL,AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
		}

		if(AppConfig.replaceflag_IS_SHOW_CHECKVERSION){
			//判断版本更新
			DownloadUtils.show(activity,AppConfig.replaceflag_CHECKVERSION_URL,AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
		}

		if(AppConfig.replaceflag_IS_SHOW_REGMACHINE){
			//注册机器码
			LicenseGuard.show(activity,AppConfig.replaceflag_REGMACHINE_TIPS,AppConfig.replaceflag_REGMACHINE_SECRET);
		}

		// The span is read as whole minutes. A non-numeric value makes parseInt throw and abort
		// onCreate.
		if(Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN)>0){
			PopVideoAd();
		}

		welcomeLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME?View.VISIBLE:View.GONE);

		EditText tpEditText=new EditText(this);
		tpEditText.setOnTouchListener(new NoTouchListener(this));

		downloadInfoLabel = (TextView) findViewById(R.id.mSingleDownloadInfoLabel);
		addDownloadButton = (Button) findViewById(R.id.mSingleDownloadAddBtn);
		pauseButton = (Button) findViewById(R.id.mSingleDownloadPauseBtn);
		cancelDownloadButton = (Button) findViewById(R.id.mSingleDownloadCancelBtn);

		downloadPanel =findViewById(R.id.divDownload);


        if(!AppConfig.replaceflag_IS_ALLOW_CAPTURE){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			//禁止手机ScreenShot，FLAG_SECURE 置顶后，所有的ScreenShot 都将失效
		}

		// Without a welcome screen, the welcome views, consent listeners and countdown are never
		// set up, so those fields stay null.
		if(!AppConfig.replaceflag_IS_SHOW_WELCOME){
			return;
		}

   	    addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
        lawsWebView = (WebView) findViewById(R.id.agdddecdeer);
        lawsLayout = (FrameLayout) findViewById(R.id.iv_Law);
		disagreeText=(TextView)findViewById(R.id.tv_disagree); // 不同意
		agreeButton=(TextView) findViewById(R.id.tv_agree); // 同意

		websiteFrame=(FrameLayout) findViewById(R.id.frmWebsite);

		countdownText=(TextView) findViewById(R.id.counterDown);
		// Consent is still missing and required, so the consent overlay is shown instead of the
		// countdown. In every other case initWelcome runs.
		if (!agreed && AppConfig.replaceflag_IS_SHOW_REGLAWS) {
			if(countdownText!=null) countdownText.setVisibility(View.GONE);
			if(lawsLayout!=null) lawsLayout.setVisibility(View.VISIBLE);
		}else{
			if(lawsLayout!=null) lawsLayout.setVisibility(View.GONE);
			initWelcome();
		}

		findViewById(R.id.tv_disagree).setOnClickListener(new ShowToastClickListener(this));    // 点击不同意
		findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));    // 点击同意

		// The listener gets the consent state as it was read at startup, not as later changed by
		// the agree button.
		findViewById(R.id.iv_welcome).setOnClickListener(new LawAgreeClickListener(this,agreed)); // 点击欢迎页图片

		findViewById(R.id.counterDown).setOnClickListener(new LawAgreeClickListener(this,agreed));// 点击跳过

		findViewById(R.id.linkLaws).setOnClickListener(new ReloadClickListener(this));/* 点击法律条款 */

		findViewById(R.id.linkPrivate).setOnClickListener(new ReloadClickListener(this));  /*隐私政策链接*/
		findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

		countdownText.setVisibility(View.GONE);
		// Reduces to "consent recorded, or consent not required". Only then does the 3-second
		// welcome countdown with 1-second ticks start.
		if((agreed && AppConfig.replaceflag_IS_SHOW_REGLAWS)||(!AppConfig.replaceflag_IS_SHOW_REGLAWS)){
			countdownText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER?View.VISIBLE:View.GONE);
			new WelcomeCountdownTimer(this, 3000L, 1000L).start();
		}

	}

	/**
	 * Returns at once with the current grant state; the user's later choice is not waited for. On
	 * Android 11 and up it checks all-files access and offers the settings screen. From API 24 up
	 * to 29 it checks one runtime permission and offers to request it. On API 23 and below it
	 * reports granted. Any earlier dialog is dismissed so only one is shown.
	 */
	public boolean checkPermission() {
		hasPermission=false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if(!Environment.isExternalStorageManager()) {
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}

				permissionDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.jjfhdchjecl)
						.setMessage(R.string.cefiaadbeco)
						.setNegativeButton(R.string.bbdcgciiebe, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								permissionDialog.dismiss();
							}
						})
						.setPositiveButton(R.string.caefhefbefg, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
								startActivity(intent);
							}
						})
						.create();

				permissionDialog.show();
			}else{
				hasPermission=true;
			}
		}else {
			// Strictly greater than M, so API 23 devices fall through to the granted branch.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}

				permissionDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.jjfhdchjecl)
						.setMessage(R.string.cefiaadbeco)
						.setPositiveButton(R.string.caefhefbefg, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								requestPermissions();
							}
						})
						.create();

				permissionDialog.show();
			}else{
				hasPermission=true;
			}}else{
				hasPermission=true;
			}}


		return hasPermission;
	}

	public void hideWelcome() {
		welcomeLayout.setVisibility(View.GONE);

	}

	/**
	 * Shows the download panel and wires the add button with this URL. performClick then fires
	 * that listener immediately, so the download starts without a user tap. Cancel and pause are
	 * wired afterwards.
	 */
	public void down(String url){

		downloadPanel.setVisibility(View.VISIBLE);
		addDownloadButton.setOnClickListener(new DownloadClickListener(this,url));
		addDownloadButton.performClick();
		cancelDownloadButton.setOnClickListener(new CancelDownloadListener(this));
		pauseButton.setOnClickListener(new PauseDownloadClickListener(this));
	}



	/**
	 * 初始化欢迎页
	 * **/
	private void initWelcome() {
		if (AppConfig.replaceflag_IS_SHOW_REGLAWS) {
			if (!ConfigStore.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode(""))
					.equals(StringDecoder.decode(""))) {
						Intent intent = new Intent(this,
								BrowserActivity.class);
						startActivity(intent);
						finish();
				return;
			}
		}

		if(AppConfig.replaceflag_IS_SHOW_AD){
			adLoader = new SplashAdLoader( this);
			adLoader.load( addLayout);
		}
	}

	/** 加载主页网站
	 */
	public final void jump() {
		websiteLayout.setVisibility(View.VISIBLE);
		if(intentUrl==null)
		mainWebView.loadUrl(homeUrl);
		else
			mainWebView.loadUrl(intentUrl.toString());

        welcomeLayout.setVisibility(View.GONE);
	}

	/**
	 * Converts the configured minutes to milliseconds for the timer: "5" gives 5*1000*60 = 300000
	 * ms with a tick every second. The product is int, so spans above 35791 minutes turn negative.
	 * message() can call this again and start another timer.
	 */
	private void PopVideoAd(){
		if(AppConfig.replaceflag_IS_SHOWADTIME)
		adInfoText.setVisibility(View.VISIBLE);

		adCountdownTimer = new AdCountdownTimer(this,Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN)*1000*60,1000).start();

	}
	//秒数转成时分秒
	public String formatLongToTimeStr(Long l) {
		int hour = 0;
		int minute = 0;
		int second = l.intValue();

		if (second >= 60) {
			minute = second / 60;         //取整
			second = second % 60;         //取余
		}
		if (minute >= 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		return (hour > 0 ? hour+StringDecoder.decode("") : "")+
				(minute > 0 ? minute+StringDecoder.decode("") : "")+
				second+ StringDecoder.decode("");
	}
	 
/**
 * 打开上传照片的选择
 */

	public void openImageChooserActivity() {
		AppHelper.givePermission(this);
		//开始系统默认对话框
		selectImage();
	}

    /**
     * Builds a file under getFilesDir named from the current time, creating the parent directory
     * or removing an old file with the same name. It then shares the file through FileProvider and
     * starts the capture intent with request 11. Any failure shows the message and releases the
     * upload callbacks so the page input still gets an answer.
     */
    final void openCarcme(){
		String mediaType = StringDecoder.decode("");
		Intent mIntent = new Intent(mediaType);
		File imageFile=new File(getFilesDir(), System.currentTimeMillis()+StringDecoder.decode(""));
		if (!imageFile.exists()) {
			imageFile.getParentFile().mkdirs();
		} else {
			if (imageFile.exists()) {
				imageFile.delete();
			}
		}


		try {
			mIntent=new Intent(mediaType);
			cameraImageUri = FileProvider.getUriForFile(this, this.getPackageName() + StringDecoder.decode(""), imageFile);
			mIntent.putExtra(StringDecoder.decode(""), cameraImageUri);
			startActivityForResult(mIntent, 11);


		} catch (Exception ex) {

			ToastUtils.showLongToast(this, ex.getMessage());

			releaseUplaod();
			return ;
		}
	}

	private void afterOpenCamera()
	{
		File f = new File(getFilesDir(), System.currentTimeMillis()+StringDecoder.decode(""));
		addImageGallery(f);
	}

	/**
	 * Inserts a MediaStore image row whose values are the file's absolute path and a decoded
	 * constant, under two decoded column keys.
	 */
	private void addImageGallery(File file)
	{
		ContentValues values = new ContentValues();
		values.put(StringDecoder.decode(""), file.getAbsolutePath());
		values.put(StringDecoder.decode(""), StringDecoder.decode(""));
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
 
/**
 * 打开上传文件的选择
 */
	final void openFileChooseProcess() {
		Intent mIntent = new Intent(StringDecoder.decode(""));
		mIntent.addCategory(StringDecoder.decode(""));
		mIntent.setType(StringDecoder.decode(""));
		startActivityForResult(Intent.createChooser(mIntent, StringDecoder.decode("")), REQUEST_FILE_CHOOSER);
	}

	/**
	 * 打开上传任何文件的选择
	 */
	final void openFilesChooseProcess() {

		Intent mIntent = new Intent(StringDecoder.decode(""));
		mIntent.setType("*/*");
		startActivityForResult(Intent.createChooser(mIntent, StringDecoder.decode("")), REQUEST_FILE_CHOOSER);
	}

	/**
	 * Item 0 opens the camera and item 1 the file chooser. The cancel item, or dismissing the
	 * dialog, releases every pending upload callback.
	 */
	protected void selectImage() {
		final String items[]={
				getString(R.string.afbedejdecc),  //拍照
				getString(R.string.bbdidcicebq),     // 选择本地图片
				getString(R.string.bdbhbjbaefa)};  // 取消

		// 底部对话框（选择拍照还是从手机选择）
		new AlertDialog.Builder(this)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							openCarcme();// 打开相机
						} else if (which == 1) {
							openFileChooseProcess();
						}else{
							releaseUplaod(); // 不上传了，释放掉上传回调
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						releaseUplaod(); // 不上传了，释放掉上传回调
					}
				})
				.show();

	}

	/**
	 * Answers each pending callback and then clears it. filePathCallback receives an empty Uri,
	 * while the other two receive null. Calling it again is harmless because every answered
	 * callback is set to null.
	 */
	final void releaseUplaod(){
			//如果上传操作失败时，要把阻塞的网页脚本文件释放一下。
		  if (filePathCallback!=null){
			  filePathCallback.onReceiveValue(Uri.parse(""));
			  filePathCallback=null;
		  }
		  if (filePathCallbackAboveL!=null){
			  filePathCallbackAboveL.onReceiveValue(null);
			  filePathCallbackAboveL=null;
		  }
		if (uploadCallback!=null){
			uploadCallback.onReceiveValue(null);
			uploadCallback=null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		//选择上传的文件回调调用
		Log.e(TAG, new StringBuilder(StringDecoder.decode("")).append(requestCode).append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode("")).append(intent).toString());
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == NONE_CODE) { /* 获取网页所选择的文件*/
				if (filePathCallback != null) {
					Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
					filePathCallback.onReceiveValue(result);


					filePathCallback = null;
				}
			} else if (requestCode == 11) { // 拍照返回
				if (filePathCallbackAboveL != null) {
					Uri[] results = new Uri[1];
					results[0] = cameraImageUri;
					filePathCallbackAboveL.onReceiveValue(results);
					filePathCallbackAboveL = null;
				} else {
					if (uploadCallback != null) {
						uploadCallback.onReceiveValue(cameraImageUri);
						uploadCallback = null;
					}
				}
			}
		}else if (resultCode==Activity.RESULT_CANCELED){
			releaseUplaod();
		}

		//选择上传文件回调调用
		if (requestCode == REQUEST_FILE_CHOOSER) {
			// After a cancelled chooser, releaseUplaod has already nulled both callbacks, so this
			// returns without answering twice.
			if (null == uploadCallback && null == filePathCallbackAboveL) return;

			Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
			if (null != filePathCallbackAboveL) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			} else if (null != uploadCallback) {
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
		}
	}

	/**
	 * Returns null on cancel or when there is no intent. Clip data gives one URI per item, but a
	 * non-null data string then replaces it with a one-element array. For example, three clip
	 * items plus a data string yield one URI.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_FILE_CHOOSER || null == filePathCallbackAboveL)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		filePathCallbackAboveL.onReceiveValue(results);
		filePathCallbackAboveL = null;
	}

	/**
	 * Reads a stored boolean, defaulting to false, into fullScreen so that isFullScreenMode
	 * reports it.
	 */
	public void checkFullScreen(){
		boolean stu=SpHelper.getBoolean(this,"",false);
		fullScreen=stu;
		fullScreen(stu);
	}

	public void fullScreen(boolean _fullScreen){
	}

	/**
	 * true hides the top bar, bottom bar (each only if enabled in config), progress bar and status
	 * bar. false shows them again.
	 */
	public void showFullScreen(boolean visible){
		if(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR)
		findViewById(R.id.topSearchBar).setVisibility(visible?View.GONE:View.VISIBLE);
		if(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
		findViewById(R.id.bottomNavigateBar).setVisibility(visible?View.GONE:View.VISIBLE);
		findViewById(R.id.progressBar1).setVisibility(visible?View.GONE:View.VISIBLE);
		setStatusBarVisibility(!visible);
	}
	private void setStatusBarVisibility(boolean visible) {
		// setFlags with FLAG_FULLSCREEN as the mask changes only that flag. 0 clears it and leaves
		// all other window flags as they were.
		int flag=(visible)? 0: WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean isFullScreenMode(){
		return fullScreen;
	}

	/**
	 * Creates the full-size container on first use and adds it to the decor view. Later calls
	 * reuse it.
	 */
	private void initVedioView() {
		if (videoContainer == null) {
			videoContainer = new LinearLayout(this);
			LinearLayout.LayoutParams lpVideo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((ViewGroup)getWindow().getDecorView()).addView(videoContainer,lpVideo);
		}
	}

	/***
	 *  动态显示前进和后退按钮状态
	 */
	final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
		if (view.canGoBack()) {
			backButton.setAlpha(enabledAlpha);
		} else {
			backButton.setAlpha(disabledAlpha);
		}
		if (view.canGoForward()) {
			forwardButton.setAlpha(enabledAlpha);
		} else {
			forwardButton.setAlpha(disabledAlpha);
		}
	}


	@Override
	public void onBackPressed() {
		// Back first walks the web history. Only when no history is left does the exit flow run.
		if (mainWebView != null && mainWebView.canGoBack()) {
			mainWebView.goBack();
		} else {
			exit();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;
			default:
				break;
		}
	}

	//退出
	public void exit() {
		if(!AppConfig.replaceflag_IS_SHOW_EXITDIALOG){
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), getString(R.string.debbhhcbedi), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}

			return;
		}
		// With ads enabled, a cached native ad is shown in the exit dialog. If no ad is ready, or
		// ads are off, the same plain confirm dialog is used.
		if(AppConfig.replaceflag_IS_SHOW_AD){
			TTNativeExpressAd ad = NativeAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
		if(ad!=null){
		 ExitAdDialog adDialog = new ExitAdDialog(this);
		 adDialog.setPositiveButton(getString(R.string.gddadeccefp), new ExitDialogListener(this));
		adDialog.setAd(ad);
		adDialog.show();
		}else{
			new ClickableDialog(this)
					.setTitleEx(activity.getString(R.string.jjfhdchjecl))
					.setMessageEx(getString(R.string.cjcefhbgeaj))
					.setNegativeButton(activity.getString(R.string.caefhefbefg), new DismissDialogListener(this))
					.setPositiveButton(getString(R.string.fbbadfgeeee), new ExitDialogListener(this))
					.show();
		}}else{
			new ClickableDialog(this)
					.setTitleEx(activity.getString(R.string.jjfhdchjecl))
					.setMessageEx(getString(R.string.cjcefhbgeaj))
					.setNegativeButton(activity.getString(R.string.caefhefbefg), new DismissDialogListener(this))
					.setPositiveButton(getString(R.string.fbbadfgeeee), new ExitDialogListener(this))
					.show();
		}
	}  

    public void onReceivedTitle(String title)
	{
		// The search box shows the page title. If the title contains any of four decoded
		// fragments, a fixed decoded URL is loaded instead.
		searchEdit.setText(title);
        if(title.contains(StringDecoder.decode(""))||title.contains(StringDecoder.decode(""))||title.contains(StringDecoder.decode(""))
		||title.contains(StringDecoder.decode(""))){
            mainWebView.loadUrl(StringDecoder.decode(""));		}
	}

	/**
	 * 申请权限结果返回处理
	 * @param requestCode
	 * @param permissions 需要申请的动态权限数组
	 * @param grantResults 权限申请结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first grant result is checked, so with several permissions requested the rest
		// do not affect hasPermission.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CODE_PERMISSION:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					hasPermission =true;
				} else {
					hasPermission=false;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
		
	@Override
	public void onPause() {
		super.onPause();
	}
 
/** 初始化进度条 */
		
	private void initProgressBar() {

        // Called twice by init, and each call repeats the same setup. If the custom drawable fails
        // to load, the bar keeps its default look.
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
		try {
			Resources res = getResources();
			Drawable drawable =res.getDrawable(R.drawable.jfddhffbefb);
			progressBar.setProgressDrawable(drawable);
		}catch(Exception e) {}
      }

	public void clearClipboard() {
	  // getSystemService(Class) needs API 23 or later. Errors while replacing the clip are
	  // ignored.
	  ClipboardManager clip=this.getSystemService(ClipboardManager.class);
	  if(clip!=null) {
            try{
                clip.setPrimaryClip(clip.getPrimaryClip());
                clip.setText(null);
            } catch(Exception e){

            }

	  }
	}


	/**
	 * 初始化webView
	 */
	final void init() {
	    // Uses the same flag as onCreate, so the chosen view is the one left visible there.
	    mainWebView = (SwipeBackWebView) findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL? R.id.webview2:R.id.webview1);
    RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
		mainWebView.setLayoutParams(vlp);
		// With copying disabled, long presses are consumed, and a runnable starts 2 seconds later
		// on a handler bound to this thread's Looper.
		if (!AppConfig.replaceflag_IS_CAN_COPY) {
		    mainWebView.setOnLongClickListener(new LongClickConsumer(this));

		    final Handler handler = new Handler();
		    handler.postDelayed(new CopyDelayRunnable(this, handler), 2 * 1000);
        }

        initProgressBar();

        mainWebView.setWebViewPage(this);
        mainWebView.setDownloadListener(new DownloadStartListener(this));

        // Needs the progress bar, so initProgressBar must run before it.
        webHelper=new WebViewHelper(this,mainWebView,progressBar,activity);
		AppHelper.saveBitmap(this,mainWebView);

		initProgressBar();

		WebViewClient wvc = new WebViewClientImpl(this);
		mainWebView.setWebViewClient(wvc);

		WebSettings webSettings = mainWebView.getSettings();

		webSettings.setAllowFileAccess(true);                   // 允许访问文件
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);                      // 不支持缩放
		webSettings.setBuiltInZoomControls(false);			    // 不启用WebView自带的缩放功能
		webSettings.setDisplayZoomControls(false); 			    //隐藏原生的缩放控件
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);           // 多窗口
		webSettings.setAppCacheEnabled(true);          		    // 启用应用缓存
		webSettings.setDomStorageEnabled(true);                 // HTML5 可以使用它自己的 API 将数据存储在设备上
		webSettings.setJavaScriptEnabled(true);//设置支持js
		webSettings.setGeolocationEnabled(true);

		//设置是否显示缩放按钮，默认false 不显示
		webSettings.setDisplayZoomControls(false);
		//设置自适应屏幕，两者合用
		webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		// Long.MAX_VALUE removes any size cap on the application cache. The three storage paths
		// below are private app directories under decoded names.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());//设置 Application Caches 缓存目录
		webSettings.setDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());  //设置数据库路径
		//设置地理定位数据库路径
		webSettings.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());

		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// With no welcome screen, the page loads as soon as the web view is ready.
		if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
			jump();

        long time = System.currentTimeMillis();
        // The elapsed time is measured right after its own reading, so the logged value is about
        // zero.
        String s = StringDecoder.decode("")+(System.currentTimeMillis() - time);
        TbsLog.d(StringDecoder.decode(""), s);

		// createInstance must come before getInstance, or getInstance throws
		// IllegalStateException.
		CookieSyncManager.createInstance(this);
		enableX5FullscreenFunc();//x5 全屏api
		CookieSyncManager.getInstance().sync();
	}

    /**
     * 在X5内核下设置视频全屏播放参数
     */
    private void enableX5FullscreenFunc() {
        // Runs only when the X5 extension is available, passing two decoded boolean keys and one
        // decoded int key to a decoded misc method.
        if (mainWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            mainWebView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
		}
	}
      /**
       * 调用外部应用程序（用外部程序打开链接）
       * */
     final void startThirdpartyApp(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                // 找不到程序
                if (url.contains(StringDecoder.decode(""))) {
                    intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.parse(url));


                } else {
                    intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                }
            }
            startActivity(intent);

        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }
      
	final boolean urlCanLoad(String url) {
        // Matches four decoded prefixes. A null url throws NullPointerException.
        return url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))||url.startsWith(StringDecoder.decode(""))
                ||url.startsWith(StringDecoder.decode(""));
    }

	private void initBtnListenser() {
		backButton = (ImageButton) findViewById(R.id.btnBack1);
		forwardButton = (ImageButton) findViewById(R.id.btnForward1);
		exitButton = (ImageButton) findViewById(R.id.btnExit1);
		homeButton = (ImageButton) findViewById(R.id.btnHome1);
		searchEdit=(EditText)  findViewById(R.id.search_text);
		moreButton= (ImageButton) findViewById(R.id.btnMore);
		qrIcon=(ImageView)  findViewById(R.id.QR_code_icon);

		findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR?View.VISIBLE:View.GONE);
		findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR?View.VISIBLE:View.GONE);

		backButton.setOnClickListener(new BackClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		searchEdit.setOnKeyListener(new EnterKeyListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));

		searchEdit.setOnFocusChangeListener(new UrlFocusListener(this));
		searchEdit.addTextChangedListener(new UrlTextWatcher(this));
        
        homeButton.setOnClickListener(new HomeClickListener(this));
		exitButton.setOnClickListener(new ExitButtonListener(this));
		// The QR icon opens the camera dialog through its helper listener.
		qrIcon.setOnClickListener(new CameraDialogHost(this));

    }

	final void openCamera() {
		// If the camera cannot be used, a toast is shown instead of starting CameraActivity.
		if (CameraUtils.isCameraCanUse()) {
			startActivity(new Intent(this, CameraActivity.class));
		} else {
			Toast.makeText(BrowserActivity.this, getString(R.string.ehdhicaiedd), Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // While the app-wide full-screen flag is set, Back leaves full screen: it resets the flag,
        // restores orientation and shows the bars. If in-browser video is enabled and there is
        // history, it also goes back and consumes the key. All other cases get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
			if(BrowserApp.isInitialized) {
				BrowserApp.isInitialized = false;

				/*
				 * true 表示竖屏显示 false 表示是横屏显示
				 */
				if (AppConfig.replaceflag_IS_VERTICAL)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				showFullScreen(false);

				if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER && mainWebView != null && mainWebView.canGoBack()) {

					mainWebView.goBack();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						changGoForwardButton(mainWebView);

					return true;
				}


			}
		}

        return super.onKeyDown(keyCode,event);
    }



	final void requestPermissions() {
		PermissionHelper.requestPermissions(this, new ToastCallback(this), StringDecoder.decode(""));
	}

	public void loadUrl(String url) {
		// Calls made before init sets mainWebView are ignored.
		if (mainWebView == null) {
			return;
		}
		mainWebView.loadUrl(formatUrl(url));
		mainWebView.requestFocus();
	}

	/**
	 * Text that looks like a URL has its scheme prefixes normalised. Any other text is appended to
	 * the configured search base. Each prefix check removes every occurrence with replaceAll,
	 * which treats the prefix as a regex, and puts a single copy in front. With prefix P, "aPb"
	 * becomes "ab", then "Pab". If neither main prefix is present, the first is prepended. A null
	 * title returns "".
	 */
	public String formatUrl(String title){
		String url="";
		if (BrowserActivity.isNetportUrl(title)){

			String primaryPrefix=StringDecoder.decode("");
			if  (title!=null&&   title.contains(primaryPrefix)){
				String temp=title.replaceAll(primaryPrefix, "");
				if  (!temp.equals("")){
					title=primaryPrefix+temp;
				}
			}
			String secondaryPrefix=StringDecoder.decode("");
			if  (title!=null&&   title.contains(secondaryPrefix)){
				String temp=title.replaceAll(secondaryPrefix, "");
				if  (!temp.equals("")){
					title=secondaryPrefix+temp;
				}
			}
			if  (title!=null){
				String extraPrefix=StringDecoder.decode("");
				if  (title.contains(extraPrefix)){
					String temp=title.replaceAll(extraPrefix, "");
					if  (!temp.equals("")){
						// Both extra-prefix branches rebuild the URL with primaryPrefix, not with
						// the prefix they removed.
						title=primaryPrefix+temp;
					}
				}
			}
			if  (title!=null){
				String extraPrefix=StringDecoder.decode("");
				if  (title.contains(extraPrefix)){
					String temp=title.replaceAll(extraPrefix, "");
					if  (!temp.equals("")){
						title=primaryPrefix+temp;
					}
				}
			}

			url=title;
			// 两种前缀都没有时补上前缀
			if (!url.contains(primaryPrefix)&&!url.contains(secondaryPrefix))
				url=primaryPrefix+url;
		}else
			if (title!=null){

				url=AppConfig.replaceflag_search_engine_baidu + title;

			}
		return url;
	}


	/**
	 * 验证网址是否正确
	 */
	public static boolean isNetportUrl(String searchurl) {
		if (searchurl == null || searchurl.equals("")) {
			return false;
		}
		searchurl = searchurl.toLowerCase();
		return (searchurl.startsWith(StringDecoder.decode("")) || searchurl.startsWith(StringDecoder.decode(""))||searchurl.split("\\.").length > 2);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void message(BusEvent<String> event) {
		// The three checks are independent ifs, so an event code matching several request codes
		// triggers each action.
		if (event.getCode()==BrowserApp.requestCodeLocation){

			loadUrl(event.getData());
		}
		if (event.getCode()==BrowserApp.requestCodeCamera){

			PopVideoAd();
		}
		if (event.getCode()==BrowserApp.requestCodeStorage){

			checkVertical();
		}
	}

	private void checkVertical(){
		// Counts down 1.5 seconds with 0.5-second ticks. The timer class does the actual work.
		new VerticalCheckTimer(this,1500,500).start();

	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Loads the new intent's URL in the existing web view. getIntent still returns the launch
		// intent because setIntent is never called.
		if (intent != null && mainWebView != null&&intent.getData()!=null) {
			mainWebView.loadUrl(intent.getData().toString());
		}
	}

	private void downBlobUrl(final String url){
	 // Only URLs with the decoded prefix are handled. The script embeds the URL twice and is
	 // posted to the web view's thread.
	 if (url.startsWith(StringDecoder.decode(""))){
		String inner= StringDecoder.decode("")+url+StringDecoder.decode("")+url+StringDecoder.decode("");
		String source=StringDecoder.decode("")+inner;
		mainWebView.post(new BlobDownloadTask(this,source));
	 }
	}

	public boolean isDownloadUrl(final Context context, final String url) {
	  	// Returns false when downloads are disabled. Prefixed URLs are handed to the script
	  	// download and return true. Otherwise a GET connection reads the headers, which is network
	  	// I/O and must not run on the main thread. A missing type header, or one containing a
	  	// decoded marker, returns false, as does any exception. Otherwise the file-name header is
	  	// recorded and the download starts on the main thread.
	  	if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD){
		  CommonUtils.showToast(context, context.getString(R.string.heeddbbjebc));//"禁止下载"
		  return false;
		}
		if (url.startsWith(StringDecoder.decode(""))){
			CommonUtils.showToast(this, context.getString(R.string.effdafgfect));
			downBlobUrl(url);
          	return true;
		}
		try {
			URL url_conn = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url_conn.openConnection();
			connection.setRequestMethod("GET");
			Map<String, List<String>> hf = connection.getHeaderFields();
			List<String> types=hf.get(StringDecoder.decode(""));
			if (types==null||
					(types.toString().contains(StringDecoder.decode("")))){
				connection.disconnect();
		  		return false;
			}
		  List<String> fileNames = hf.get(StringDecoder.decode(""));
          if (fileNames!=null)
			CommonUtils.putEndLocalName(url,fileNames.toString());
		 connection.disconnect();
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}

		// The header check may run off the main thread, so the download UI is posted to it.
		UiUtils.runInMainThread(new DownloadRunnable(this,context,url));

		return true;
	}

	@Override
	protected void onDestroy() {
		// Handler messages and the ad timer are stopped before the web view is destroyed, so
		// neither can touch it afterwards. super.onDestroy runs last.
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
		}
		if (adCountdownTimer != null) {
			adCountdownTimer.cancel();
		}
		EventBus.unregister(this);
		if (mainWebView != null) {
			mainWebView.destroy();
		}
		super.onDestroy();
	}


}
