/*
 * Gates an activity behind a registration check driven by values kept in ConfigStore. show first
 * reads a stored expiry date: once reached, a non-cancelable dialog routes to registration through
 * RegisterDialogListener; otherwise a long toast reports the formatted date. It then returns early
 * only when a stored marker equals a decoded constant and a stored id equals getUniqueId;
 * otherwise, or whenever isShowEveryTime is true, showRegister opens a dialog with the device code
 * and an input handled by RegisterClickListener.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class LicenseGuard {
    /**
     * When true, show skips every stored check and goes straight to showRegister, and the device
     * field shows ten random characters instead of the device id.
     */
    private static boolean isShowEveryTime = false;

    public static void show(final Activity context, final String appName0, final String pubKey) {
        if (!isShowEveryTime) {
            String expireDateKey = StringDecoder.decode("");
            String savedDate = ConfigStore.GetConfig(context, expireDateKey, "");
            if (!savedDate.equals("")) {
                // The stored text is parsed with the Date(String) constructor; compareTo <= 0
                // means the expiry moment is now or already past.
                Date target = new Date(ConfigStore.GetConfig(context, expireDateKey, ""));
                if (target.compareTo(new Date()) <= 0) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    AlertDialog mbox = builder1.create();
                    mbox.setMessage(StringDecoder.decode(""));
                    mbox.setTitle(StringDecoder.decode(""));
                    mbox.setCancelable(false);
                    DialogInterface.OnClickListener onClickListener = new RegisterDialogListener(context, appName0, pubKey);
                    mbox.setButton(DialogInterface.BUTTON_NEGATIVE,
                            StringDecoder.decode(""), onClickListener);
                    mbox.show();
                    // Returning here leaves the dialog's button as the only way on, so the
                    // registered-id check below is not reached.
                    return;
                } else {
                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
                    Toast.makeText(context, StringDecoder.decode("")
                                    + format.format(new Date(ConfigStore.GetConfig(context, expireDateKey, "")))
                                    + StringDecoder.decode(""),
                            Toast.LENGTH_LONG).show();
                }
            }
            // savedDate is reused for a second key; both it and the stored id must match for the
            // early return, so a stored id differing from this device's getUniqueId still leads to
            // showRegister.
            savedDate = ConfigStore.GetConfig(context, StringDecoder.decode(""),
                    "");
            if (savedDate.equals(StringDecoder.decode("")) &&
                    ConfigStore.GetConfig(context, StringDecoder.decode(""),
                            "").equals(getUniqueId(context))) return;
        }
        showRegister(context, appName0, pubKey);
    }

    static void showRegister(final Activity context, final String appName0, final String pubKey) {
        LinearLayout vwParent = new LinearLayout(context);

        TextView tv = new TextView(context);
        tv.setText(appName0 + StringDecoder.decode(""));
        vwParent.addView(tv);

        TextView tv1 = new TextView(context);
        tv1.setText(StringDecoder.decode(""));
        vwParent.addView(tv1);

        // 硬件设备信息编辑框
        EditText device_et = new EditText(context);
        // The field shows random text in isShowEveryTime mode, otherwise the six-character
        // getUniqueId value.
        if(isShowEveryTime)
            device_et.setText(getRandomString(10));
        else
            device_et.setText(getUniqueId(context));//硬件信息;
        device_et.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // No input type, a null key listener and selectable text together make the field read-only
        // yet copyable; a click goes to CopyCodeListener.
        device_et.setInputType(InputType.TYPE_NULL);  // 禁用输入
        device_et.setKeyListener(null);
        device_et.setTextIsSelectable(true);
        device_et.setOnClickListener(new CopyCodeListener(context,device_et));
        vwParent.addView(device_et);

        TextView label_et = new TextView(context);
        label_et.setText(StringDecoder.decode(""));
        vwParent.addView(label_et);

        // 注册码输入框
        EditText register_et = new EditText(context);
        register_et.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        vwParent.addView(register_et);

        vwParent.setOrientation(LinearLayout.VERTICAL);
        vwParent.setPadding(10, 10, 10, 10);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        AlertDialog mbox = builder1.create();
        mbox.setTitle(StringDecoder.decode(""));
        mbox.setView(vwParent);
        // The listener gets both edit texts and pubKey, and runs when the positive button is
        // pressed.
        DialogInterface.OnClickListener onClickListener = new RegisterClickListener(register_et, context, device_et, pubKey);
        mbox.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(""), onClickListener);
        DialogInterface.OnClickListener onClickListener1 = new RegisterCancelListener(context);
        mbox.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(""), onClickListener1);
        mbox.setCancelable(false);
        mbox.setOnKeyListener(new SearchKeyBlocker());
        mbox.show();
    }

    /**
     * Parses str as hexadecimal and accepts it only when divisible by 23, returning the quotient:
     * "45" is 69 = 3 × 23, giving 3, while "10" (16) or a non-hex string gives -1.
     */
    public static int hexDecode(String str) {

        try {
            int statu = Integer.parseInt(str, 16);
            if (statu % 23 == 0) {
                return statu / 23;
            } else return -1;
        } catch (NumberFormatException nfe) {
        }
        return -1;
    }

    public static String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(9) yields 0 to 8, so only the first nine characters of the decoded alphabet
            // are ever picked, and it must hold at least nine.
            int number = random.nextInt(9);
            sb.append(StringDecoder.decode("").charAt(number));
        }
        return sb.toString();
    }

    public static Date getFinalDate(String calc) {
        Calendar c = Calendar.getInstance();
        // Starts from a base date parsed from a decoded string and adds hexDecode(calc) days, so
        // "45" moves it 3 days later; an invalid code yields -1, the day before the base.
        c.setTime(new Date(StringDecoder.decode("")));
        c.add(Calendar.DAY_OF_YEAR, hexDecode(calc));
        return c.getTime();
    }

    public static String getFingerPrint(String fpData, String appName0) {
        try {
            // First six hex characters of getMD5Hex over fpData followed by appName0; null comes
            // back if the digest algorithm is unavailable.
            return getMD5Hex(fpData + appName0).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成消息摘要
     */
    public static String getMD5Hex(String message) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("");
        md.update(message.getBytes());

        return convertByteToHex(md.digest());
    }

    /**
     * 将字节数组转换为小写16进制
     */
    private static String convertByteToHex(byte[] byteArray) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, keeping a
            // two-digit pair: byte 0x0a gives 266, "10a", then "0a"; byte -1 masks to 255, "1ff",
            // then "ff".
            builder.append(Integer.toString((byteArray[i] & 0xff) + 0x100, 16).substring(1));
        }
        return builder.toString();
    }

    private static String toMD5(String data) throws NoSuchAlgorithmException {
        byte[] input= MessageDigest
                .getInstance("")
                .digest(data.getBytes());
        StringBuilder hex=new StringBuilder();
        for (int i=0;i<input.length;i++){
            // toHexString drops leading zeros, so single digits are padded: 0x0a gives "a", stored
            // as "0a", the same form convertByteToHex produces.
            String s=Integer.toHexString(input[i]&0xff);
            if (s.length()<2){
                hex.append(0);
            }
            hex.append(s);
        }
        return hex.toString();
    }

    // 获取指纹数据
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        // The Settings.Secure value under a decoded key is joined with Build.SERIAL before
        // hashing, and only six hex characters are kept.
        String androidID = Settings.Secure.getString(
                context.getContentResolver(),
                StringDecoder.decode(""));
        String id = androidID + Build.SERIAL;
        try {
            return toMD5(id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Without the digest, the unhashed concatenation is returned instead of a
            // six-character prefix.
            return id;
        }

    }
}
