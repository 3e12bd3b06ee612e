package com.fp.cheapoair.Home.Domain.Feedback;

import com.fp.cheapoair.Base.Domain.DomainBase;

/**
*Class represents List of details to be possessed by "Feedback".
*/
public class SendFeedbackResultVO extends DomainBase{

	/**
	* Error code.
	*/
	public String ErrorCode;
	
	/**
	* Status of send feedback(success or failure).
	*/
	public String Status;
	
	/**
	* Error node.
	*/
	public String ErrorNode;	
	
}
