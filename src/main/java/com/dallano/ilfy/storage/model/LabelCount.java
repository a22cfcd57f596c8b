/*
 * Serializable pair of a label string and an int count, read and written only through getters and
 * setters.
 */
package com.dallano.ilfy.storage.model;

import java.io.Serializable;

/**
 * 标签数据关系
 *
 */
public class LabelCount implements Serializable{
	private String label;
	private int count;

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

}
