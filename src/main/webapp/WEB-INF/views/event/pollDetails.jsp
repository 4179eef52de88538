<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>New poll</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>New poll</h2>
<form:form modelAttribute="pollBO" action="${ctx}/event/savePollDetails.htm" method="post">
	<form:hidden path="pollId" />
	<p><label>Question <form:input path="pollQuestion" required="required" /></label></p>
	<p><label>Options, one a line <form:textarea path="pollOptions" required="required" /></label></p>
	<p><label>Open until (dd/mm/yyyy) <form:input path="pollExpireDate" required="required" /></label></p>
	<button type="submit">Save</button>
</form:form>
</body>
</html>
