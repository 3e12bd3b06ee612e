package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

/**
 * Top of a low-fare search result. The options, segment references and flexi-date options hang off
 * it by reference. Each is null until set, so readers must check before walking down.
 */
public class FpSearch_AirLowFaresRSVO extends DomainBase implements Serializable {


	/** The cnt key. */
	String CntKey;
	/**
	 * All the String fields are kept as given. TAAmount, PassportRequired and
	 * InsuranceApplicability are not parsed into numbers or flags here.
	 */
	String InsuranceApplicability;
	FlexiDateOptionsVO flexiDateOptionsVO;
	SegmentReferenceVO segmentReferenceVO;
	OriginDestinationOptionsVO originDestinationOptionsVO;
	String ServerStamp;
	String TAAmount;
	String PassportRequired;
	String VerificationEngines;
	/**
	 * Sets the segment reference vo.
	 * 
	 * @param segmentReferenceVO
	 *            the new segment reference vo
	 */
	public void setSegmentReferenceVO(SegmentReferenceVO segmentReferenceVO) {
		this.segmentReferenceVO = segmentReferenceVO;
	}

	/**
	 * Gets the segment reference vo.
	 * 
	 * @return the segment reference vo
	 */
	public SegmentReferenceVO getSegmentReferenceVO() {
		return segmentReferenceVO;
	}

	/**
	 * Sets the origin destination options vo.
	 * 
	 * @param originDestinationOptionsVO
	 *            the new origin destination options vo
	 */
	public void setOriginDestinationOptionsVO(
			OriginDestinationOptionsVO originDestinationOptionsVO) {
		this.originDestinationOptionsVO = originDestinationOptionsVO;
	}

	/**
	 * Gets the origin destination options vo.
	 * 
	 * @return the origin destination options vo
	 */
	public OriginDestinationOptionsVO getOriginDestinationOptionsVO() {
		// Returns the same object that was set, so edits made through it change this response.
		return originDestinationOptionsVO;
	}

	/**
	 * Sets the cnt key.
	 * 
	 * @param CntKey
	 *            the new cnt key
	 */
	public void setCntKey(String CntKey) {
		// CntKey and ServerStamp are kept as opaque Strings with no check.
		this.CntKey = CntKey;
	}

	/**
	 * Gets the cnt key.
	 * 
	 * @return the cnt key
	 */
	public String getCntKey() {
		return (this.CntKey);
	}

	/**
	 * Sets the server stamp.
	 * 
	 * @param ServerStamp
	 *            the new server stamp
	 */
	public void setServerStamp(String ServerStamp) {
		this.ServerStamp = ServerStamp;
	}

	/**
	 * Gets the server stamp.
	 * 
	 * @return the server stamp
	 */
	public String getServerStamp() {
		return (this.ServerStamp);
	}
	
	public void setTAAmount(String TAAmount)
	{
		this.TAAmount = TAAmount;
	}
	public String getTAAmount()
	{
		return (this.TAAmount);
	}

	public String getInsuranceApplicability() {
		return InsuranceApplicability;
	}

	public void setInsuranceApplicability(String insuranceApplicability) {
		InsuranceApplicability = insuranceApplicability;
	}

	public FlexiDateOptionsVO getFlexiDateOptionsVO() {
		return flexiDateOptionsVO;
	}

	public void setFlexiDateOptionsVO(FlexiDateOptionsVO flexiDateOptionsVO) {
		this.flexiDateOptionsVO = flexiDateOptionsVO;
	}

	public String getPassportRequired() {
		return PassportRequired;
	}

	public void setPassportRequired(String passportRequired) {
		PassportRequired = passportRequired;
	}

	public String getVerificationEngines() {
		return VerificationEngines;
	}

	public void setVerificationEngines(String verificationEngines) {
		VerificationEngines = verificationEngines;
	}

}
