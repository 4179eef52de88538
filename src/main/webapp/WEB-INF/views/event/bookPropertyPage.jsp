<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Property booking</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Property booking</h2>
<form:form modelAttribute="bookPropertyBO" action="${ctx}/event/bookPropertyForEvent.htm" method="post">
<fieldset ${mode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<form:hidden path="bookPropertyId" />
	<p><label>Event <form:input path="eventName" required="required" /></label></p>
	<p><label>Property <form:select path="societyPropertyBO">
		<form:option value="" label="" />
		<form:options items="${societyPropertyBOList}" itemValue="societyPropertyId" itemLabel="propertyName" />
	</form:select></label></p>
	<p><label>Facility <form:select path="facilityBO">
		<form:option value="" label="" />
		<form:options items="${facilityBOList}" itemValue="facilityId" itemLabel="facilityName" />
	</form:select></label></p>
	<p><label>From (dd/mm/yyyy) <form:input path="bookingFromDate" required="required" /></label></p>
	<p><label>To (dd/mm/yyyy) <form:input path="bookingToDate" required="required" /></label></p>
	<c:if test="${mode == 'viewMode'}">
	<p>Status: ${['', 'Pending', 'Approved', 'Rejected', 'Cancelled'][bookPropertyBO.bookingStatus]} <c:out value="${bookPropertyBO.approvalRemark}" /></p>
	</c:if>
	<button type="submit">Book</button>
</fieldset>
</form:form>
<p><a href="${ctx}/event/manageAllBookPropertyEvent.htm">All bookings</a></p>
</body>
</html>
