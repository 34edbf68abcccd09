/*
 * Loads a splash ad into a container, with a fallback jump after timeoutMillis. load queues a
 * delayed MSG_JUMP before requesting the ad, and handleMsg jumps on that message unless isJumped
 * is set.
 */
package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdLoader extends AdViewHolder implements AdLifecycle
{

    RelativeLayout container;
    private TTAdNative adNative;
    final TimeoutHandler timeoutHandler = new TimeoutHandler(this);
    boolean isJumped;
    /**
     * Serves both as the fallback delay and as the SDK load timeout; change it before load for it
     * to affect either.
     */
    public int timeoutMillis = 5000;
    private final static int MSG_JUMP = 1;


    public SplashAdLoader(Activity act)
    {
        super(act);

    }

    @Override
    public void load(RelativeLayout container)
    {
        this.container = container;
        this.adNative = AdManager.get().createAdNative(activity);
        // Queued before the request so the fallback is pending however the load ends.
        timeoutHandler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);
        // 创建广告位
        AdSlot slot = new AdSlot.Builder()
            .setCodeId(AppConfig.replaceflag_splashAdId)
            // 是否支持 DeepLink
            .setSupportDeepLink(true)
            //设置期望的广告大小
            .setImageAcceptedSize(CommonUtils.screenWidth, CommonUtils.screenHeight)
            .build();
        adNative.loadSplashAd(slot, new SplashAdListener(this), timeoutMillis);
    }

    @Override
    protected void jump()
    {
        super.jump();
    }


    @Override
    public void destory()
    {
        // Clears whatever views the ad placed in the container; load must have run first, because
        // container is set there.
        container.removeAllViews();
    }


    @Override
    public void handleMsg(Message msg)
    {
        if (msg.what == MSG_JUMP)
        {
            if (!isJumped)
            {
                jump();
            }

        }
    }

}
