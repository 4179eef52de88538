<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Meeting</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Meeting</h2>
<form:form modelAttribute="societyMeetingBO" action="${ctx}/event/saveMeetingSchedule.htm" method="post">
<fieldset ${mode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<form:hidden path="societyMeetingId" />
	<p><label>Title <form:input path="meetingTitle" required="required" /></label></p>
	<p><label>Type <form:select path="meetingTypeBO" items="${meetingTypeBOList}" itemValue="meetingTypeId" itemLabel="meetingTypeName" /></label></p>
	<p><label>Date (dd/mm/yyyy) <form:input path="meetingDate" required="required" /></label></p>
	<p><label>Time <form:input path="meetingTime" /></label></p>
	<p><label>Venue <form:input path="meetingVenue" /></label></p>
	<%@ include file="_roles.jsp" %>
	<button type="submit">Save</button>
</fieldset>
</form:form>
<c:if test="${not empty societyMeetingBO.societyMeetingId}">
<c:set var="meetingQuery" value="?societyMeetingId=${societyMeetingBO.societyMeetingId}" />
<p><c:choose>
<c:when test="${mode == 'viewMode'}"><a href="${ctx}/event/meetingAgendaNoticeDetailsPdf.htm${meetingQuery}">Notice PDF</a>
| <a href="${ctx}/event/meetingAgendaMinutesDetailsPdf.htm${meetingQuery}">Minutes PDF</a></c:when>
<c:otherwise><a href="${ctx}/event/manageMeetingNoticeAgendaPage.htm${meetingQuery}">Notice and agenda</a>
| <a href="${ctx}/event/manageMeetingMinutesPage.htm${meetingQuery}">Minutes</a></c:otherwise>
</c:choose></p>
</c:if>
<p><a href="${ctx}/event/manageAllMeetingPage.htm">All meetings</a></p>
</body>
</html>
