package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class MapVO extends DomainBase {

	private String mapName;
	private String mapType;
	private String imageURL;
	private String withLegend;

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setWithLegend(String withLegend) {
		this.withLegend = withLegend;
	}
}
