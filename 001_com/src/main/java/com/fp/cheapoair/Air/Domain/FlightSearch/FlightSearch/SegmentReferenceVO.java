/*
 * Collects segment reference details in a Hashtable keyed by insertion position, so callers add
 * entries one at a time and read the whole table back.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.Hashtable;

public class SegmentReferenceVO implements Serializable{

	public Hashtable<String, SegmentRefDetailsVO> segmentRefDetailsVO;
	
	public SegmentReferenceVO(){
		
		if(segmentRefDetailsVO == null){
			
			// Starts with room for 300 entries at load factor 0.75, so it rehashes once it holds
			// about 225.
			segmentRefDetailsVO = new Hashtable<String, SegmentRefDetailsVO>(300, .75F);
		}
	}
	
	public void setSegmentRefDetailsVO(SegmentRefDetailsVO pusgDtl){
		
		int cnt = 0;
		
		cnt = segmentRefDetailsVO.size();
		
		// The key is the size before insertion, so entries get "0", "1", "2" in turn; Hashtable
		// throws on a null detail.
		segmentRefDetailsVO.put(cnt+"", pusgDtl);
	}
	
	public SegmentRefDetailsVO getSegmentRefDetailsVO(){
		
		SegmentRefDetailsVO temp = new SegmentRefDetailsVO();
		
		return temp;
	}
	
	public Hashtable<String, SegmentRefDetailsVO> getSegmentRefDetailsVOArray(){
		
		return segmentRefDetailsVO;
	}
	
}
