/*
 * Serializable holder for the error report a parser fills from an error or fault block.
 */
package com.fp.cheapoair.Base.Domain;

import java.io.Serializable;

public class DomainBase implements Serializable {
	public ErrorReportVO errorReportVO;
	
}
