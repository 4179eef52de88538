/*
 * Sends plain-text mails about property bookings and panel messages through Spring's
 * JavaMailSender, from the mail.from address. Each public method loads what it needs through the
 * DAOs and picks the recipients. It then hands one message to sendMail, which drops users without
 * an address and logs send failures instead of throwing them.
 */
package app.norranix.event.impl.notification;

import app.norranix.event.api.dao.EventDaoAPI;
import app.norranix.event.api.notification.EventNotificationAPI;
import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.EventStatus;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.user.bo.UserBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.MailException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EventNotificationImpl implements EventNotificationAPI {

	private static final Logger logger = Logger.getLogger(EventNotificationImpl.class);

	/**
	 * Indexed by the booking status value. Index 0 is empty, and a status outside 0 to 4 makes the
	 * lookup below throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] BOOKING_STATUS_NAMES = { "", "requested", "approved", "rejected", "cancelled" };

	@Autowired
	private EventDaoAPI eventDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private JavaMailSender mailSender;

	@Value("${mail.from}")
	private String mailFrom;

	/**
	 * Every recipient goes into the To field of a single message, so each one sees the others'
	 * addresses. When no user has an address, nothing is sent.
	 */
	private void sendMail(List<UserBO> userBOList, String subject, String text) {
		List<String> emailIdList = new ArrayList<String>();
		for (UserBO userBO : userBOList) {
			if (userBO.getEmailId() != null && !userBO.getEmailId().isEmpty()) {
				emailIdList.add(userBO.getEmailId());
			}
		}
		if (!emailIdList.isEmpty()) {
			SimpleMailMessage message = new SimpleMailMessage();
			message.setFrom(mailFrom);
			message.setTo(emailIdList.toArray(new String[0]));
			message.setSubject(subject);
			message.setText(text);
			// the booking or message is kept when no mail server answers: the failure is only logged
			try {
				mailSender.send(message);
			} catch (MailException e) {
				logger.warn("Mail to " + emailIdList + " not sent: " + e.getMessage());
			}
		}
	}

	/**
	 * The society's users holding the roles in EventStatus.PANEL_ROLE_ID_LIST.
	 */
	private List<UserBO> getPanelUserBOList(Long societyId) {
		return societyDaoAPI.getAllSocietyPanelUserList(societyId, EventStatus.PANEL_ROLE_ID_LIST);
	}

	@Override
	public void sendNotificationForBookPropertyForEvent(Long bookPropertyId) {
		BookPropertyBO bookPropertyBO = eventDaoAPI.getBookPropertyBO(bookPropertyId);
		String status = BOOKING_STATUS_NAMES[bookPropertyBO.getBookingStatus()];
		String subject = "Booking " + status + ": " + bookPropertyBO.getEventName();
		String text = bookPropertyBO.getEventName() + " in " + bookPropertyBO.getSocietyPropertyBO().getPropertyName() + " from "
				+ bookPropertyBO.getBookingFromDate() + " to " + bookPropertyBO.getBookingToDate() + ", booked by "
				+ bookPropertyBO.getUserBO().getFullName() + ", is " + status + ".\n";
		// New or cancelled bookings go to the society's panel. Any other status goes to the
		// booker, with the approver's remark on an extra line when one exists.
		if (EventStatus.PENDING.equals(bookPropertyBO.getBookingStatus()) || EventStatus.CANCELLED.equals(bookPropertyBO.getBookingStatus())) {
			sendMail(getPanelUserBOList(bookPropertyBO.getSocietyBO().getSocietyId()), subject, text);
		} else {
			sendMail(Collections.singletonList(bookPropertyBO.getUserBO()), subject,
					text + (bookPropertyBO.getApprovalRemark() == null ? "" : bookPropertyBO.getApprovalRemark() + "\n"));
		}
	}

	@Override
	public void sendBroadCastMessage(Long societyId, String message) {
		// Loads the society a second time, only to put its name in the subject.
		sendMail(getPanelUserBOList(societyId), "Message to the panel of " + societyDaoAPI.getSocietyDetails(societyId).getSocietyName(), message);
	}
}
