package app.norranix.event.api.notification;

/**
 * Outgoing notices of the event module: booking changes and society broadcasts.
 */
public interface EventNotificationAPI {

	/** A new or cancelled booking goes to the society's panel, an answered one to its booker. */
	void sendNotificationForBookPropertyForEvent(Long bookPropertyId);

	/** Mails the message to the society's secretary and panel members. */
	void sendBroadCastMessage(Long societyId, String message);
}
