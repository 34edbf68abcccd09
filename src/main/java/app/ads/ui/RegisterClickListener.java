/*
 * Handles the confirm button of a registration dialog by comparing an entered code with a
 * fingerprint built from the machine code and keyCode. Codes longer than six characters also carry
 * a date part that can end the check early as expired. Results go to ConfigStore and are shown in
 * a non-cancelable dialog whose button listener receives this instance.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterClickListener implements android.content.DialogInterface.OnClickListener
{
    final EditText registCodeView;
    final Activity context;
    final EditText machineCodeView;
    final String keyCode;

    RegisterClickListener(EditText registCodeView, Activity context, EditText machineCodeView, String keyCode)
    {
        this.registCodeView = registCodeView;
        this.context = context;
        this.machineCodeView = machineCodeView;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        String registCode = registCodeView.getText().toString().trim();
        int length = registCode.length();
        String regexStr = "";
        String left = registCode;

        String expired_msg = StringDecoder.decode("");
        String OK = StringDecoder.decode("");
        String register_title = StringDecoder.decode("");
        // For example, "ABCDEF1234" splits into the key part "ABCDEF" and the date part "1234"; a
        // code of six characters or fewer is all key part.
        if (length > 6)
        {
            regexStr = registCode.substring(6);
            left = registCode.substring(0, 6);


            Date regexDate = LicenseGuard.getFinalDate(regexStr);

            // A date equal to or before now counts as expired and returns before the key part is
            // checked.
            if (regexDate.compareTo(new Date()) <= 0)
            {
                //过期了
                AlertDialog msg = new AlertDialog.Builder(context).create();
                msg.setMessage(expired_msg);
                msg.setTitle(register_title);
                msg.setCancelable(false);
                msg.setButton(DialogInterface.BUTTON_NEGATIVE, OK, new ExpiredClickListener(this));
                msg.show();

                return;
            }
            else
            {
                // The date is saved here, before the key comparison, so it is written even if the
                // key part later fails.
                ConfigStore.SetConfig(context, StringDecoder.decode(""), regexDate.toString());
            }
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));

            // Builds the success message around the formatted expiry date.
            regexStr = new StringBuilder(StringDecoder.decode("")).append(sdf.format(regexDate))
                    .append(StringDecoder.decode("")).toString();
        }
        else
        {
            regexStr = StringDecoder.decode("");
        }

        //机器码
        String machineCode = machineCodeView.getText().toString();

        // Recomputes the expected key part from the machine-code field's current text, so that
        // field's content decides the expected value.
        String registerTrue = LicenseGuard.getFingerPrint(machineCode, keyCode);

        if (registerTrue.equals(left))
        {
            // Both writes happen only when the key part matches; the second stores the unique id
            // from LicenseGuard.
            ConfigStore.SetConfig(context, StringDecoder.decode(""), StringDecoder.decode(""));
            ConfigStore.SetConfig(context, StringDecoder.decode(""), LicenseGuard.getUniqueId(context));

            AlertDialog msg = new AlertDialog.Builder(context).create();
            msg.setMessage(regexStr);
            msg.setTitle(register_title);
            msg.setCancelable(false);
            msg.setButton(DialogInterface.BUTTON_NEGATIVE, OK, new CancelClickListener(this));
            msg.show();
        }
        else
        {
            // A mismatch reuses the expiry message text but attaches a different button listener.
            AlertDialog msg = new AlertDialog.Builder(context).create();
            msg.setMessage(expired_msg);
            msg.setTitle(register_title);
            msg.setCancelable(false);
            msg.setButton(DialogInterface.BUTTON_NEGATIVE, OK, new FailClickListener(this));
            msg.show();
        }
    }
}
