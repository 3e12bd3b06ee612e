package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Base.Mediator.BaseParser;

/**
 * SAX handler for the save-screen-content reply: only its error report matters, which BaseParser
 * reads.
 */
public class SaveScreenContentParser extends BaseParser {

	@Override
	public void dinitMemory() {
	}
}
