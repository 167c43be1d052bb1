/*
 * Carries a profile edit as a Gson request body, with each field sent under its snake_case key and
 * Lombok's @Data supplying the accessors. hasChanges treats a null or empty field as no edit to
 * that part of the profile.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.util.core.Strings;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.joda.time.LocalDate;

@Data public class UpdateProfileRequest {
	@SerializedName("first_name") private String firstName;
	@SerializedName("last_name") private String lastName;
	@SerializedName("gender") private Gender gender;
	@SerializedName("birthday") private LocalDate birthday;

	@SerializedName("updated_primary_email") private String updatedPrimaryEmail;
	@SerializedName("added_email") private String addedEmail;
	@SerializedName("removed_emails") private Set<String> removedEmails;
	@SerializedName("updated_primary_mobile") private String updatedPrimaryMobile;
	@SerializedName("added_mobile_number") private String addedMobileNumber;
	@SerializedName("removed_mobile_numbers") private Set<String> removedMobileNumbers;

	/**
	 * Starts both removal sets empty rather than null, so hasChanges can call isEmpty on them
	 * directly.
	 */
	public UpdateProfileRequest() {
		removedEmails = new HashSet<String>();
		removedMobileNumbers = new HashSet<String>();
	}

	/**
	 * Returns true as soon as any single field holds an edit. For example, an empty first name
	 * with one removed email still returns true through the removed-email set.
	 */
	public boolean hasChanges() {
		return !Strings.isNullOrEmpty(firstName)
				|| !Strings.isNullOrEmpty(lastName)
				|| gender != null
				|| birthday != null
				|| !Strings.isNullOrEmpty(updatedPrimaryEmail)
				|| !Strings.isNullOrEmpty(addedEmail)
				|| !removedEmails.isEmpty()
				|| !Strings.isNullOrEmpty(updatedPrimaryMobile)
				|| !Strings.isNullOrEmpty(addedMobileNumber)
				|| !removedMobileNumbers.isEmpty();
	}
}
