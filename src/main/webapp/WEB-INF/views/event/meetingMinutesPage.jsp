<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Meeting minutes</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Meeting minutes</h2>
<p><c:out value="${societyMeetingBO.meetingTitle}" />, ${societyMeetingBO.meetingDate} <c:out value="${societyMeetingBO.meetingTime}" />, <c:out value="${societyMeetingBO.meetingVenue}" /></p>
<form method="post" action="${ctx}/event/saveMeetingAgendaMinutesDetails.htm">
	<input type="hidden" name="meetingId" value="${societyMeetingBO.societyMeetingId}" />
	<ol>
		<c:forEach var="agenda" items="${societyMeetingBO.meetingAgendaDetailsBOList}">
		<li><c:out value="${agenda.agendaDescription}" /><br /><textarea name="agendaMinutes" cols="80"><c:out value="${agenda.agendaMinutes}" /></textarea></li>
		</c:forEach>
	</ol>
	<button type="submit">Save</button>
</form>
<p><a href="${ctx}/event/meetingAgendaMinutesDetailsPdf.htm?societyMeetingId=${societyMeetingBO.societyMeetingId}">Minutes PDF</a>
| <a href="${ctx}/event/manageMeetingNoticeAgendaPage.htm?societyMeetingId=${societyMeetingBO.societyMeetingId}">Notice and agenda</a>
| <a href="${ctx}/event/manageAllMeetingPage.htm">All meetings</a></p>
</body>
</html>
