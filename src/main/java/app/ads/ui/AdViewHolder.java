/*
 * Base for ad views that load into a container and are torn down by destory; jump hands control
 * back to the activity, which must be a BrowserActivity for the cast.
 */
package app.ads.ui;

import app.browser.BrowserActivity;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class AdViewHolder {
    final Activity activity;

    public AdViewHolder(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout container);

    protected void jump() {
        ((BrowserActivity) activity).jump();
    }

    public abstract void destory();
}
