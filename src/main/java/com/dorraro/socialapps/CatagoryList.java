package com.dorraro.socialapps;

/**
 * One row of the category table. The id is an int, as CategoryWiseStatus reads "cat_id" back with
 * getIntExtra.
 */
public class CatagoryList {

	private int categoryid;
	private String category;

	public CatagoryList(int categoryid, String category) {
		this.categoryid = categoryid;
		this.category = category;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public String getCategory() {
		return category;
	}
}
