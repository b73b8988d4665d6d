/*
 * Groups the data of one contact. The phone and email lists exist from construction, and their
 * getters hand back the live lists, so callers fill them by adding to what they get. This class
 * does no de-duplication itself, and ranking stays 0 until set.
 */
package com.zenvetix.searchforcontacts.entity;

import java.util.ArrayList;

/**
 * One listed contact: the rows of one accent-stripped name, with each phone and email once and
 * the ranking of the current search.
 */
public class UnitContacs {
	private String name;
	private String screen_name;
	private ArrayList<String> phones = new ArrayList<String>();
	private ArrayList<String> email = new ArrayList<String>();
	private int ranking;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public ArrayList<String> getPhones() {
		return phones;
	}

	public ArrayList<String> getEmail() {
		return email;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
}
