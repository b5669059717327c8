/*
 * Gson model of one social message, with each field filled from the JSON key in its
 * SerializedName. Plain getters and setters expose most fields. maxCreatedAt has neither and is
 * read only by getDate, which turns it into a relative time label, while isSeen reduces
 * messageSeen to a boolean. Implementing Serializable lets Java serialization write whole
 * instances.
 */
package com.ixlarix.android.networks.response.social;

import android.text.format.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Message implements Serializable {

	@SerializedName("created_at")
	@Expose
	private String createdAt;
	/**
	 * Only this timestamp, not createdAt, feeds getDate, and it must be in the yyyy-MM-dd HH:mm:ss
	 * form that getDate parses.
	 */
	@SerializedName("max_created_at")
	@Expose
	private String maxCreatedAt;

	@SerializedName("message_body")
	@Expose
	private String messageBody;

	@SerializedName("message_from")
	@Expose
	private int messageFrom;

	@SerializedName("nicename")
	@Expose
	private String nicename;

	@SerializedName("profileimg")
	@Expose
	private String profileImg;

	@SerializedName("message_seen")
	@Expose
	private int messageSeen;

	@SerializedName("message_seen_date")
	@Expose
	private String message_seen_date;

	public int getMessageFrom() {
		return messageFrom;
	}

	public void setMessageFrom(int messageFrom) {
		this.messageFrom = messageFrom;
	}

	public String getProfileImg() {
		return profileImg;
	}

	public void setProfileImg(String profileImg) {
		this.profileImg = profileImg;
	}

	public String getNicename() {
		return nicename;
	}

	public void setNicename(String nicename) {
		this.nicename = nicename;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public int getMessageSeen() {
		return messageSeen;
	}

	public void setMessageSeen(int messageSeen) {
		this.messageSeen = messageSeen;
	}

	public String getMessage_seen_date() {
		return message_seen_date;
	}

	public void setMessage_seen_date(String message_seen_date) {
		this.message_seen_date = message_seen_date;
	}

	/**
	 * Parses maxCreatedAt in the device's default time zone and locale, then asks DateUtils for a
	 * span relative to now, for example "2 hours ago" for a time two hours back. A null or
	 * malformed value makes parse throw, and the catch returns "N/A" instead.
	 */
	public String getDate() {
		String date = "N/A";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

			Date parsed_date = sdf.parse(maxCreatedAt);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parsed_date);
			long millis = calendar.getTimeInMillis();
			CharSequence relative = DateUtils.getRelativeTimeSpanString(millis);

			date = relative.toString();
		} catch (Exception e) {
			date = "N/A";
		}

		return date;
	}

	/**
	 * Only the value 1 counts as seen; 0 or any other number returns false.
	 */
	public boolean isSeen() {
		return messageSeen == 1;
	}
}
