<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Notice</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Notice</h2>
<form:form modelAttribute="societyNoticeBO" action="${ctx}/event/saveNoticeFormPage.htm" method="post">
<fieldset ${mode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<form:hidden path="noticeId" />
	<p><label>Title <form:input path="noticeTitle" required="required" /></label></p>
	<p><label>Notice <form:textarea path="noticeDescription" /></label></p>
	<p><label>From (dd/mm/yyyy) <form:input path="noticeStartDate" required="required" /></label></p>
	<p><label>To (dd/mm/yyyy) <form:input path="noticeEndDate" required="required" /></label></p>
	<%@ include file="_roles.jsp" %>
	<button type="submit">Save</button>
</fieldset>
</form:form>
<p><a href="${ctx}/event/manageAllNoticePage.htm">All notices</a></p>
</body>
</html>
