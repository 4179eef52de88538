<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Meeting notice and agenda</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Meeting notice and agenda</h2>
<p><c:out value="${societyMeetingBO.meetingTitle}" />, ${societyMeetingBO.meetingDate} <c:out value="${societyMeetingBO.meetingTime}" />, <c:out value="${societyMeetingBO.meetingVenue}" /></p>
<form method="post" action="${ctx}/event/saveMeetingAgendaNoticeDetails.htm">
	<input type="hidden" name="meetingId" value="${societyMeetingBO.societyMeetingId}" />
	<ol id="agendaRows">
		<c:forEach var="agenda" items="${societyMeetingBO.meetingAgendaDetailsBOList}">
		<li><input type="text" name="agendaDescription" size="80" value="<c:out value='${agenda.agendaDescription}' />" /></li>
		</c:forEach>
		<li><input type="text" name="agendaDescription" size="80" /></li>
	</ol>
	<button type="button" onclick="$('#agendaRows li:last').clone().appendTo('#agendaRows').find('input').val('');">Add a row</button>
	<button type="submit">Save</button> (an emptied row is removed)
</form>
<p><a href="${ctx}/event/meetingAgendaNoticeDetailsPdf.htm?societyMeetingId=${societyMeetingBO.societyMeetingId}">Notice PDF</a>
| <a href="${ctx}/event/manageMeetingMinutesPage.htm?societyMeetingId=${societyMeetingBO.societyMeetingId}">Minutes</a>
| <a href="${ctx}/event/manageAllMeetingPage.htm">All meetings</a></p>
</body>
</html>
