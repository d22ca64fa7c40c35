package com.example.model;

/**
 * One item of an RSS feed as RssEventAsyncTask parses it.
 */
public class RSSEvent {

	String title, desc, links, date, image_list, pub_date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setImage_list(String image_list) {
		this.image_list = image_list;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}
}
