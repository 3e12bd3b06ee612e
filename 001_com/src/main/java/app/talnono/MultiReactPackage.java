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

/**
 * Each instance contributes the modules of one group only, chosen by the constructor argument.
 */
public final class MultiReactPackage implements ReactPackage {
	
	public final int moduleGroup;
	
	public MultiReactPackage(final int m) {
		moduleGroup = m;
	}
	
	@Override
	public final List createNativeModules(final ReactApplicationContext c) {
		// Group 0 gives localization, 1 gives HTML-to-PDF, 2 gives no native modules, 4 gives
		// FullStory and the native bridge, and any other value gives the event emitter module.
		switch (moduleGroup) {
			case 0:
				final List localizationModules = new ArrayList();
				localizationModules.add(new ReactNativeLocalization(c));
				return localizationModules;
			case 1:
				final List htmlToPdfModules = new ArrayList();
				htmlToPdfModules.add(new RNHTMLtoPDFModule(c));
				return htmlToPdfModules;
			case 2:
				return Collections.EMPTY_LIST;
			case 4:
				final List appModules = new ArrayList();
				appModules.add(new FullStoryModule(c));
				appModules.add(new NativeBridgeModule(c));
				return appModules;
		}
		
		final List eventEmitterModules = new ArrayList();
		eventEmitterModules.add(new EventEmitterModule(c));
		return eventEmitterModules;
	}
	
	@Override
	public final List createViewManagers(final ReactApplicationContext c) {
		List<ViewManager> PDFdocument;
		
		// Only group 2 registers a view manager, the PDF view. Every other group returns an empty
		// list.
		switch (moduleGroup) {
			case 0:
				return Arrays.asList();
			case 1:
				return Collections.EMPTY_LIST;
			case 2:
				PDFdocument = new ArrayList<ViewManager>();
				PDFdocument.add(new PdfManager(c));
				return PDFdocument;
		}
		
		return Collections.EMPTY_LIST;
	}
}
