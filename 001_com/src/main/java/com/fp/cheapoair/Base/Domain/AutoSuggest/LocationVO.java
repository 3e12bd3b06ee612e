package com.fp.cheapoair.Base.Domain.AutoSuggest;

import java.io.Serializable;

public class LocationVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String text;
	private String code;
	private String type;
	private String source;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
