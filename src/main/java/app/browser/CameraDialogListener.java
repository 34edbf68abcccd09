/*
 * Dialog button handler that first triggers a random ad, then opens the camera if a permission
 * check passes, or asks the activity to request permissions if it fails.
 */
package app.browser;

import app.ads.ui.AdManager;
import app.ads.ui.PermissionHelper;

import android.content.DialogInterface;

class CameraDialogListener implements DialogInterface.OnClickListener {
	final CameraDialogHost cameraDialogHost;

	CameraDialogListener(CameraDialogHost cameraDialogHost) {
		this.cameraDialogHost = cameraDialogHost;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			AdManager.addRandomAd(true, cameraDialogHost.browserActivity.activity);
		// The early return means a click that fails the check never opens the camera.
		if (!PermissionHelper.hasPermission(cameraDialogHost.browserActivity, StringDecoder.decode(""))) {
			cameraDialogHost.browserActivity.requestPermissions();
			return;
		}
		cameraDialogHost.browserActivity.openCamera();
	}
}
