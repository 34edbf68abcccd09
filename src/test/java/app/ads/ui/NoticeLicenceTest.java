/*
 * Robolectric tests of the dialogs BrowserActivity shows on start. For the notice dialog, confirm
 * loads the configured notice URL, and cancel closes the app when cancelling is not allowed. For
 * the licence dialog, the test checks that it shows and copies the machine id, rejects wrong codes
 * without writing preferences, and closes the app on cancel. Activities come from
 * UploadQrTest.start, and dialogs are found through Robolectric's dialog shadows.
 */
package app.ads.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.UploadQrTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeLicenceTest {
    /**
     * After the click, the main looper runs until idle, so work the click posted, such as
     * dismissal or finish, is done before the asserts.
     */
    static void click(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeConfirmLoadsUrlAndMandatoryCancelClosesApp() {
        // Turns the notice on and gives it a local URL, so the load can be checked by its address.
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_URL = "http://127.0.0.1:8080/notice";
        BrowserActivity a = UploadQrTest.start(null);
        click(ShadowDialog.getShownDialogs().get(0), AlertDialog.BUTTON_POSITIVE); // the notice comes first
        assertEquals("http://127.0.0.1:8080/notice", a.webHelper.mWebView.getUrl());

        // With cancelling forbidden, the notice's negative button must finish the activity, not
        // just close the dialog.
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        // Dialogs of the first activity stay in the shown list, so the new activity's notice sits
        // at index n, the list's size before it started.
        int n = ShadowDialog.getShownDialogs().size();
        BrowserActivity b = UploadQrTest.start(null);
        Dialog notice = ShadowDialog.getShownDialogs().get(n);
        assertFalse(b.isFinishing());
        click(notice, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(notice.isShowing());
        assertTrue(b.isFinishing());
    }

    @Test
    public void licenceDialogShowsCopiesAndRefusesWrongCode() {
        BrowserActivity a = UploadQrTest.start(null);
        // The licence dialog is the latest AlertDialog left after the start.
        AlertDialog lic = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup v = (ViewGroup) shadowOf(lic).getView();
        // Children 2 and 4 of the dialog's custom view are taken as the machine-id and code
        // fields, so this test depends on the layout's child order.
        EditText machine = (EditText) v.getChildAt(2), code = (EditText) v.getChildAt(4);
        assertEquals(LicenseGuard.getUniqueId(a), machine.getText().toString());
        // Clicking the machine-id field is expected to put its text on the clipboard.
        machine.performClick();
        assertEquals(machine.getText().toString(),
                a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // with the hidden strings blank a wrong code makes RegisterClickListener throw (no fail dialog is reached)
        code.setText(" 12ab ");
        assertThrows(NullPointerException.class, () -> click(lic, AlertDialog.BUTTON_POSITIVE));
        code.setText("123456789");
        // A numeric but wrong code makes the click fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> click(lic, AlertDialog.BUTTON_POSITIVE));
        // Neither failed attempt may leave anything in the preferences file read here.
        assertTrue(a.getSharedPreferences("", 0).getAll().isEmpty());
        assertFalse(a.isFinishing());

        // A fresh activity's licence dialog: cancel must finish the activity.
        BrowserActivity b = UploadQrTest.start(null);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
    }
}
