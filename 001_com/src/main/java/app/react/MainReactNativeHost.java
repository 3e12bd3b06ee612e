/*
 * React Native host for the application. It supplies the native packages, the JS entry module and
 * runtime switches. Hermes and the new architecture are on, and developer support is off.
 */
package app.react;

import app.bridge.IndexedReactPackage;
import app.talnono.MultiReactPackage;
import app.webrtc.call.ModulePackage;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;

import java.util.ArrayList;
import java.util.List;

public final class MainReactNativeHost extends DefaultReactNativeHost {
    public MainReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public final List<ReactPackage> getPackages() {
        // Autolinked packages come first. They are copied into a new ArrayList so the
        // hand-registered packages below can be appended.
        List<ReactPackage> list = new ArrayList<>(new PackageList(this).getPackages());
        // The manual packages are added in this exact order after the autolinked ones, and React
        // Native receives them in that order.
        list.add(new ModulePackage(4));
        list.add(new ModulePackage(5));
        list.add(new ModulePackage(6));
        list.add(new ModulePackage(11));
        list.add(new ModulePackage(13));
        list.add(new ModulePackage(10));
        list.add(new ModulePackage(9));
        list.add(new ModulePackage(7));
        list.add(new IndexedReactPackage(19));
        list.add(new ModulePackage(1));
        list.add(new ModulePackage(0));
        list.add(new MultiReactPackage(3));
        list.add(new MultiReactPackage(4));
        list.add(new ModulePackage(12));
        return list;
    }

    @Override
    public final String getJSMainModuleName() {
        // The name of the JS entry module, used when loading the bundle.
        return "index";
    }

    @Override
    public final Boolean isHermesEnabled() {
        return true;
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        // With developer support off, React Native loads the JS bundle packaged with the app
        // instead of fetching it from a development server.
        return false;
    }

    @Override
    public final boolean isNewArchEnabled() {
        return true;
    }
}
