/*
 * Supplies React Native native modules and view managers chosen by the group number given at
 * construction, so the class can be registered several times with different numbers to add
 * different modules. Only group 2 returns a view manager, the PDF view; every other group returns
 * none.
 */
package app.talnono;

import com.babisoft.ReactNativeLocalization.ReactNativeLocalization;
import com.christopherdro.htmltopdf.RNHTMLtoPDFModule;
import com.solletor.EventEmitter.EventEmitterModule;
import com.solletor.FullStory.FullStoryModule;
import com.solletor.NativeBridgeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.wonday.pdf.PdfManager;

public final class MultiReactPackage implements ReactPackage {
	
	/**
	 * Fixed at construction; both create methods switch on it, and values without a case fall to
	 * their defaults.
	 */
	public final int moduleGroup;
	
	public MultiReactPackage(final int moduleGroup) {
		this.moduleGroup = moduleGroup;
	}
	
	@Override
	public final List createNativeModules(final ReactApplicationContext reactContext) {
		// Group 0 gives localization, 1 gives HTML-to-PDF, 2 gives no native modules, 4 gives
		// FullStory and the native bridge, and any other value gives the event emitter module.
		switch (moduleGroup) {
			case 0:
				final List localizationModules = new ArrayList();
				localizationModules.add(new ReactNativeLocalization(reactContext));
				return localizationModules;
			case 1:
				final List htmlToPdfModules = new ArrayList();
				htmlToPdfModules.add(new RNHTMLtoPDFModule(reactContext));
				return htmlToPdfModules;
			case 2:
				// Collections.EMPTY_LIST is the shared immutable empty list, so callers cannot add
				// to it.
				return Collections.EMPTY_LIST;
			case 4:
				final List appModules = new ArrayList();
				appModules.add(new FullStoryModule(reactContext));
				appModules.add(new NativeBridgeModule(reactContext));
				return appModules;
		}
		
		final List eventEmitterModules = new ArrayList();
		eventEmitterModules.add(new EventEmitterModule(reactContext));
		return eventEmitterModules;
	}
	
	@Override
	public final List createViewManagers(final ReactApplicationContext reactContext) {
		List<ViewManager> pdfViewManagers;
		
		switch (moduleGroup) {
			case 0:
				// Groups 0 and 1 return empty lists, built in two different ways; group 2 returns
				// a new list with one PdfManager, and any other group also gets an empty list.
				return Arrays.asList();
			case 1:
				return Collections.EMPTY_LIST;
			case 2:
				pdfViewManagers = new ArrayList<ViewManager>();
				pdfViewManagers.add(new PdfManager(reactContext));
				return pdfViewManagers;
		}
		
		return Collections.EMPTY_LIST;
	}
}
