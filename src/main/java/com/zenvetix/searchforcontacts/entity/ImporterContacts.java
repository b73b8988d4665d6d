/*
 * A plain mutable holder with no checks: fields start null and each setter stores its argument as
 * given, so null, empty or repeated values pass through unchanged to whatever reads them.
 */
package com.zenvetix.searchforcontacts.entity;

/**
 * One row read from the contacts provider: the accent-stripped name, the name as shown, and its
 * phone or email.
 */
public class ImporterContacts {
	private String name;
	private String screen_name;
	private String phone;
	private String email;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
