<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="answerUrl" value="/ajaxevent/approvalMeetingSubmit.htm" /><c:set var="answerYes" value="Accept" /><c:set var="answerNo" value="Decline" />
<c:forEach var="invitation" items="${societyMeetingUserMappingBOList}">
<c:set var="meeting" value="${invitation.societyMeetingBO}" />
<p>Invitation: <a href="${ctx}/event/viewMeetingPage.htm?societyMeetingId=${meeting.societyMeetingId}"><c:out value="${meeting.meetingTitle}" /></a>,
	${meeting.meetingDate} <c:out value="${meeting.meetingTime} ${meeting.meetingVenue}" />
	<c:choose>
	<c:when test="${invitation.acceptanceStatus == 1}"><c:set var="answerData" value="meetingId=${meeting.societyMeetingId}" /><%@ include file="_answer.jsp" %></c:when>
	<c:otherwise>${invitation.acceptanceStatus == 2 ? 'accepted' : 'declined'} <c:out value="${invitation.userRemark}" /></c:otherwise>
	</c:choose></p>
</c:forEach>
<c:forEach var="meeting" items="${societyMeetingBOList}">
<p>Meeting: <a href="${ctx}/event/viewMeetingPage.htm?societyMeetingId=${meeting.societyMeetingId}"><c:out value="${meeting.meetingTitle}" /></a>,
	${meeting.meetingDate} <c:out value="${meeting.meetingTime} ${meeting.meetingVenue}" /></p>
</c:forEach>
<c:forEach var="festival" items="${societyFestivalBOList}">
<p>Festival: <a href="${ctx}/event/viewFestivalCelebrationFormPage.htm?festivalId=${festival.festivalId}&amp;isRequestFromDashboard=true"><c:out value="${festival.festivalName}" /></a>,
	${festival.festivalStartDate} to ${festival.festivalEndDate} <a href="#" onclick="festivalEnrollment('festivalId=${festival.festivalId}'); return false;">Enrol</a></p>
</c:forEach>
