package com.renneto.module.meshconfig;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RN 模块包注册器
 * 将 MeshConfigModule 注册到 React Native 框架
 */
public class MeshConfigPackage implements ReactPackage {

    /**
     * 创建 Native Modules
     * @param reactContext React 应用上下文
     * @return 包含 MeshConfigModule 的列表
     */
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call builds a new MeshConfigModule bound to the context passed in, so no module
        // instance is shared between calls.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MeshConfigModule(reactContext));
        return modules;
    }

    /**
     * 创建 View Managers（本模块不需要自定义视图）
     * @param reactContext React 应用上下文
     * @return 空列表
     */
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No views are registered, so this package adds only the native module to the bridge.
        return Collections.emptyList();
    }
}
