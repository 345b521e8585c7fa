/*
 * Shows live speed, position, altitude and accuracy from a Baidu LocationClient on a dial and in
 * text views. Startup and the locate button both lead to startLocation; the button first checks
 * GPS, may send the user to the system location settings, and then requests permission, with
 * results coming back through onActivityResult. Each fix goes through updateLocation, which
 * rejects empty coordinates, copies the fix into Application.currentLocation and CacheConfig,
 * updates the views and tracks the highest speed. One client lives in locationClient: it is
 * created once per view and stopped and cleared in onDestroyView.
 */
package com.dalredex.awsdgqswdt.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.dalredex.awsddt.R;
import com.dalredex.awsdgqswdt.base.Application;
import com.dalredex.awsdgqswdt.base.BaseFragment;
import com.dalredex.awsdgqswdt.bean.CacheConfig;
import com.dalredex.awsdgqswdt.dialog.DialogHelper;
import com.dalredex.awsdgqswdt.databinding.FragmentSpeedBinding;
import com.dalredex.awsdgqswdt.event.LocationPermissionAwardEventBus;
import com.dalredex.awsdgqswdt.name.PermissionUtils;
import com.dalredex.net.util.PublicUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedFragment extends BaseFragment<FragmentSpeedBinding> {
    /**
     * Highest raw speed seen, in m/s before rounding; starts at 0 so any positive speed replaces
     * it, and onDestroyView does not reset it.
     */
    private double maxSpeed;//最大速度
    /**
     * Non-null while a client exists for the current view; startLocation uses it as its run-once
     * guard and onDestroyView clears it.
     */
    private LocationClient locationClient;
    /**
     * Saved by getLocation so the permission request can continue with the same callback after the
     * user returns from the settings screen under request 2002.
     */
    private PermissionUtils.PermissionCallback pendingCallback;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_speed;
    }

    @Override
    protected void initView() {
        // Placeholder readings shown until the first valid fix arrives.
        mDatabind.tvCurrentSpeed.setText("当前速度：0.0米/秒");
        mDatabind.tvMaxSpeed.setText("最高速度：0.0米/秒");

        mDatabind.speedDial.initView(240);
        mDatabind.btnLocate.setOnClickListener(this::onLocateClick);

        // Starts updates at once through PermissionUtils.runIfLocationGranted, without prompting
        // here; the permission prompt is left to the locate button.
        PermissionUtils.runIfLocationGranted(this::startLocation);
    }

    /**
     * GPS未打开时提示用户去设置打开，否则请求定位权限
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        pendingCallback = callback;
        // The GPS check applies only on API 23 and above; on older versions, or when GPS is
        // already on, the flow goes straight to the permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled(mContext)) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(mContext, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setCancelText("取消");
            builder.setListener(new DialogHelper.DialogListener() {
                @Override
                public void onConfirm() {
                    // Request code 2002 is matched in onActivityResult, which re-checks GPS and
                    // continues with pendingCallback; cancelling the dialog ends the flow without
                    // calling any callback.
                    startActivityForResult(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.show(false);
        } else {
            requestLocationPermission(callback);
        }
    }

    /**
     * 判断GPS是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so a device that locates by network alone still counts as
        // disabled here.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 点击原地定位按钮时触发此方法
     */
    private void onLocateClick(View v) {
        // This callback is the one requestLocationPermission notifies after it has started
        // location.
        getLocation(new PermissionUtils.SimplePermissionCallback());
    }


    /**
     * 更新位置信息
     */
    private void updateLocation(BDLocation location) {
        if (location == null) return;

        // A zero latitude or longitude, or Double.MIN_VALUE (the smallest positive double), counts
        // as no position: a toast is shown and neither the views nor the caches change.
        if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(mRootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fix is shared app-wide through Application.currentLocation and stored through
        // CacheConfig before any view work.
        Application.currentLocation.setLongitude(location.getLongitude());
        Application.currentLocation.setLatitude(location.getLatitude());
        Application.currentLocation.setName("我的位置");
        Application.currentLocation.setCity(location.getCity());
        Application.currentLocation.setAltitude(location.getAltitude());
        CacheConfig.setCity(location.getCity());
        CacheConfig.setLatitude(location.getLatitude());
        CacheConfig.setLongitude(location.getLongitude());
        // The locate button is hidden once a valid fix has arrived.
        mDatabind.btnLocate.setVisibility(View.GONE);

        // 获取经度、纬度、海拔、速度
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        double altitude = location.getAltitude();
        // Dividing by 3.6 turns km/h into m/s: a reported 36 gives 10.0.
        double speed = location.getSpeed() / 3.6; // 公里/小时
        double radius = location.getRadius(); // 定位精度(单位：米)

        // 显示经纬度
        DecimalFormat df = new DecimalFormat("#.000000");
        mDatabind.tvLatitude.setText(df.format(latitude));
        mDatabind.tvLongitude.setText(df.format(longitude));

        // 显示海拔
        mDatabind.tvAltitude.setText(Math.round(altitude) + "米");

        // 显示精度
        mDatabind.tvAccuracy.setText(Math.round(radius) + "米");

        // 显示速度
        double speedMS = PublicUtil.round(speed, 1);
        mDatabind.tvCurrentSpeed.setText("当前速度：" + speedMS + "米/秒");

        // 更新刻度盘
        double speed_km = speedMS * 3600 / 1000;
        mDatabind.speedDial.setData((float) speed_km);
        mDatabind.tvSpeedKmh.setText(Math.round(speed_km) + "km/h");

        // 更新最大速度
        if (speed > maxSpeed) {
            maxSpeed = speed;
            mDatabind.tvMaxSpeed.setText("最高速度：" + PublicUtil.round(maxSpeed, 1) + "米/秒");
        }

        // Posts the event this fragment also subscribes to; locationPermission then calls
        // startLocation, which returns at once while the client exists.
        EventBus.getDefault().post(new LocationPermissionAwardEventBus());

    }

    /**
     * Wraps the caller's callback so a grant first starts location and then notifies the caller; a
     * denial is only passed on.
     */
    private void requestLocationPermission(final PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSION_TIP, PermissionUtils.LOCATION_PERMISSIONS
                , new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocation();
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermission(LocationPermissionAwardEventBus event){
        startLocation();
    }
    public void startLocation() {
        // This guard keeps one client per view; after onDestroyView clears the field, the next
        // call builds a new client.
        if (locationClient != null) return;
            //同意隐私政策
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度模式
        option.setCoorType("bd09ll"); // 返回百度坐标
        option.setOpenGnss(true); // 使用GPS
        option.setScanSpan(60000); // 每60秒刷新一次定位

        option.setIsNeedAltitude(true); // 启用海拔
        // Address data is requested because the listener logs location.getAddress().address for
        // every fix.
        option.setIsNeedAddress(true); //需要地址信息
        option.setNeedNewVersionRgc(true); //需要最新版本的地址信息

        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true); // 返回设备朝向

        locationClient.setLocOption(option);

        // Each fix the client delivers is logged and then handed to updateLocation.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LogUtils.dTag("MainFragment", "" + location.getAddress().address);
                updateLocation(location);
            }
        });
        locationClient.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping and clearing the client keeps fixes from reaching a destroyed binding, and lets
        // startLocation create a new client when the view is rebuilt.
        if (locationClient != null) locationClient.stop();
        locationClient = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow continues only when the user returns from settings with GPS on; otherwise it
        // stops with no message.
        if (requestCode == 2002) {
            // 从设置返回后，重新判断 GPS，并触发权限流程
            if (isGpsEnabled(mContext)) {
                requestLocationPermission(pendingCallback);
            }
        } else if (requestCode == 9001) {
            // 回到应用后，再检查权限
            if (PermissionUtils.hasPermissions(mContext, PermissionUtils.LOCATION_PERMISSIONS)) {
                // For request 9001, location starts only if PermissionUtils.hasPermissions reports
                // the location permissions as held.
                startLocation();
            }
        }
    }
}
