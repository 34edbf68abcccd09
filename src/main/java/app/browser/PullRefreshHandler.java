/*
 * Pull-to-refresh handler for the main web view. A refresh reloads the current page. It loads
 * homeUrl instead when there is no URL or the URL ends with a fixed suffix. A RefreshCompleteTask
 * closes the spinner after one second, whether or not the page has finished loading.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler{
	final BrowserActivity browserActivity;
	final PtrClassicFrameLayout refreshLayout;

	PullRefreshHandler(BrowserActivity browserActivity, PtrClassicFrameLayout refreshLayout) {
		this.browserActivity = browserActivity;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (browserActivity.mainWebView != null) {
			if (browserActivity.mainWebView.getUrl() == null || browserActivity.mainWebView.getUrl().endsWith(StringDecoder.decode(""))) {
				browserActivity.mainWebView.loadUrl(browserActivity.homeUrl);
			}
			else {
				browserActivity.mainWebView.reload();
			}
		}
		// 1秒后结束刷新
		frame.postDelayed(new RefreshCompleteTask(this), 1000);
	}

    /**
     * To check if the event of pull to refresh can be executed.
     * @return 反回true则执行刷新。
     */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// canScrollVertically(-1) is false only at the top, so a pull starts a refresh only when
		// the content cannot scroll further up.
		return !content.canScrollVertically(-1);
	}
}
