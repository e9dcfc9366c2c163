/*
 * Application class that runs once per process. onCreate stores the application context in a
 * static field, then initializes crash reporting, the map SDK and WeChat API, the device ID,
 * JPush, ZXing and the Dagger network component, in that order. Static accessors hand out the
 * context, the WeChat API and this App to the rest of the program.
 */
package com.evletix.maibu;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.evletix.a.di.components.DaggerNetComponent;
import com.evletix.a.di.components.NetComponent;
import com.evletix.a.di.modules.NetModule;
import com.evletix.maibu.utils.UIUtils;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class App extends Application {
    private static Context mContext;
    /**
     * 设备唯一标识码
     */
    public static String deviceID;
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so later startup steps can use App.get(); before onCreate runs, get()
        // returns null.
        mContext = getApplicationContext();
        init();
        registerToWX();
        deviceID = UIUtils.getDeviceId();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ZXingLibrary.initDisplayOpinion(this);
        initNet();
    }

    private void init() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); //集成bugly

    }

    public static Context get() {
        return mContext;
    }

    public void registerToWX() {
        // Besides the WeChat registration below, this method also initializes the Baidu map SDK.
        SDKInitializer.initialize(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static App get(Context context) {
        // Throws ClassCastException if the application object is not an App.
        return (App) context.getApplicationContext();
    }

    //管理 module 中的所有依赖
    private NetComponent netComponent;

    //完成对 module 中 component 的依赖注入
    private void initNet() {
        // Until this runs at the end of onCreate, getNetComponents returns null.
        netComponent = DaggerNetComponent.builder()
                .netModule(new NetModule())
                .build();
    }

    public NetComponent getNetComponents() {
        return netComponent;
    }

}
