<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Facility</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${empty facilityBO.facilityId ? 'New facility' : 'Facility'}</h2>
<form:form modelAttribute="facilityBO" action="${ctx}/society/saveFacilityDetails.htm" method="post">
	<form:hidden path="facilityId" />
	<p><label>Name <form:input path="facilityName" required="required" /></label></p>
	<button type="submit">Save</button>
</form:form>
<p><a href="${ctx}/society/manageFacility.htm">All facilities</a></p>
</body>
</html>
