<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Complaint</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Complaint</h2>
<form:form modelAttribute="complaintBO" action="${ctx}/event/complaintsDetailsPageSave.htm" method="post">
<fieldset ${mode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<form:hidden path="complaintId" />
	<p><label>Subject <form:input path="complaintSubject" required="required" readonly="${not empty complaintBO.complaintId}" /></label></p>
	<p><label>Description <form:textarea path="complaintDescription" readonly="${not empty complaintBO.complaintId}" /></label></p>
	<c:if test="${not empty complaintBO.complaintId}">
	<p>Raised by <c:out value="${complaintBO.userBO.fullName}" /> on <form:input path="complaintDate" disabled="true" /></p>
	<p><label>Reply <form:textarea path="complaintReply" /></label></p>
	<p><label>Status <form:select path="complaintStatus">
		<form:option value="1" label="Open" /><form:option value="2" label="Replied" /><form:option value="3" label="Closed" />
	</form:select></label></p>
	</c:if>
	<button type="submit">Save</button>
</fieldset>
</form:form>
<p><a href="${ctx}/event/manageAllComplaints.htm">All complaints</a></p>
</body>
</html>
