/*
 * Base for fragments that bind their layout through the static bind(View) of the binding class
 * given as VB, found by reflection. initView can be deferred to the first onResume, and the
 * fragment registers with EventBus when it has @Subscribe methods. Permission answers are handed
 * to PermissionUtils, and the fragment unregisters from EventBus in onDestroy.
 */
package com.dalredex.awsdgqswdt.base;

import android.content.*;
import android.os.*;
import android.view.*;

import androidx.fragment.app.*;

import com.dalredex.awsdgqswdt.name.*;

import java.lang.reflect.*;

import org.greenrobot.eventbus.*;

public abstract class BaseFragment<VB> extends Fragment {
    protected Context mContext;
    protected View mRootView;
    protected VB mDatabind;
    private boolean loaded;

    public abstract int getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = requireContext();
        // getMethods lists only public methods, inherited ones included; the fragment registers at
        // most once and then leaves the loop.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(inflater, container, savedInstanceState), container, false);
        // Reads VB from the direct superclass's type argument, so a subclass must extend
        // BaseFragment<SomeBinding> itself; a deeper subclass or a raw type fails this cast.
        Class<?> binding = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mDatabind = (VB) binding.getMethod("bind", View.class).invoke(null, mRootView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // loaded starts false only for lazy fragments, and onResume then runs initView exactly
        // once.
        loaded = !isLazyLoad();
        if (loaded) initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) return;
        loaded = true;
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arguments are ignored; PermissionUtils re-checks the actual grants itself.
        PermissionUtils.onRequestPermissionsResult(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips fragments that never registered, which would otherwise make unregister
        // complain.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
