/*
 * A menu of measuring and location tools in which each button opens one activity. Six of the eight
 * buttons go through requestPermissionThen, which asks for location permission and, once it is
 * granted, posts LocationPermissionEvent before opening the screen. The level and compass buttons
 * open their screens directly. The satellite screen is also limited to Android 7.0 and above.
 */
package com.dalredex.awsdgqswdt.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalredex.awsddt.R;
import com.dalredex.awsdgqswdt.activity.CompassActivity;
import com.dalredex.awsdgqswdt.activity.CompassActivity1;
import com.dalredex.awsdgqswdt.activity.CoordinatePickingActivity;
import com.dalredex.awsdgqswdt.activity.LevelActivity;
import com.dalredex.awsdgqswdt.activity.LineActivity;
import com.dalredex.awsdgqswdt.activity.PlanimeteringActivity;
import com.dalredex.awsdgqswdt.activity.RadarActivity;
import com.dalredex.awsdgqswdt.activity.SatelliteStatusActivity;
import com.dalredex.awsdgqswdt.base.BaseFragment;
import com.dalredex.awsdgqswdt.databinding.FragmentToolBinding;
import com.dalredex.awsdgqswdt.event.LocationPermissionEvent;
import com.dalredex.awsdgqswdt.name.PermissionUtils;
import com.dalredex.awsdgqswdt.name.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView() {
        // Each button is bound to its own handler; btnCompass1 and btnCompass open different
        // activities, and only btnCompass1 asks for location permission first.
        mDatabind.btnLine.setOnClickListener(this::onLineClick);
        mDatabind.btnPlanimetering.setOnClickListener(this::onPlanimeteringClick);
        mDatabind.btnCoordinatePicking.setOnClickListener(this::onCoordinatePickingClick);
        mDatabind.btnCompass1.setOnClickListener(this::onCompassActivity1Click);
        mDatabind.btnCompass.setOnClickListener(this::onCompassClick);
        mDatabind.btnSatellite.setOnClickListener(this::onSatelliteClick);
        mDatabind.btnRadar.setOnClickListener(this::onRadarClick);
        mDatabind.btnLevel.setOnClickListener(this::onLevelClick);
    }

    /**
     * The level screen opens with no permission request.
     */
    private void onLevelClick(View view) {
        startActivity(new Intent(mContext, LevelActivity.class));
    }

    private void onRadarClick(View view) {
        requestPermissionThen(() -> openRadarActivity());
    }

    private void openRadarActivity() {
        startActivity(new Intent(mContext, RadarActivity.class));
    }

    private void onSatelliteClick(View view) {
        requestPermissionThen(() -> openSatelliteStatusActivity());
    }

    private void openSatelliteStatusActivity() {
        // This check runs after permission has been granted, so on devices below API 24 the user
        // grants permission and then sees only the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(new Intent(mContext, SatelliteStatusActivity.class));
        } else {
            ToastUtils.show("需Android手机系统版本7.0以上才支持此功能");
        }
    }

    private void onCompassClick(View view) {
        startActivity(new Intent(mContext, CompassActivity.class));
    }

    private void onCompassActivity1Click(View view) {
        requestPermissionThen(() -> openCompassActivity1());
    }

    private void openCompassActivity1() {
        startActivity(new Intent(mContext, CompassActivity1.class));
    }

    private void onCoordinatePickingClick(View view) {
        requestPermissionThen(() -> openCoordinatePickingActivity());
    }

    private void openCoordinatePickingActivity() {
        startActivity(new Intent(mContext, CoordinatePickingActivity.class));
    }

    private void onPlanimeteringClick(View view) {
        requestPermissionThen(() -> openPlanimeteringActivity());
    }

    private void openPlanimeteringActivity() {
        startActivity(new Intent(mContext, PlanimeteringActivity.class));
    }

    private void onLineClick(View view) {
        requestPermissionThen(() -> openLineActivity());
    }

    private void openLineActivity() {
        startActivity(new Intent(mContext, LineActivity.class));
    }

    /**
     * On a grant, the base onGranted runs first, then the event is posted so subscribers elsewhere
     * can start location, and only then is the activity opened. On a denial the action never runs
     * and only the base class handles it.
     */
    private void requestPermissionThen(Action action) {
        PermissionUtils.requestLocationPermission(this, new PermissionUtils.SimplePermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                EventBus.getDefault().post(new LocationPermissionEvent());
                action.run();
            }
        });
    }

    /**
     * A no-argument callback that defers opening an activity until permission is granted.
     */
    public interface Action {
        void run();
    }
}
