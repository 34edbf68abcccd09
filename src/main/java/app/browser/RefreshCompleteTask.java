/*
 * Runnable posted by PullRefreshHandler that ends the refresh by calling refreshComplete on the
 * handler's layout.
 */
package app.browser;

class RefreshCompleteTask implements Runnable {
	final PullRefreshHandler pullRefreshHandler;

	RefreshCompleteTask(PullRefreshHandler pullRefreshHandler) {
		this.pullRefreshHandler = pullRefreshHandler;
	}

	@Override
	public void run() {
		pullRefreshHandler.refreshLayout.refreshComplete();
	}
}
